/*
 * Reacts to a level button being checked. It disables the buttons and maps the button id to a
 * level index, falling back to index 1 when that level has no list. It then stores the index,
 * fills the band's texts, and queues a request for the level's items with a TopListCallback.
 */
package app.market.band;

import android.widget.RadioGroup;

import com.android.vivino.MainApplication;
import com.android.soltator.restmanager.vivinomodels.TopListBackend;
import com.soltator.android.marketsection.R;

import app.api.ApiClient;

/**
 * The level has changed, so repopulate the list
 */
public class LevelChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final ComputationalTopListBinder topListAdapter;
    public final ComputationalTopListBinder.TopListViewHolder holder;

    public LevelChangeListener(final ComputationalTopListBinder topListAdapter, ComputationalTopListBinder.TopListViewHolder holder) {
        this.topListAdapter = topListAdapter;
        this.holder = holder;
    }

    @Override
    public void onCheckedChanged(final RadioGroup group, int checkedId) {
        ComputationalTopListBinder.getLogTag();
        topListAdapter.setGroupEnabled(group, false);
        final int level;
        // Button ids map to 0-based indices, level1 to 0 through level2 and level3 to level4 as 3,
        // matching the topLists slots. Any other id, including the -1 of a cleared group, maps to
        // 3.
        if (checkedId == R.id.level1) {
            level = 0;
        } else if (checkedId == R.id.level2) {
            level = 1;
        } else if (checkedId == R.id.level3) {
            level = 2;
        } else {
            level = 3;
        }

        final TopListBackend[] topLists = topListAdapter.topLists;
        int l = level;
        if (topLists[level] == null) {
            // Fall back to the second level if the selected level is unavailable
            if (topLists[1] != null) {
                l = 1;
            } else {
                return;
            }
        }

        // The saved index is the one actually shown. For example, picking level 4 when there is no
        // fourth list stores 1.
        if (checkedId != -1) {
            MainApplication.getPreferences().edit().putInt(topListAdapter.getLevelPrefKey(), l).apply();
        }

        final TopListBackend topListBackend = topListAdapter.topLists[l];

        if(topListBackend==null)
            return;

        topListAdapter.bindLevel(topListBackend, holder);

        holder.titleView.setText(topListAdapter.getTopChartsTitle());
        holder.subtitleView.setText(topListAdapter.getUpdatedEveryText());
        holder.descriptionView.setText(topListBackend.getName());

        // TopListCallback receives the index actually shown and the group, so it can fill the list
        // for that level and re-enable the buttons.
        ApiClient.getInstance().getGoRestInterface().getTopList(topListBackend.getId().toString()).enqueue(new TopListCallback(this, l, group));
    }

}
