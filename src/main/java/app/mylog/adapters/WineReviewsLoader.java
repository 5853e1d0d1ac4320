/*
 * Run as a Runnable after the review tabs' fetch. Every page in the section's sectioned adapter
 * reloads for the wine id, and the adapter is then refreshed. The first time, the tab strip is
 * bound to the holder's list with the friends tab's custom view; on later runs the strip is only
 * repopulated.
 */
package app.mylog.adapters;

import app.wine.reviews.ReviewsPageAdapter;

/**
 * Shows what the review tabs' fetch stored: each tab page reads its reviews again, and the tab strip is tied to
 * the pages once (the friends tab with its own view) and rebuilt after that.
 */
public class WineReviewsLoader implements Runnable {
    public final ReviewTabsSection section;
    public final TabbedSection.TabbedViewHolder holder;

    public WineReviewsLoader(ReviewTabsSection section, TabbedSection.TabbedViewHolder holder) {
        this.section = section;
        this.holder = holder;
    }

    @Override
    public void run() {
        // Every binder is cast to ReviewsPageAdapter, so a binder of another type would throw
        // ClassCastException.
        for (Object page : section.sectionedAdapter.binderList) {
            ((ReviewsPageAdapter) page).reload(section.params.wineId);
        }
        section.sectionedAdapter.notifyDataSetChanged();
        if (!holder.tabs.hasRecyclerView()) {
            // The custom view goes on the friends section's index in binderList, and it is set
            // before the strip is bound to the list.
            holder.tabs.setCustomView(section.sectionedAdapter.binderList.indexOf(section.friendsSection), section.friendsTabView);
            holder.tabs.setRecyclerView(holder.recyclerView);
        } else {
            holder.tabs.populateTabStrip();
        }
    }
}
