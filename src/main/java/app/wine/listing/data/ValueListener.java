/*
 * Callback that receives a changed int value from its source.
 */
package app.wine.listing.data;

public interface ValueListener {
    void onValueChanged(int value);
}
