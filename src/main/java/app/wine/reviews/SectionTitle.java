/*
 * Returns a string resource id; the review pages return a fixed one and ignore the position.
 */
package app.wine.reviews;

/** A tab title for a section or list row (position is null when the section itself is the tab). */
public interface SectionTitle {
    int titleRes(Integer position);
}
