/*
 * Handles a tap on an active-adventure row: it opens WineAdventureActivity for the adventure at
 * the holder's current position, then records a profile list-item analytics event.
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

public class ActiveAdventureClickListener extends ThrottledClickListener {
    public final ActiveAdventureAdapter adapter;
    public final ActiveAdventureAdapter.ActiveViewHolder holder;

    public ActiveAdventureClickListener(ActiveAdventureAdapter adapter, ActiveAdventureAdapter.ActiveViewHolder holder) {
        super(1000L);
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onDebouncedClick(View v) {
        // Read at click time because the holder is reused for different rows. A negative value
        // such as RecyclerView.NO_POSITION means the row is not bound to current data, so the
        // click is dropped.
        int adapterPosition = holder.getAdapterPosition();
        if (adapterPosition < 0) {
            return;
        }
        UserAdventure userAdventure = adapter.adventures.get(adapterPosition);
        Intent intent = new Intent(adapter.context, WineAdventureActivity.class);
        intent.putExtra("ARG_ADVENTURE_ID", userAdventure.adventure.id);
        adapter.context.startActivity(intent);
        CoreApplication.instance.trackEvent(EventTracker.AnalyticsEvent.PROFILE_BUTTON_LIST_ITEM, new Serializable[]{"List", "Adventure"});
    }
}
