/*
 * Holds one process-wide list of registered actionHost screens. The copy-on-write list lets hosts
 * register or unregister while another thread iterates over it. A host added twice stays listed
 * until it is removed twice.
 */
package app.support.events.bus;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The support screens registered for setup start/cancel events while they are resumed. */
public final class EventBus {
    private static final EventBus INSTANCE = new EventBus();

    public final List<actionHost> hosts = new CopyOnWriteArrayList<>();

    public static EventBus getInstance() {
        return INSTANCE;
    }

    public void register(actionHost host) {
        hosts.add(host);
    }

    public void unregister(actionHost host) {
        hosts.remove(host);
    }
}
