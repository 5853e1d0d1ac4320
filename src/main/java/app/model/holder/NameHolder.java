/*
 * Holds one name string in a public, reassignable field.
 */
package app.model.holder;

public class NameHolder {
    public String name;

    public NameHolder(String name) {
        this.name = name;
    }
}
