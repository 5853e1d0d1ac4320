/*
 * An empty type with a no-argument constructor and no state.
 */
package app.model.holder;

public class EmptyResult {
    public EmptyResult () {
    }
}
