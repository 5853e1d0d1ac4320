/*
 * Receives the outcome of a fetch: an untyped result on success, or an integer code on failure.
 */
package j.i.v;

/**
 * Result of a fetch: the parsed value, or an error code.
 */
public interface Callback {
    void onSuccess(Object result);

    void onFailure(int code);
}
