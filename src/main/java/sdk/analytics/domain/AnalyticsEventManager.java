/*
 * Buffers analytics events in memory and posts batches to the /events/ route of the client's base
 * URL. trackEvent, and every method that wraps it, appends to the queue under the manager's lock.
 * getQueuedEvents returns a copy and clearQueuedEvents empties the queue. A batch that was taken
 * and cleared before sending is appended back by sendEvents when the request throws
 * CodedException.
 */
package sdk.analytics.domain;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import app.errors.CodedException;
import j.i.v.j.s.Network;
import j.i.v.j.s.Request;
import sdk.account.domain.SyncRequest;
import sdk.analytics.model.AnalyticsEvent;
import sdk.core.domain.SdkConfig;
import sdk.core.domain.SyncClient;
import sdk.core.platform.JsonSerializer;

/**
 * Sends analytics events to the support server; events that could not be sent stay queued.
 */
public class AnalyticsEventManager {
    /**
     * US symbols keep a period as the decimal point in every locale. The value is seconds with
     * three decimals, so 12345 ms gives "12.345".
     */
    public static final DecimalFormat timestampFormat = new DecimalFormat("0.000", new DecimalFormatSymbols(Locale.US));
    public final SdkConfig config;
    public final SyncClient client;
    public final List<AnalyticsEvent> queue = new ArrayList<>();

    public AnalyticsEventManager(SyncClient client) {
        this.client = client;
        this.config = client.sdkConfig;
    }

    /** Queues the event; queued events go out with the next flush. */
    public synchronized void trackEvent(app.support.analytics.EventType type, java.util.Map<String, Object> data) {
        String timestamp = timestampFormat.format(System.currentTimeMillis() / 1000.0);
        // Each event gets a random UUID. The type is matched by constant name, so a name missing
        // from AnalyticsEventType makes valueOf throw IllegalArgumentException.
        queue.add(new AnalyticsEvent(java.util.UUID.randomUUID().toString(),
                sdk.analytics.AnalyticsEventType.valueOf(type.name()), data, timestamp));
    }

    /** An event about one conversation, by its server id. */
    public void track(app.support.analytics.EventType type, String conversationId) {
        java.util.Map<String, Object> data = new java.util.HashMap<>();
        data.put("id", conversationId);
        trackEvent(type, data);
    }

    public void post(app.support.analytics.EventType type, java.util.Map<String, Object> data) {
        trackEvent(type, data);
    }

    public void pushEvent(app.support.analytics.EventType type, java.util.Map<String, Object> data) {
        trackEvent(type, data);
    }

    /** Tells the app's support listeners that the user replied in a conversation. */
    public void onMessageSent(String body) {
        // Listeners are called on the caller's thread, in list order, and nothing is queued.
        for (lib.support.events.EventCallback listener : client.listeners) {
            listener.onEvent("userRepliedToConversation", body);
        }
    }

    public synchronized List<AnalyticsEvent> getQueuedEvents() {
        return new ArrayList<>(queue);
    }

    public synchronized void clearQueuedEvents() {
        queue.clear();
    }

    public void sendEvents(List<AnalyticsEvent> events, SyncRequest user) {
        // An empty batch sends no request.
        if (events.isEmpty()) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("e", new JsonSerializer().serializeEvents(events));
        if (user != null && user.localId != null) {
            // The user's local id, not a server id, is sent as uid. Without a user or an id, the
            // parameter is left out.
            params.put("uid", String.valueOf(user.localId));
        }
        try {
            new Network(client.baseUrl, "/events/", "POST").makeRequest(new Request(params));
        } catch (CodedException e) {
            // The failed batch goes after any events queued while it was being sent, so the queue
            // is no longer in time order.
            synchronized (this) {
                queue.addAll(events);
            }
        }
    }
}
