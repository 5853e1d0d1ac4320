/*
 * Read-only contract for a place record: accessors for address, attributions, id, coordinates,
 * name, phone, type codes, price level, rating, viewport and website, made Freezable like the
 * other types here.
 */
package j.g.a.c.m.j;

import android.net.Uri;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import com.google.android.gms.common.data.Freezable;

import java.util.List;

public interface b extends Freezable<b> {
    CharSequence getAddress();

    CharSequence getAttributions();

    String getId();

    LatLng getLatLng();

    CharSequence getName();

    CharSequence getPhoneNumber();

    List<Integer> getPlaceTypes();

    int getPriceLevel();

    float getRating();

    LatLngBounds getViewport();

    Uri getWebsiteUri();

    public interface a {
    }
}
