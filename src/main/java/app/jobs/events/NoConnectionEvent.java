package app.jobs.events;

/**
 * Posted when a user refresh was asked for while the device is offline.
 */
public class NoConnectionEvent {
}
