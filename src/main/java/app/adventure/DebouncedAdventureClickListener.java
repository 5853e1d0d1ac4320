/*
 * Opens an adventure from an AdventureAdapter card, both times with a zoom transition. A
 * preview-type adventure goes to WineAdventureCompareActivity with the whole UserAdventure
 * attached; any other type goes to WineAdventureActivity by id.
 */
package app.adventure;

import android.content.Intent;
import android.view.View;

import com.android.soltator.jsonModels.WineAdventure.Type;
import com.android.soltator.jsonModels.WineAdventure.UserAdventure;

import app.core.ThrottledClickListener;

import soltator.com.wine_adventure.R;
import soltator.com.wine_adventure.activities.WineAdventureActivity;
import soltator.com.wine_adventure.activities.WineAdventureCompareActivity;

public class DebouncedAdventureClickListener extends ThrottledClickListener {
    public final AdventureAdapter adapter;
    public final AdventureAdapter.AdventureViewHolder holder;

    public DebouncedAdventureClickListener(AdventureAdapter adapter, AdventureAdapter.AdventureViewHolder holder) {
        super(1000L);
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onDebouncedClick(View v) {
        int adapterPosition = holder.getAdapterPosition();
        // A negative position means the holder is not bound to a current row, so the tap is
        // dropped.
        if (adapterPosition < 0) {
            return;
        }
        UserAdventure userAdventure = adapter.adventures.get(adapterPosition);
        Intent intent;
        // Calling equals on the constant also handles a null type, which takes the
        // WineAdventureActivity branch.
        if (!Type.PREVIEW.equals(userAdventure.adventure.type)) {
            intent = new Intent(adapter.activity, WineAdventureActivity.class);
            intent.putExtra("ARG_ADVENTURE_ID", userAdventure.adventure.id);
        } else {
            intent = new Intent(adapter.activity, WineAdventureCompareActivity.class);
            intent.putExtra("ARG_WINE_USER_ADVENTURE", userAdventure);
        }
        adapter.activity.startActivity(intent);
        // Must come right after startActivity so the zoom animations apply to that transition.
        adapter.activity.overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
    }
}
