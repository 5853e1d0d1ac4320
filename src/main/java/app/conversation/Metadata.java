package app.conversation;

/**
 * Custom data the app attached to a conversation (tags, custom fields); nothing reads it yet.
 */
public class Metadata {
}
