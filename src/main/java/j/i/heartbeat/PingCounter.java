/*
 * A mutable sequence number kept across heartbeats.
 */
package j.i.heartbeat;

/**
 * Last sequence number sent as a heartbeat payload.
 */
public class PingCounter {
    public long value;
}
