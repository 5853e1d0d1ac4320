package app.wine.model;

/** A filter that a new choice can conflict with (shown by FilterConflictDialog). */
public enum FilterCategory {
    COUNTRIES, TYPES, STYLES
}
