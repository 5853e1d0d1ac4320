package app.model.holder;

/**
 * Value is final, so each new value needs a new holder.
 */
public class LongValue2 {
    public final long value;

    public LongValue2(long value) {
        this.value = value;
    }
}
