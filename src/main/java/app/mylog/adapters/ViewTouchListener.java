/*
 * A single shared listener with no state: each touch goes to StructureViewHolder.onTouch, and its
 * result tells the view whether the event was consumed.
 */
package app.mylog.adapters;

import android.view.MotionEvent;
import android.view.View;

/**
 * The structure bars' touch listener: hands each touch to the holder's onTouch, which swallows it.
 */
public final class ViewTouchListener implements View.OnTouchListener {
    public static final ViewTouchListener INSTANCE = new ViewTouchListener();

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        return TasteSummaryAdapter.StructureAdapter.StructureViewHolder.onTouch(v, ev);
    }
}
