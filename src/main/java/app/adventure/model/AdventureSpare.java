/*
 * Declares an empty class whose only member is a public no-argument constructor.
 */
package app.adventure.model;

public class AdventureSpare {
    public AdventureSpare() {
    }
}
