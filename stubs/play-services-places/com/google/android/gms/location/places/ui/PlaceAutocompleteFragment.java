// Stand-in for com.google.android.gms.location.places.ui.PlaceAutocompleteFragment (play-services-places, not served):
// the search field's clear (a) and open-autocomplete (b) that its click listeners j.g.a.c.m.j.g.d / e_2 call.
package com.google.android.gms.location.places.ui;

import android.app.Fragment;
import android.content.Intent;
import android.util.Log;

public class PlaceAutocompleteFragment extends Fragment {
    /** True while the autocomplete screen is being opened. */
    public boolean d;
    public String text = "";

    /** Sets the search text ("" clears it). */
    public void a(String text) {
        this.text = text;
    }

    /** Opens the places autocomplete screen; without Play services it stays closed. */
    public void b() {
        d = true;
        try {
            Intent intent = new j.g.a.c.m.j.g.a(2).a(getActivity());
            startActivityForResult(intent, 30421);
        } catch (Exception e) {
            // Failures are only logged here; the library fragment shows a Play services error
            // dialog instead.
            Log.w("PlaceAutocomplete", "places autocomplete unavailable", e);
            d = false;
        }
    }
}
