package app.model.holder;

/**
 * Id is final, so each new id needs a new holder.
 */
public class LongIdHolder2 {
    public final long id;

    public LongIdHolder2(long id) {
        this.id = id;
    }
}
