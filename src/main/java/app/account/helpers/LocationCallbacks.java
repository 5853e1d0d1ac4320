/*
 * Receives the outcomes that LocationFinder.dispatchEvent maps from its events: search button
 * state, missing setup, and found or unfound positions.
 */
package app.account.helpers;

import android.location.Location;

/** Callback interface used by LocationFinder */
public interface LocationCallbacks {
    void enableSearchButton();

    void disableSearchButton();

    void onLocationUnavailable();

    void onLocationPermissionNeeded();

    void onNoInternet();

    void onLatLngFound(double latitude, double longitude);

    void onLatLngNotFound();

    void onConsentDisagreed();

    void onLocationFound(Location location);
}
