/*
 * Saves each Serializable value by serializing it with Java object streams, encoding the bytes as
 * unwrapped Base64 and putting that string into the private "support_kv_store" preferences file.
 * get reverses these steps. Every method that touches the file locks this instance. Writes use
 * apply, so they are visible in memory at once and reach disk later.
 */
package app.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * The support SDK's key-value store: serializable values kept in one preferences file.
 */
public class KeyValueStore {
    public final SharedPreferences prefs;

    public KeyValueStore(Context context) {
        this.prefs = context.getSharedPreferences("support_kv_store", Context.MODE_PRIVATE);
    }

    public synchronized void put(String key, Serializable value) {
        // Putting null deletes the key, so a later get returns null, the same as for a key that
        // was never set.
        if (value == null) {
            remove(key);
            return;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(value);
            out.close();
            prefs.edit().putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)).apply();
        } catch (Exception e) {
            // Any serialization failure, such as a value holding a non-serializable field, ends up
            // here. Nothing is written, and the exception names the key.
            throw new IllegalArgumentException("Value for " + key + " cannot be stored", e);
        }
    }

    /**
     * Same as put, including the removal on null.
     */
    public void set(String key, Serializable value) {
        put(key, value);
    }

    public synchronized Object get(String key) {
        String stored = prefs.getString(key, null);
        if (stored == null) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(stored, Base64.NO_WRAP)))) {
            return in.readObject();
        } catch (Exception e) {
            // A stored string that fails to decode or deserialize reads as null, the same as a
            // missing key.
            return null;
        }
    }

    public String getString(String key) {
        Object value = get(key);
        // A stored value that is not a String reads as null here.
        return value instanceof String ? (String) value : null;
    }

    public synchronized void clear() {
        // Removes every key in this preferences file, not only the keys one caller wrote.
        prefs.edit().clear().apply();
    }

    public synchronized void remove(String key) {
        prefs.edit().remove(key).apply();
    }
}
