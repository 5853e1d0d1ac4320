/*
 * Serializable holder of one custom field, so it can travel in a Bundle or an Intent. The values
 * array is stored as given, not copied.
 */
package app.issue;

import java.io.Serializable;

/**
 * A custom field sent with a new issue: key, type and value.
 */
public class CustomIssueField implements Serializable {
    public final String key;
    public final String type;
    public final String[] values;

    public CustomIssueField(String key, String type, String[] values) {
        this.key = key;
        this.type = type;
        this.values = values;
    }
}
