/*
 * A click listener that calls a with an empty string on its PlaceAutocompleteFragment each time
 * the view is clicked.
 */
package j.g.a.c.m.j.g;

import android.view.View;

import com.google.android.gms.location.places.ui.PlaceAutocompleteFragment;

public final class d implements View.OnClickListener {
    public final PlaceAutocompleteFragment a;

    public d(PlaceAutocompleteFragment fragment) {
        this.a = fragment;
        return;
    }

    @Override
    public final void onClick(View view) {
        this.a.a("");
        return;
    }
}
