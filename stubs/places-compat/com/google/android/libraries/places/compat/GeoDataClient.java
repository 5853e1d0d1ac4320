// Stand-in for the Places SDK compat library's GeoDataClient (not served). Google's places service is
// not rebuilt: every autocomplete request fails as if Play services were missing, so no address is
// suggested.
package com.google.android.libraries.places.compat;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.maps.model.LatLngBounds;

public class GeoDataClient {

    /**
     * Always fails in this stub; the library's client asks Google's places service for
     * predictions.
     */
    public Task<AutocompletePredictionBufferResponse> getAutocompletePredictions(String query, LatLngBounds bounds, AutocompleteFilter filter) {
        return Tasks.forException(new ApiException(new Status(CommonStatusCodes.API_NOT_CONNECTED, "places service missing")));
    }
}
