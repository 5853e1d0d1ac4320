package app.net.error;

/**
 * Holds an integer code and a message string, both set once at construction.
 */
public class NotificationSummary {

    public final int code;
    public final String message;

    public NotificationSummary(int code, String message) {
        this.code = code;
        this.message = message;
    }

}
