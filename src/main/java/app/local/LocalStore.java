/*
 * A lazily created, process-wide singleton around a HashMap keyed by detail id. Creation is
 * synchronized on the class, and every map access is synchronized on the instance.
 */
package app.local;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import app.model.detail.Detail;

/**
 * Per-record details of the support SDK, kept for the life of the process.
 */
public class LocalStore {
    private static LocalStore instance;
    private final Map<Long, Detail> details = new HashMap<>();

    public static synchronized LocalStore getInstance(Context context) {
        if (instance == null) {
            instance = new LocalStore();
        }
        return instance;
    }

    public synchronized Detail find(long id) {
        return details.get(id);
    }

    public synchronized void save(Detail detail) {
        // Saving a detail whose id is already present replaces the earlier one.
        details.put(detail.id, detail);
    }

    public synchronized void delete(long id) {
        details.remove(id);
    }
}
