package j.g.a.c.m.j;

import android.net.Uri;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import j.g.a.c.e.j.f_2;

import java.util.List;

/**
 * Read side of a place record; freeze yields another b.
 */
public interface b extends f_2<b> {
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

    /**
     * Empty nested interface with no members.
     */
    public interface a {
    }
}
