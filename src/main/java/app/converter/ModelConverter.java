/*
 * Static helpers for the explore screens: a mutable page size, list padding, wine-type names, the
 * saved price range, fixed taste labels and the filter tabs. Most methods pass straight through to
 * another helper or to a string resource.
 */
package app.converter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.account.helpers.TrackingSource;

import com.android.soltator.databasemanager.othermodels.WineType;
import com.android.vivino.restmanager.vivinomodels.PriceRange;
import com.soltator.android.garvodex.R;

import shared.prefs.PriceRangePreferences;

/**
 * Helpers of the wine explorer tab.
 */
public class ModelConverter {

    /** Rows asked for per page of explore results. */
    public static int pagingSize = 25;

    /**
     * Overwrites the shared value for every later reader; the size is stored without any range
     * check.
     */
    public static void setPagingSize(int size) {
        pagingSize = size;
    }

    /** Leaves room above the list for the ship-to bar that sits over it. */
    public static void setupTrackingView(TrackingSource source, Activity activity, RecyclerView recyclerView, View rootView, float topPadding) {
        // Only the top padding changes, set to topPadding truncated toward zero (for example, 48.7
        // becomes 48); the left, right and bottom padding are kept.
        recyclerView.setPadding(recyclerView.getPaddingLeft(), (int) topPadding, recyclerView.getPaddingRight(), recyclerView.getPaddingBottom());
    }

    public static String toWineTypeName(WineType type, Context context) {
        return shared.format.ModelConverter.getWineTypeName(type, context);
    }

    public static PriceRange getPriceRange() {
        return PriceRangePreferences.getPriceRange();
    }

    /**
     * Each taste label returns one fixed string resource, whatever the wine's values.
     */
    public static String toAcidityLabel(Context context) {
        return context.getString(R.string.acidic);
    }

    public static String toIntensityLabel(Context context) {
        return context.getString(R.string.bold);
    }

    public static String toTanninLabel(Context context) {
        return context.getString(R.string.tannic);
    }

    public static String toSweetnessLabel(Context context) {
        return context.getString(R.string.sweet);
    }

    public static String toFizzinessLabel(Context context) {
        return context.getString(R.string.fizzy);
    }

    /** The tabs of the filter screen: every attribute but the one the explore was opened by. */
    public static java.util.List<app.wine.model.WineAttribute> getFilterTypes(app.wine.model.SearchScope mainFilter) {
        // Starts from every WineAttribute in declaration order and drops at most one: TYPE for a
        // TYPE scope, STYLE for STYLE, PAIRING for FOOD. Any other scope, or null, keeps them all,
        // since equals is called on the constant and not on the argument.
        java.util.List<app.wine.model.WineAttribute> types = new java.util.ArrayList<>(java.util.Arrays.asList(app.wine.model.WineAttribute.values()));
        if (app.wine.model.SearchScope.TYPE.equals(mainFilter)) {
            types.remove(app.wine.model.WineAttribute.TYPE);
        } else if (app.wine.model.SearchScope.STYLE.equals(mainFilter)) {
            types.remove(app.wine.model.WineAttribute.STYLE);
        } else if (app.wine.model.SearchScope.FOOD.equals(mainFilter)) {
            types.remove(app.wine.model.WineAttribute.PAIRING);
        }
        return types;
    }

    /** The wine type's name; an unknown type reads as unknown. */
    public static String getTypeName(WineType type, Context context) {
        // Null is replaced by WineType.UNKNOWN, so toWineTypeName never receives null from here.
        return toWineTypeName(type != null ? type : WineType.UNKNOWN, context);
    }
}
