package app.garvodex.winetype;

import com.android.soltator.databasemanager.othermodels.WineType;

/**
 * A wine type in the filter list, together with its selection state.
 */
public class WineTypeItem {

    /**
     * Selection state is changed directly by bindSearch and read by the adapter.
     */
    public WineType wineType;
    public boolean selected;

    public WineTypeItem(WineType wineType) {
        this.wineType = wineType;
    }

}
