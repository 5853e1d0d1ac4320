/*
 * An immutable pair of a string and an int, both fixed when constructed.
 */
package app.activityfeed.grouping;

/**
 * A name with a number, e.g. a scaled image path with the JPEG quality it was written at.
 */
public class NamedCount {
    public final String name;
    public final int count;

    public NamedCount(String name, int count) {
        this.name = name;
        this.count = count;
    }
}
