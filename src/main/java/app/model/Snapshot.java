/*
 * Record with a final key and version; one constructor sets a label, the other a payload, and
 * dirty starts false.
 */
package app.model;

public class Snapshot {
    public final String key;

    public final Long version;

    public boolean dirty;

    public Object payload;

    public String label;

    public Snapshot(String label, String key, Long version) {
        this.label = label;
        this.key = key;
        this.version = version;
    }

    public Snapshot(Object payload, String key, Long version) {
        this.payload = payload;
        this.key = key;
        this.version = version;
    }
}
