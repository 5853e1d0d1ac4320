/*
 * Models an option that holds a list of key/value items and a display style, pill or picker.
 * DisplayType.parse sets the style: an explicit label decides it, and without one the item count
 * does.
 */
package app.issue.model;

import java.util.List;

public class ItemGroup extends Option {

    public enum DisplayType {

        PILL("pill"),
        PICKER("picker");

        public final String label;

        DisplayType(String label) {
            this.label = label;
        }

        /**
         * Exact, case-sensitive labels win; any other value, null included, falls back on size, so
         * parse(null, 5) gives PILL and parse("Pill", 6) gives PICKER.
         */
        public static DisplayType parse(String value, int size) {
            if ("pill".equals(value)) {
                return DisplayType.PILL;
            } else if ("picker".equals(value)) {
                return DisplayType.PICKER;
            }

            if (size <= 5) {
                return DisplayType.PILL;
            }

            return DisplayType.PICKER;
        }

        /**
         * Returns the label, so the constant prints as "pill" or "picker" and not as its enum
         * name.
         */
        @Override
        public String toString() {
            return label;
        }

    }

    public static class KeyValue {
        public final String key;
        public final String value;

        public KeyValue(String key, String value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof KeyValue)) {
                return false;
            }
            final KeyValue other = (KeyValue) o;
            // Both key and value must match; the other instance's key and value are dereferenced
            // directly.
            return other.key.equals(key) && other.value.equals(value);
        }
    }

    public final List<KeyValue> items;
    public final DisplayType style;

    public ItemGroup(String title, boolean active,
                     String subject, String body,
                     List<KeyValue> items, DisplayType style) {
        super(title, active, subject, body);
        this.items = items;
        this.style = style;
    }

}
