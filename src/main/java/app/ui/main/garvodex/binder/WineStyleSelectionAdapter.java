/*
 * Adapts the regional style list's listener to StyleSelectionAdapter's selection listener. The
 * constructor wires the listener to its owning StyleSelectionAdapter, and the listener's generic
 * isSelected and toggle calls are routed to the two abstract wine style methods that subclasses
 * implement.
 */
package app.ui.main.garvodex.binder;

import com.android.soltator.databasemanager.vivinomodels.WineStyle;

import app.features.wine.explorer.adapter.StyleSelectionAdapter;

/**
 * The style rows of the regional style list (app.explorer.filter.WineStyleAdapter), with the
 * listener the list hands them.
 */
public class WineStyleSelectionAdapter extends app.explorer.filter.WineStyleAdapter {

    public WineStyleSelectionAdapter(StyleSelectionAdapter owner, WineStyleListener listener) {
        super(owner, listener);
        // Wiring happens after super returns, so the listener takes the owner's selectedIds
        // reference and context, and selections made through the owner are visible to it.
        listener.owner = owner;
        listener.selectedIds = owner.selectedIds;
        listener.context = owner.context;
    }

    /** A tap on a clashing style reports it with the filters it clashes with. */
    public abstract static class WineStyleListener extends StyleSelectionAdapter.Listener
            implements app.explorer.filter.WineStyleAdapter.WineStyleListener {

        public abstract void onWineStyleSelected(int position, WineStyle item);

        public abstract boolean isWineStyleDisabled(WineStyle item);

        @Override
        public boolean isSelected(WineStyle style) {
            return isWineStyleDisabled(style);
        }

        @Override
        public void toggle(int position, WineStyle style) {
            onWineStyleSelected(position, style);
        }
    }
}
