/*
 * Opens an adventure tapped in a ProfileAdventureAdapter list. It compares the current user id
 * with the adapter's adventureId to choose the screen. If they match, it opens
 * WineAdventureActivity by adventure id and records an analytics event. Otherwise it opens
 * WineAdventureCompareActivity with the whole UserAdventure and that adventureId as "arg_user_id".
 */
package app.adventure;

import android.content.Intent;
import android.view.View;

import com.android.soltator.jsonModels.WineAdventure.UserAdventure;
import com.soltator.android.CoreApplication;

import app.core.ThrottledClickListener;
import app.tracking.EventTracker;

import java.io.Serializable;

import soltator.com.wine_adventure.activities.WineAdventureActivity;
import soltator.com.wine_adventure.activities.WineAdventureCompareActivity;

public class ProfileAdventureClickListener extends ThrottledClickListener {
    public final ProfileAdventureAdapter adapter;
    public final ProfileAdventureAdapter.AdventureViewHolder holder;

    public ProfileAdventureClickListener(ProfileAdventureAdapter adapter, ProfileAdventureAdapter.AdventureViewHolder holder) {
        super(1000L);
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onDebouncedClick(View v) {
        // A negative position means the holder is not bound to a current row, so the tap is
        // dropped.
        int adapterPosition = holder.getAdapterPosition();
        if (adapterPosition < 0) {
            return;
        }
        UserAdventure userAdventure = adapter.adventures.get(adapterPosition);
        Intent intent;
        if (CoreApplication.getCurrentUserId() == adapter.adventureId) {
            intent = new Intent(adapter.activity, WineAdventureActivity.class);
            intent.putExtra("ARG_ADVENTURE_ID", userAdventure.adventure.id);
            // The analytics event is sent only in this branch, not when the compare screen opens.
            CoreApplication.instance.trackEvent(EventTracker.AnalyticsEvent.PROFILE_BUTTON_LIST_ITEM, new Serializable[]{"List", "Adventure"});
        } else {
            intent = new Intent(adapter.activity, WineAdventureCompareActivity.class);
            intent.putExtra("ARG_WINE_USER_ADVENTURE", userAdventure);
            // The same adapter value used in the comparison above is passed on as the user id.
            intent.putExtra("arg_user_id", adapter.adventureId);
        }
        adapter.activity.startActivity(intent);
    }
}
