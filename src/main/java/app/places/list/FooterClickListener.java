/*
 * Forwards a tap on the add-place footer by casting the adapter's listener to
 * AddPlaceSectionAdapter and calling openAddPlaceScreen. Any other listener type throws
 * ClassCastException.
 */
package app.places.list;

import android.view.View;

public class FooterClickListener implements View.OnClickListener {
    public final AddPlaceFooterAdapter adapter;

    public FooterClickListener(AddPlaceFooterAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        AddPlaceSectionAdapter listener = (AddPlaceSectionAdapter)adapter.listener;
        listener.openAddPlaceScreen();
    }
}
