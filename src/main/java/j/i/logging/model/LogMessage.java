/*
 * Immutable stored log row whose values are all text. PersistentLogStorage writes each field to
 * the column of the same name, with appKey going to app_key.
 */
package j.i.logging.model;

/**
 * One formatted log row as it is stored.
 */
public class LogMessage {
    public final String date;
    public final String source;
    public final String message;
    public final String category;
    public final String details;
    public final String appKey;

    public LogMessage(String date, String source, String message, String category, String details, String appKey) {
        this.date = date;
        this.source = source;
        this.message = message;
        this.category = category;
        this.details = details;
        this.appKey = appKey;
    }
}
