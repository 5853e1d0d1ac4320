/*
 * A section binder that shows one row when there are completed adventures and lays them out in a
 * nested grid drawn by CompletedAdventureAdapter. newViewHolder builds the inner adapter and
 * stores the holder's recycler, then setUpLayoutManager uses both to size the grid. The grid has
 * AdventureManager.maxSlots columns, and AdventureSpanSizeLookup receives the item count. The
 * adapter and recycler fields hold the most recently created holder's objects.
 */
package app.adventure.section;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.soltator.jsonModels.WineAdventure.UserAdventure;

import java.util.ArrayList;
import java.util.List;

import soltator.com.wine_adventure.R;

import app.adventure.CompletedAdventureAdapter;
import app.adventure2.AdventureManager;
import app.adventure2.AdventureSpanSizeLookup;

public class CompletedSectionAdapter extends com.yqritc.recyclerviewmultipleviewtypesadapter.DataBinder {

    public final Activity activity;
    public List<UserAdventure> completedAdventures = new ArrayList<>();

    public CompletedSectionAdapter(com.yqritc.recyclerviewmultipleviewtypesadapter.DataBindAdapter baseContext, Activity activity) {
        super(baseContext);
        this.activity = activity;
    }

    public CompletedAdventureAdapter adapter;
    public RecyclerView recycler;

    @Override
    public int getItemCount() {
        // All completed adventures share one grid row, so the section shows 0 or 1 items.
        return completedAdventures.isEmpty() ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.binder_completed, parent, false);
        CompletedViewHolder completedViewHolder = new CompletedViewHolder(v);

        adapter = new CompletedAdventureAdapter(activity);
        adapter.setAdventures(completedAdventures);
        // Both the adapter and the recycler must be assigned before setUpLayoutManager runs,
        // because that method reads both fields and would throw on null.
        recycler = CompletedViewHolder.getCompletedRecycler(completedViewHolder);
        setUpLayoutManager();

        CompletedViewHolder.getCompletedRecycler(completedViewHolder).setAdapter(adapter);
        return completedViewHolder;
    }

    /**
     * The span lookup receives the adapter's item count as it stands when this is called. A later
     * change to the list does not reach an existing lookup unless this method runs again.
     */
    public final void setUpLayoutManager() {
        GridLayoutManager llm = new GridLayoutManager(activity, AdventureManager.maxSlots);
        llm.setSpanSizeLookup(new AdventureSpanSizeLookup(adapter.getItemCount()));
        recycler.setLayoutManager(llm);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CompletedViewHolder completedViewHolder = (CompletedViewHolder) viewHolder;
    }

    public class CompletedViewHolder extends RecyclerView.ViewHolder {
        public final RecyclerView completedRecycler;

        public CompletedViewHolder(@NonNull View itemView) {
            super(itemView);
            completedRecycler = itemView.findViewById(R.id.completed_adventures_recycler_view);
        }

        /**
         * A static accessor for the holder's recycler, used in newViewHolder to reach the grid.
         */
        public static RecyclerView getCompletedRecycler(CompletedViewHolder completedViewHolder) {
            return completedViewHolder.completedRecycler;
        }
    }
}
