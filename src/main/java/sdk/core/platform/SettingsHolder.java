package sdk.core.platform;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

import app.push.KeyValueStore;
import app.sync.facade.OffsetFacade;

/**
 * The Android platform of the SDK session: its settings, stores and serializer.
 */
public class SettingsHolder implements StorageContext {
    public final KeyValueStore kvStore;
    public final Object appSettings;
    public final Object serializer = new JsonSerializer();
    private final OffsetFacade offsetFacade = new OffsetFacade(new MemoryDataStore());
    private final IdempotentRequestStore idempotentRequestStore = new IdempotentRequestStore();

    public SettingsHolder(Context context) {
        this.kvStore = new KeyValueStore(context);
        this.appSettings = new AppSettings(kvStore);
    }

    public OffsetFacade getOffsetFacade() {
        return offsetFacade;
    }

    public IdempotentRequestStore getIdempotentRequestStore() {
        return idempotentRequestStore;
    }

    /** Forgets everything the SDK stored on the device. */
    public void clearData() {
        kvStore.prefs.edit().clear().apply();
        idempotentRequestStore.requestIds.clear();
        ((AppSettings) appSettings).pushToken = null;
    }

    /** Ids of requests the server may have cached for idempotency. */
    public static class IdempotentRequestStore {
        public final Set<String> requestIds = new HashSet<>();
    }
}
