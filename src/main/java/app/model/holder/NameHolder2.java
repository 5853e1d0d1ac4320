package app.model.holder;

/**
 * The name argument is not stored.
 */
public class NameHolder2 {
    public NameHolder2(String name) {

    }
}
