// Stand-in for the Places SDK compat library's Places entry point (not served).
package com.google.android.libraries.places.compat;

import android.content.Context;

public final class Places {
    private Places() {
    }

    /**
     * Ignores the context in this stub.
     */
    public static GeoDataClient getGeoDataClient(Context context) {
        return new GeoDataClient();
    }
}
