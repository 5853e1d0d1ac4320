package app.jobs.events;

/**
 * Posted once the signed-in user has been refreshed from the server.
 */
public class UserRefreshedEvent {
}
