/*
 * A single-method sink for log messages.
 */
package j.i.logging.storage;

import j.i.logging.model.LogMessage;

/**
 * Where log messages are kept.
 */
public interface LogStorage {
    void addLog(LogMessage message);
}
