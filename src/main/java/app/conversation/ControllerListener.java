/*
 * Keeps the controller and public id from the latest onConversationReady call, each call
 * overwriting the last. The controller is stored through its Listener type, and loaded is a public
 * flag this class never changes.
 */
package app.conversation;

/**
 * Told by a conversation controller when its current conversation has a server id and may be
 * followed live; the controller refreshes from the server only once this listener has loaded.
 */
public class ControllerListener {
    /** What a controller is to its listener. */
    public interface Listener {
    }

    public boolean loaded;
    /** The server id of the conversation that is ready, and the controller showing it. */
    public String conversationId;
    public Listener controller;

    public void onConversationReady(BaseConversationController controller, String publicId) {
        this.controller = controller;
        this.conversationId = publicId;
    }
}
