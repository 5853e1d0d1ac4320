/*
 * Identifies a filter chip by category and value, and carries a separate applied flag that can be
 * changed.
 */
package app.search.explorer;

import java.io.Serializable;
import java.util.Objects;

import app.search.filters.CategoryType;

/**
 * One filter chip of the explore results: its kind, its value (an id, a country code, a year or a
 * taste dimension's name) and whether it is applied. Two keys are equal when kind and value are.
 */
public class SearchFilterKey implements Serializable {
    public final CategoryType category;
    public final String value;
    public boolean enabled;

    public SearchFilterKey(CategoryType category, String value, boolean enabled) {
        this.category = category;
        this.value = value;
        this.enabled = enabled;
    }

    @Override
    public boolean equals(Object o) {
        // Category is compared by reference. enabled is left out of equals and hashCode, so
        // toggling it keeps a key findable in a HashSet or HashMap; a disabled key and an enabled
        // key with the same category and value count as one.
        return o instanceof SearchFilterKey && category == ((SearchFilterKey) o).category && Objects.equals(value, ((SearchFilterKey) o).value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(category, value);
    }
}
