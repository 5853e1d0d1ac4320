/*
 * Immutable value holding a token string, a timestamp and a count.
 */
package app.model;

public class Chunk {
    public final String token;

    public final long timestamp;

    public final int count;

    public Chunk(String token, long timestamp, int count) {
        this.token = token;
        this.timestamp = timestamp;
        this.count = count;
    }
}
