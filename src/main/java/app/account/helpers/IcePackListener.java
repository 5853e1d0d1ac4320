/*
 * A single callback that receives the switch's new state, true when it is on.
 */
package app.account.helpers;

/**
 * Told when the user switches shipping with ice packs on or off.
 */
public interface IcePackListener {
    void onIcePackChanged(boolean checked);
}
