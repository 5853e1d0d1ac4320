package app.model.holder;

/**
 * Has no fields, so only the type itself distinguishes its instances.
 */
public class LongArgHolder2 {
    public LongArgHolder2(long wineId) {

    }
}
