package app.model.holder;

import x.d0;

public class ResultHolder {
    /**
     * A raw response with no type argument, so the body type is unchecked.
     */
    public final d0 result;


    public ResultHolder(d0 response) {
        this.result = response;
    }

}
