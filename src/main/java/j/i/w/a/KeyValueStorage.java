/*
 * Read access to string settings, one lookup by key.
 */
package j.i.w.a;

/**
 * String settings read by key.
 */
public interface KeyValueStorage {
    String getString(String key);
}
