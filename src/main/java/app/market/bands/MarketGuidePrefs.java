/*
 * Abstract adapter base that passes null to its parent; its static clearSelections deletes the
 * saved market guide selections preference.
 */
package app.market.bands;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.android.CoreApplication;

public abstract class MarketGuidePrefs extends VintageListAdapter<Object, RecyclerView.ViewHolder> {

    public static void clearSelections() {
        CoreApplication.getPreferences().edit().remove("PREF_KEY_MARKET_GUIDE_SELECTIONS").apply();
    }

    protected MarketGuidePrefs() {
        super(null);
    }
}
