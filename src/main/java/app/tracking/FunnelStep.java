/*
 * Lists the funnel steps, each with a fixed short code; toString returns that code, so logging or
 * concatenating a step yields the code, not the constant's name.
 */
package app.tracking;

public enum FunnelStep {
        REGISTRATION("9ilfhy"),
        FIRST_SCAN("za2leb"),
        CONTENT_VIEW("vai7x3"),
        ADD_TO_CART("2y1phn"),
        INITIATE_CHECKOUT("du8j5h"),
        PURCHASE("9104ma");

        public String code;

        FunnelStep(String code){
            this.code = code;
        }

        @Override
        public String toString(){
            return this.code;
        }
}
