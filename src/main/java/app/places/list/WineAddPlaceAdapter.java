package app.places.list;

import com.android.soltator.databasemanager.vivinomodels.Place;

/**
 * The place list of a wine's "where did you get it": the user's stored places and nearby places,
 * with a footer to add an online shop. The first commit holds only its rows; the screen that would
 * host it is not in it, so the choice is left to that host.
 */
public abstract class WineAddPlaceAdapter extends com.yqritc.recyclerviewmultipleviewtypesadapter.ListBindAdapter implements NearbyPlacesAdapter.NearbyPlacesListener, AddOnlineShopFooterAdapter.AddOnlineShopListener {

    /** A stored place was picked. */
    public abstract void onPlaceSaved(Place place);

    /** The add-online-shop footer was tapped. */
    public abstract void openAddOnlineShop();
}
