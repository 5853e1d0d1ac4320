/*
 * Base class for the regional wine style list, built on EnumMapBindAdapter. It holds the
 * per-country style groups, the set of expanded groups and the chosen style ids that its binders
 * read. a(type) finds the binder for a row kind by ordinal, so BinderType's order must match the
 * subclass's enum. getUserWineStylesById works only when the owner is an
 * app.filter.adapter.WineStyleAdapter.
 */
package app.features.wine.explorer.adapter;

import android.content.Context;

import com.android.soltator.databasemanager.vivinomodels.UserWineStyle;
import com.android.soltator.databasemanager.vivinomodels.WineStyle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.explorer.filter.ShowAllAdapter;

/**
 * The regional style list: styles grouped by country under a header, the first three of a group
 * shown until its "show all" row is tapped. app.filter.adapter.WineStyleAdapter fills it.
 */
public abstract class StyleSelectionAdapter extends com.yqritc.recyclerviewmultipleviewtypesadapter.EnumMapBindAdapter<Enum> {

    /** The row kinds, in the order of the subclass's own constants. */
    public enum BinderType {
        HEADER,
        WINE_STYLE_SELECTION,
        SHOW_ALL
    }

    /** Groups (country codes) that show all their styles. */
    public Set<String> expandedGroups;
    /** Every style of a group, in list order. */
    public Map<String, ArrayList<WineStyle>> regionalStyles;
    /** The chosen style ids (the picker's own list). */
    public List<Long> selectedIds;
    public Context context;

    @SuppressWarnings("unchecked")
    public <T extends com.yqritc.recyclerviewmultipleviewtypesadapter.DataBinder> T a(BinderType type) {
        // Maps by ordinal: SHOW_ALL (ordinal 2) returns the binder of the subclass's third
        // constant. Because the cast is unchecked, a wrong target type fails only where the result
        // is used.
        return (T) binderMap.get(getEnumFromOrdinal(type.ordinal()));
    }

    public static HashMap<Long, UserWineStyle> getUserWineStylesById(StyleSelectionAdapter owner) {
        // Casts the owner, so any other StyleSelectionAdapter subclass throws ClassCastException
        // here.
        return ((app.filter.adapter.WineStyleAdapter) owner).userWineStylesById;
    }

    /** What a style row asks of the list: the choice, and whether a style clashes with other filters. */
    public abstract static class Listener {
        public StyleSelectionAdapter owner;
        /**
         * Starts empty and is a separate list from the owner's selectedIds.
         */
        public List<Long> selectedIds = new ArrayList<>();
        /** When true a tap opens the style's wines instead of choosing it. */
        public boolean findWine;
        public Context context;

        /** True when the style clashes with the chosen countries or wine types (drawn dimmed). */
        public abstract boolean isSelected(WineStyle style);

        /** A tap on a clashing style. */
        public abstract void toggle(int position, WineStyle style);
    }

    /** The "show all" rows' listener: it expands a group of its owner. */
    public static class ShowAllHandler implements ShowAllAdapter.ShowAllListener {
        /**
         * The adapter whose groups this handler expands.
         */
        public final StyleSelectionAdapter owner;

        public ShowAllHandler(StyleSelectionAdapter owner) {
            this.owner = owner;
        }
    }
}
