/*
 * Immutable key and value pair; MemoryDataStore.storeValues copies each one into its string map.
 */
package sdk.core.data.entries;

/**
 * A stored key and its value.
 */
public class KeyValue {
    public final String key;
    public final String value;

    public KeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
