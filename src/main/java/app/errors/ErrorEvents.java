/*
 * Holds a single constant, CONVERSATION.
 */
package app.errors;

/** The kinds of background work whose failures are reported. */
public enum ErrorEvents {
    CONVERSATION
}
