/*
 * Opens the support desk and relays its unread count through the support library's facade. Tagged
 * launches build an option map with the tags as custom metadata and run a ShowConversationTask on
 * the caller's thread. The unread count arrives as a Handler message that fetchUnreadCount turns
 * into a listener call.
 */
package app.support;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

import support.facade.ShowConversationTask;
import support.facade.SupportConfig;
import support.facade.SupportFacade;
import support.facade.SupportMetadata;

/**
 * Opens the support desk from the app's screens and reports its unread count.
 */
public final class HelpDeskLauncher {

    /** Told the number of unread support replies after each sync. */
    public interface CountListener {
        void onCountChanged(int count);
    }

    private HelpDeskLauncher() {}

    /** Opens a conversation tagged with the given tags. */
    public static void launch(Activity activity, String[] tags) {
        Map<String, Object> config = new HashMap<>();
        // The metadata has a null first argument and only the tags; its map is copied into a
        // HashMap under the "customMetadata" key.
        config.put("customMetadata", new HashMap<>(new SupportMetadata(null, tags).toMap()));
        // run() is called directly, so the task runs on the calling thread and no executor is
        // involved.
        new ShowConversationTask(activity, config).run();
    }

    /** Opens the desk: straight into a conversation, or on its main page. */
    public static void launch(Activity activity, boolean conversation) {
        if (conversation) {
            // Opening a conversation goes through the tagged path with an empty tag array.
            launch(activity, new String[0]);
        } else {
            SupportFacade.showSupportActivity(activity, new SupportConfig());
        }
    }

    /** Syncs the desk and hands the unread count to the listener on the main thread. */
    public static void fetchUnreadCount(final CountListener listener) {
        // Bound to the main looper, so handleMessage, and with it the listener, runs on the main
        // thread whatever thread sends the message. A new Handler is made for each call.
        Handler countHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(android.os.Message msg) {
                // The count is read from the "value" int of the message's data Bundle;
                // Bundle.getInt gives 0 when the key is missing.
                listener.onCountChanged(msg.getData().getInt("value"));
            }
        };
        SupportFacade.syncWithHandlers(countHandler, null);
    }
}
