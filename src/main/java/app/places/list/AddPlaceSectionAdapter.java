package app.places.list;

import android.util.Pair;

import com.android.soltator.databasemanager.vivinomodels.Place;
import com.android.vivino.jsonModels.CompactVenue;

/**
 * The place search list: nearby venues (a stored place, or the venue the search found), with a
 * footer to add a place. The first commit holds only its rows; the screen that would host it is not
 * in it, so the choice is left to that host.
 */
public abstract class AddPlaceSectionAdapter extends com.yqritc.recyclerviewmultipleviewtypesadapter.ListBindAdapter implements NearbyVenuesAdapter.NearbyVenueListener, AddPlaceFooterAdapter.AddPlaceFooterListener {

    /** A venue was picked. */
    public abstract void onPlaceChosen(Pair<Place, CompactVenue> venue);

    /** The add-place footer was tapped. */
    public abstract void openAddPlaceScreen();
}
