/*
 * On a tap, flips the grape's id in the handler's selection id list in place, then rebinds that
 * grape's row so its selection mark matches.
 */
package app.explorer.filter;

import android.view.View;

import com.android.soltator.databasemanager.vivinomodels.Grape;

import app.features.wine.explorer.adapter.FilterAdapter.GrapeHandler;

import java.util.ArrayList;

public class GrapeClickListener implements View.OnClickListener {
    public final GrapeAdapter.GrapeViewHolder viewHolder;
    public final Grape grape;

    public GrapeClickListener(GrapeAdapter.GrapeViewHolder viewHolder, Grape grape) {
        this.viewHolder = viewHolder;
        this.grape = grape;
    }

    @Override
    public void onClick(View v) {
        ArrayList<Long> grapeIds = ((GrapeHandler) viewHolder.adapter.listener).selection.getGrape_ids();
        if (grapeIds.contains(grape.getId())) {
            // This resolves to remove(Object), so the id is removed by value rather than used as
            // an index.
            grapeIds.remove(grape.getId());
        } else {
            grapeIds.add(grape.getId());
        }
        // The index is -1 if the grape is no longer in the binder's list.
        viewHolder.adapter.notifyBinderItemChanged(viewHolder.adapter.grapes.indexOf(grape));
    }
}
