/*
 * A click listener that calls b() on its PlaceAutocompleteFragment only while the fragment's d
 * flag is false. Otherwise the click does nothing.
 */
package j.g.a.c.m.j.g;

import android.view.View;

import com.google.android.gms.location.places.ui.PlaceAutocompleteFragment;

public final class e_2 implements View.OnClickListener {
    public final PlaceAutocompleteFragment a;

    public e_2(PlaceAutocompleteFragment fragment) {
        this.a = fragment;
        return;
    }

    @Override
    public final void onClick(View view) {
        if (!this.a.d) {
            this.a.b();
        }
        return;
    }
}
