/*
 * Pairs an arbitrary result value with an integer code; both fields are final.
 */
package j.i.faq;

public final class ResultPair {
    public final Object value;
    public final int code;

    public ResultPair(Object value, int code) {
        this.value = value;
        this.code = code;
    }
}
