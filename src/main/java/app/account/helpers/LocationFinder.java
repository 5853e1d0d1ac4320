/*
 * Finds the device location through the fused location API and reports each outcome to a
 * LocationCallbacks. The GoogleApiClient is auto-managed by the given activity. When it connects,
 * a recent cached fix is reported at once and a single fresh high-accuracy update is requested.
 * Every outcome becomes a LocationEvent that dispatchEvent turns into one callback call, and
 * lastLocation holds the latest fix for those calls. checkLocationSetup runs apart from the client
 * and checks providers and location mode.
 */
package app.account.helpers;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;

import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

public class LocationFinder implements LocationListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    public final String logTag = LocationFinder.class.getSimpleName();

    public enum LocationEvent {
        LOCATION_CONSENT_DISAGREED,
        LOCATION_FOUND,
        LATLNG_NOT_FOUND,
        DOWNLOAD_LOCATION_LIST,
        NO_LOCATION_SCREEN,
        NO_LOCATION_PERMISSION_SCREEN,
        NO_INTERNET_SCREEN,
        SET_SEARCH_BUTTON_ENABLE,
        SET_SEARCH_BUTTON_DISABLED
    }

    /**
     * A static counter gives each instance its own auto-manage client id, starting at 1.
     */
    public static int nextRequestCode = 1;

    public GoogleApiClient apiClient;

    public Context context;
    public LocationManager locationManager;
    public Location lastLocation;
    public LocationCallbacks callbacks;

    public LocationFinder(AppCompatActivity activity, LocationCallbacks callbacks) {
        this.context = activity;
        this.callbacks = callbacks;

        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        GoogleApiClient.Builder clientBuilder = new GoogleApiClient.Builder(activity);
        clientBuilder.addApi(LocationServices.API);
        clientBuilder.addConnectionCallbacks(this);
        // Auto-management ties connect and disconnect to the activity lifecycle and sends
        // unresolved failures to this object's onConnectionFailed.
        clientBuilder.enableAutoManage(activity, nextRequestCode++, this);
        // This extra listener reports connection failures as onLatLngNotFound.
        clientBuilder.addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
            @Override
            public void onConnectionFailed(ConnectionResult connectionResult) {
                String tag = LocationFinder.this.logTag;
                callbacks.onLatLngNotFound();
            }
        });
        apiClient = clientBuilder.build();
    }

    /**
     * With neither GPS nor network enabled, the permission callback is sent. With a provider on
     * but the mode not high accuracy, the consent callback is sent. Otherwise nothing is reported.
     */
    public void checkLocationSetup() {
        if (!isGpsEnabled() && !isNetworkEnabled()) {
            dispatchEvent(LocationEvent.NO_LOCATION_PERMISSION_SCREEN);
        } else if (!isHighAccuracyEnabled(context)) {
            dispatchEvent(LocationEvent.LOCATION_CONSENT_DISAGREED);
        }
    }

    public boolean isGpsEnabled() {
        return (locationManager != null) && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public boolean isNetworkEnabled() {
        return (locationManager != null) && locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    @Override
    public void onConnected(Bundle bundle) {
        LocationRequest request = new LocationRequest();
        request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // Asks for exactly one update; the five-minute interval does not repeat after it.
        request.setNumUpdates(1);
        request.setInterval(5 * 60 * 1000);

        // Without fine location permission, nothing is requested and no callback is made.
        if (ContextCompat.checkSelfPermission(this.context, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            lastLocation = LocationServices.FusedLocationApi.getLastLocation(apiClient);
            // A cached fix younger than 300000 ms is reported at once. A four-minute-old fix is
            // reported, and then a fresh update is still requested, so onLocationFound can fire
            // twice.
            if (lastLocation != null && (System.currentTimeMillis() - lastLocation.getTime()) < ((long) 5 * 60 * 1000)) {
                callbacks.onLocationFound(lastLocation);
            }

            LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, request, this);
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Legacy sessions see a not-found result; other sessions see the no-internet callback.
        if (AccountHelper.isLegacySession()) {
            dispatchEvent(LocationEvent.LATLNG_NOT_FOUND);
        } else {
            dispatchEvent(LocationEvent.NO_INTERNET_SCREEN);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // The fix is stored before dispatching, because LOCATION_FOUND reads lastLocation.
        lastLocation = location;
        dispatchEvent(LocationEvent.SET_SEARCH_BUTTON_ENABLE);
        dispatchEvent(LocationEvent.LOCATION_FOUND);
    }

    public final void dispatchEvent(LocationEvent event) {
        String message = "LatLng setBackResults : " + event;
        if (event == LocationEvent.LOCATION_FOUND) {
            callbacks.onLocationFound(lastLocation);
        } else if (event == LocationEvent.LATLNG_NOT_FOUND) {
            callbacks.onLatLngNotFound();
        } else if (event == LocationEvent.DOWNLOAD_LOCATION_LIST) {
            // This branch needs lastLocation to be non-null.
            callbacks.onLatLngFound(lastLocation.getLatitude(), lastLocation.getLongitude());
        } else if (event == LocationEvent.NO_LOCATION_SCREEN) {
            callbacks.onLocationUnavailable();
        } else if (event == LocationEvent.NO_LOCATION_PERMISSION_SCREEN) {
            callbacks.onLocationPermissionNeeded();
        } else if (event == LocationEvent.NO_INTERNET_SCREEN) {
            callbacks.onNoInternet();
        } else if (event == LocationEvent.SET_SEARCH_BUTTON_ENABLE) {
            callbacks.enableSearchButton();
        } else if (event == LocationEvent.SET_SEARCH_BUTTON_DISABLED) {
            callbacks.disableSearchButton();
        } else if (event == LocationEvent.LOCATION_CONSENT_DISAGREED) {
            callbacks.onConsentDisagreed();
        }
    }

    public boolean isHighAccuracyEnabled(Context context) {
        boolean isHighAccuracyEnabled = false;
        int locationMode = 0;
        try {
            // If the setting is missing, the mode stays 0 and the method returns false.
            locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        if (locationMode != 0) {
            // Only LOCATION_MODE_HIGH_ACCURACY counts; battery-saving and device-only modes return
            // false.
            if (locationMode == Settings.Secure.LOCATION_MODE_HIGH_ACCURACY) {
                isHighAccuracyEnabled = true;
            }
        }
        return isHighAccuracyEnabled;
    }
}
