/*
 * Shows at most one "show all" row below the recent searches. Its holder is always a
 * ShowAllViewHolder, and binding gives it a click listener that opens the recent searches screen;
 * enabled switches between one row and none.
 */
package app.explorer.filter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.section.BaseContext;
import app.section.Section;

import com.soltator.android.garvodex.R;

/**
 * Section with a single "show all" row, or no row when enabled is false.
 */
public class RecentSearchesShowAllAdapter extends Section {
    /**
     * Starts true, so the row shows until a caller sets it false.
     */
    public boolean enabled = true;

    public RecentSearchesShowAllAdapter(BaseContext context) {
        super(context);
    }

    /**
     * A new listener is made on each bind and captures this holder, so a click uses the context of
     * the row's current view.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ShowAllViewHolder)holder).itemView.setOnClickListener(new RecentSearchesShowAllClickListener((ShowAllViewHolder) holder));
    }

    @Override
    public int getItemCount() {
        return enabled ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Only ShowAllViewHolder is created here, which is why the cast in onBindViewHolder holds.
        return new ShowAllViewHolder(parent);
    }

    public class ShowAllViewHolder extends RecyclerView.ViewHolder {

        public ShowAllViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.wine_explorer_recent_search_show_all, parent, false));
        }
    }
}
