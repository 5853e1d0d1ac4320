/*
 * A log detail that can render itself both as text and as a JSON value.
 */
package j.i.logging.extra;

/**
 * A detail attached to a log entry, written as text and as JSON.
 */
public interface LogExtra {
    String toText();

    Object toJson();
}
