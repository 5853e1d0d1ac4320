package app.model.holder;

public class TimestampHolder2 {
    /**
     * The timestamp argument is not stored.
     */
    public TimestampHolder2(long timestamp) {

    }
}
