/*
 * A profile section binder that shows one row with two nested lists: the user's adventures and
 * their active adventures. It also has a link to the adventure library and a "new adventures"
 * banner. newViewHolder builds both inner adapters and wires the link, and it picks the layout for
 * the adventures list by its size. bindViewHolder refreshes the banner from the AdventureManager
 * engagement list each time the row is bound. setAdventures swaps the adventures list later and
 * updates the inner adapter and layout when a holder already exists.
 */
package app.adventure.section;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.soltator.jsonModels.WineAdventure.UserAdventure;
import com.soltator.android.CoreApplication;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import soltator.com.wine_adventure.R;

import app.adventure.ActiveAdventureAdapter;
import app.adventure.ProfileAdventureAdapter;
import app.adventure2.AdventureManager;
import app.adventure2.AdventureSpanSizeLookup;
import app.tracking.EventTracker;

public class ProfileAdventuresAdapter extends com.yqritc.recyclerviewmultipleviewtypesadapter.DataBinder {

    public final Activity activity;
    /**
     * The profile owner, compared with the signed-in user to choose the link text and passed to
     * ProfileAdventureAdapter.
     */
    public final long userId;
    public List<UserAdventure> adventures = new ArrayList<>();
    public List<UserAdventure> activeAdventures = new ArrayList<>();

    public ProfileAdventuresAdapter(com.yqritc.recyclerviewmultipleviewtypesadapter.DataBindAdapter baseContext, Activity activity, long userId) {
        super(baseContext);
        this.activity = activity;
        this.userId = userId;
    }

    public ProfileAdventureAdapter adventuresAdapter;
    public RecyclerView adventuresRecycler;
    public ActiveAdventureAdapter activeAdventuresAdapter;

    @Override
    public int getItemCount() {
        // The row appears when either list has entries. Only when both lists are empty does the
        // section have 0 items.
        return adventures.isEmpty() && activeAdventures.isEmpty() ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.binder_profile_adventure, parent, false);
        ProfileViewHolder profileViewHolder = new ProfileViewHolder(v);

        ProfileViewHolder.getShowAll(profileViewHolder).setOnClickListener(view -> {
            Intent i = new Intent();
            // The activity is named by a string, so it is resolved only at runtime. If no such
            // activity is declared, startActivity throws ActivityNotFoundException.
            i.setClassName(activity, "com.android.vivino.activities.WineAdventureLibraryActivity");
            activity.startActivity(i);
            CoreApplication.instance.trackEvent(EventTracker.AnalyticsEvent.PROFILE_BUTTON_LIST_ITEM, new Serializable[]{"List", "Adventure_library"});
        });

        // On another user's profile only the link text changes. The click still opens the same
        // library screen.
        if (CoreApplication.getCurrentUserId() != userId) {
            ProfileViewHolder.getShowAll(profileViewHolder).setText(R.string.wine_adventure_go_to_your_adventure);
        }

        adventuresAdapter = new ProfileAdventureAdapter(activity, userId);
        adventuresAdapter.setAdventures(adventures);
        // The recycler field has to be set before updateLayoutManager, which reads it together
        // with adventuresAdapter.
        adventuresRecycler = ProfileViewHolder.getAdventuresRecycler(profileViewHolder);
        updateLayoutManager();

        ProfileViewHolder.getAdventuresRecycler(profileViewHolder).setAdapter(adventuresAdapter);

        activeAdventuresAdapter = new ActiveAdventureAdapter(activity);
        activeAdventuresAdapter.setAdventures(activeAdventures);
        profileViewHolder.activeAdventuresRecycler.setAdapter(activeAdventuresAdapter);

        return profileViewHolder;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ProfileViewHolder holder = (ProfileViewHolder) viewHolder;
        // The banner is rebuilt on every bind, so its count follows the current engagement list
        // and not the state at creation.
        List<UserAdventure> engagementAdventures = AdventureManager.getInstance().getEngagementAdventures();
        if (engagementAdventures.isEmpty()) {
            ProfileViewHolder.getNewAdventuresGroup(holder).setVisibility(View.GONE);
        } else {
            // The size both picks the plural form and fills the format argument. For example, 1
            // picks the singular form and 3 picks the plural form showing 3.
            CharSequence quantityString = activity.getResources().getQuantityString(R.plurals.wine_adventure_new_adventures, engagementAdventures.size(), engagementAdventures.size());
            holder.newAdventuresText.setText(quantityString);
            ProfileViewHolder.getNewAdventuresGroup(holder).setVisibility(View.VISIBLE);
        }
    }

    // More than four adventures scroll horizontally; fewer are laid out in a grid.
    public final void updateLayoutManager() {
        // Exactly four adventures still uses the grid. With maxSlots columns,
        // AdventureSpanSizeLookup gets the same count, for example 3 when three adventures are
        // shown.
        if (adventuresAdapter.getItemCount() > 4) {
            LinearLayoutManager layout = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
            adventuresRecycler.setLayoutManager(layout);
        } else {
            GridLayoutManager gridManager = new GridLayoutManager(activity, AdventureManager.maxSlots);
            gridManager.setSpanSizeLookup(new AdventureSpanSizeLookup(adventuresAdapter.getItemCount()));
            adventuresRecycler.setLayoutManager(gridManager);
        }
    }

    /**
     * Before any holder exists this only stores the list, which newViewHolder later passes to the
     * new inner adapter. Once a holder exists, the list is assigned straight into the inner
     * adapter, which is refreshed and its layout rechosen, since the count may cross the four-item
     * threshold. The active adventures list is not touched here.
     */
    public void setAdventures(List<UserAdventure> adventures) {
        this.adventures = adventures;
        if (adventuresAdapter != null) {
            adventuresAdapter.adventures = adventures;
            adventuresAdapter.notifyDataSetChanged();
            updateLayoutManager();
        }
        // Notifying the outer adapter makes it read getItemCount again, so the row can appear or
        // disappear as the lists go between empty and non-empty.
        sectionAdapter.notifyDataSetChanged();
    }

    /**
     * Only looks up the row's views. The static accessors below return three of them.
     */
    public class ProfileViewHolder extends RecyclerView.ViewHolder {
        public final Group newAdventuresGroup;
        public final RecyclerView profileAdventuresRecycler;
        public final RecyclerView activeAdventuresRecycler;
        public final TextView showAll;
        public final TextView newAdventuresText;

        public ProfileViewHolder(@NonNull View itemView) {
            super(itemView);
            profileAdventuresRecycler = itemView.findViewById(R.id.profile_adventures_recycler_view);
            activeAdventuresRecycler = itemView.findViewById(R.id.profile_active_adventures_recycler_view);
            showAll = itemView.findViewById(R.id.show_all);
            newAdventuresText = itemView.findViewById(R.id.new_adventures);
            newAdventuresGroup = itemView.findViewById(R.id.new_adventures_group);
        }

        public static TextView getShowAll(ProfileViewHolder profileViewHolder) {
            return profileViewHolder.showAll;
        }

        public static RecyclerView getAdventuresRecycler(ProfileViewHolder profileViewHolder) {
            return profileViewHolder.profileAdventuresRecycler;
        }

        public static Group getNewAdventuresGroup(ProfileViewHolder holder) {
            return holder.newAdventuresGroup;
        }
    }
}
