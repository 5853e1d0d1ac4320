/*
 * Immutable wrapper carrying one long timestamp as a single object.
 */
package app.model.values;

public class TimestampBox {

    public final long timestamp;


    public TimestampBox(long timestamp) {

        this.timestamp = timestamp;
    }


}
