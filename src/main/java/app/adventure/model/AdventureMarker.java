/*
 * Declares an empty class with no fields, methods or explicit constructor.
 */
package app.adventure.model;

public class AdventureMarker {
}
