/*
 * Scroll listener on a tabbed section's inner list; once scrolling comes to rest it refreshes the
 * list and animates the surrounding container.
 */
package app.mylog.adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.TransitionManager;

public class TabScrollListener extends RecyclerView.OnScrollListener {
    public final TabbedSection section;

    public final ViewGroup container;

    public TabScrollListener(TabbedSection section, ViewGroup viewGroup) {
        this.section = section;
        this.container = viewGroup;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // FilterRequests sections skip the full data refresh but
        // still re-layout and animate.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            TabbedSection section = this.section;
            if (!(section instanceof FilterRequests)) {
                recyclerView.getAdapter().notifyDataSetChanged();
            }
            // The layout request runs for every section type. beginDelayedTransition, given null,
            // then animates the container's changes on the next layout pass with the default
            // transition.
            recyclerView.requestLayout();
            TransitionManager.beginDelayedTransition(this.container, null);
        }
    }
}
