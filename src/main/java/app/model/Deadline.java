/*
 * A Marker carrying a single long deadline value.
 */
package app.model;

public class Deadline implements Marker {
    public final long deadline;

    public Deadline(long deadline) {
        this.deadline = deadline;
    }
}
