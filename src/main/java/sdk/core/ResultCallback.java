/*
 * A pair of callbacks that receive an untyped result on success or on failure.
 */
package sdk.core;

public interface ResultCallback {
    void onSuccess(Object result);

    void onFailure(Object result);
}
