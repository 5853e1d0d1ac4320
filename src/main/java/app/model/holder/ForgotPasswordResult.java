/*
 * Immutable holder for two strings from the forgot-password step, kept in fixed order.
 */
package app.model.holder;

/**
 * Immutable pair of two strings.
 */
public class ForgotPasswordResult {

    public final String first;
    public final String second;

    public ForgotPasswordResult(String first, String second) {

        this.first = first;
        this.second = second;
    }
}
