package app.model.holder;

/**
 * Holder class for longs
 */
public class LongHolder2 {
    public final long id;

    public LongHolder2(long id) {
        this.id = id;
    }
}
