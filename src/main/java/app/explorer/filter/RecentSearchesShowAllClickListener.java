/*
 * Click handler for the recent searches "show all" row: it takes the Context from the held row's
 * view and starts RecentSearchesActivity with an explicit intent.
 */
package app.explorer.filter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.soltator.android.garvodex.activities.RecentSearchesActivity;

/**
 * Opens the full recent-searches screen from the context of the row that was clicked.
 */
public class RecentSearchesShowAllClickListener implements View.OnClickListener {
    public final RecentSearchesShowAllAdapter.ShowAllViewHolder holder;

    public RecentSearchesShowAllClickListener(RecentSearchesShowAllAdapter.ShowAllViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The context comes from the holder's view, not the clicked view v;
        // RecentSearchesShowAllAdapter sets the listener on that same view, so both are the same
        // row.
        Context context = holder.itemView.getContext();
        // No intent flags are added, so the view's context must be one that can start an activity.
        context.startActivity(new Intent(context, RecentSearchesActivity.class));
    }
}
