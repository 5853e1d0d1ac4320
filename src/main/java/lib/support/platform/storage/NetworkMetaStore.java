/*
 * Keeps two pieces of network metadata: a server-clock offset held as a plain float field, and
 * per-route ETags that are handed to the EtagDao given at construction. Removing an ETag locks
 * that dao and edits its etags map directly.
 */
package lib.support.platform.storage;

import app.push.EtagDao;

/**
 * The server clock's offset from the device, and the ETag of each route.
 */
public class NetworkMetaStore {
    public final EtagDao etags;
    public float serverTimeDelta;

    public NetworkMetaStore(EtagDao etags) {
        this.etags = etags;
    }

    public float getServerTimeDelta() {
        return serverTimeDelta;
    }

    public void setServerTimeDelta(float delta) {
        serverTimeDelta = delta;
    }

    public void setEtag(String route, String etag) {
        etags.setEtag(route, etag);
    }

    public void removeEtag(String route) {
        synchronized (etags) {
            etags.etags.remove(route);
        }
    }
}
