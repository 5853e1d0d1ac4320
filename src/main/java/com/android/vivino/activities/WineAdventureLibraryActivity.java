/*
 * Adds the library fragment once, registers on the event bus, then queues SyncAdventuresJob, in
 * that order, so the subscriber is in place before the job can post its AdventureSpare event. The
 * event handler asks the fragment to refresh, and onDestroy ends the subscription.
 */
package com.android.vivino.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.android.vivino.MainApplication;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.adventure.model.AdventureSpare;
import app.sync.jobs.SyncAdventuresJob;
import soltator.com.wine_adventure.R;
import soltator.com.wine_adventure.fragments.WineAdventureLibraryFragment;

/**
 * Hosts the adventure library. Syncs the user's adventures on open and shows them again once the
 * sync has stored them.
 */
public class WineAdventureLibraryActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wine_adventure_library);
        setTitle(R.string.wine_adventures);
        // A recreated activity gets its fragment back from the FragmentManager, so adding only on
        // a fresh start avoids a second copy in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, new WineAdventureLibraryFragment()).commitNow();
        }
        EventBus.getDefault().register(this);
        MainApplication.jobManager.addJobInBackground(new SyncAdventuresJob());
    }

    @Override
    protected void onDestroy() {
        // Without unregistering, the bus would keep this destroyed activity as a subscriber.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AdventureSpare adventuresSynced) {
        Fragment library = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // Only a resumed fragment is refreshed by hand; a paused one runs onResume itself when it
        // comes back.
        if (library != null && library.isResumed())
            library.onResume();
    }
}
