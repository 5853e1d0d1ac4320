/*
 * Mutable record of one log call, filled by AsyncLogger and consumed by LogWorker.
 */
package j.i.logging;

import j.i.logging.extra.LogExtra;

public class LogEntry {
    public long timestamp;
    public String source;
    public String category;
    public String message;
    public LogExtra[] details;
    public String appKey;
}
