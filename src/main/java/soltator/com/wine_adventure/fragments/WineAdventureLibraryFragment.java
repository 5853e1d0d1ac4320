/*
 * Shows the adventure library as one sectioned list and refreshes it from the AdventureManager
 * singleton on every resume. onViewCreated builds the outer adapter, and onResume, which the
 * lifecycle runs after it, fills the completed, active, available and coming-soon sections. The
 * coming-soon list is reordered to follow the order shown last time, and that list is kept for the
 * next resume.
 */
package soltator.com.wine_adventure.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.soltator.jsonModels.WineAdventure.UserAdventure;

import java.util.Collections;
import java.util.List;

import app.adventure2.AdventureManager;
import soltator.com.wine_adventure.R;

import app.adventure.AdventureLibraryAdapter;

public class WineAdventureLibraryFragment extends Fragment {

    /**
     * Built in onViewCreated; onResume reaches each section through it.
     */
    public AdventureLibraryAdapter adapter;
    /**
     * Coming-soon list from the previous resume, null until the first one; used only to order the
     * next list.
     */
    public List<UserAdventure> userAdventures;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_wine_adventure_library, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        RecyclerView rv = view.findViewById(R.id.adventure_library_recycler_view);
        adapter = new AdventureLibraryAdapter(getActivity());
        rv.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();

        //get the data
        List<UserAdventure> completed = AdventureManager.getInstance().getSortedAdventures();
        List<UserAdventure> started = AdventureManager.getInstance().getStartedAdventures();
        List<UserAdventure> notStarted = AdventureManager.getInstance().getAvailableAdventures();
        List<UserAdventure> preview = AdventureManager.getInstance().getPreviewAdventures();

        //set the data
        adapter.completedAdventuresAdapter.completedAdventures = completed;
        // The inner adapter may be null; the section field above is set either way, and the layout
        // manager is rebuilt only when the inner adapter exists.
        if (adapter.completedAdventuresAdapter.adapter != null) {
            adapter.completedAdventuresAdapter.adapter.setAdventures(completed);
            adapter.completedAdventuresAdapter.setUpLayoutManager();
        }
        // The outer row for this section is refreshed whether or not the inner adapter was
        // updated.
        adapter.completedAdventuresAdapter.sectionAdapter.notifyDataSetChanged();

        adapter.activeSection.adventures = started;
        if (adapter.activeSection.innerAdapter != null) {
            adapter.activeSection.innerAdapter.setAdventures(started);
        }
        adapter.activeSection.sectionAdapter.notifyDataSetChanged();

        adapter.availableSection.adventures = notStarted;
        if (adapter.availableSection.innerAdapter != null) {
            adapter.availableSection.innerAdapter.setAdventures(notStarted);
        }
        adapter.availableSection.sectionAdapter.notifyDataSetChanged();

        //keep the order of the previously shown preview list, new entries first
        if (userAdventures != null) {
            // Stable sort: adventures not found in the old list (by indexOf, so by equals) go
            // first in the manager's order, and the rest follow their old positions. With old [A,
            // B, C] and new [C, D, A], D is new and A precedes C, giving [D, A, C].
            Collections.sort(preview, (o1, o2) -> {

                //both negative, return 0
                if (userAdventures.indexOf(o1) == -1 && userAdventures.indexOf(o2) == -1) {
                    return 0;
                }

                //o1 negative, return -1
                if (userAdventures.indexOf(o1) == -1) {
                    return -1;
                }

                //o2 negative, return 1
                if (userAdventures.indexOf(o2) == -1) {
                    return 1;
                }

                return Integer.compare(userAdventures.indexOf(o1), userAdventures.indexOf(o2));
            });
        }

        adapter.comingSoonSection.adventures = preview;
        if (adapter.comingSoonSection.innerAdapter != null) {
            adapter.comingSoonSection.innerAdapter.setAdventures(preview);
        }
        adapter.comingSoonSection.sectionAdapter.notifyDataSetChanged();

        // Remember this order so the next resume keeps it; on the first resume no sort runs.
        userAdventures = preview;
    }
}
