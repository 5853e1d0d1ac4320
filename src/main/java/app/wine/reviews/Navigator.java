/*
 * Holds the context a review row needs to start the profile screen, so adapters can pass a tapped
 * author's user id to ActivityLauncher without keeping their own context.
 */
package app.wine.reviews;

import android.content.Context;

import app.ui.navigation.ActivityLauncher;

/**
 * Where the wine page's review tabs lead: a review's author opens that user's profile.
 */
public class Navigator {
    public final Context context;

    public Navigator(Context context) {
        this.context = context;
    }

    public void openUserProfile(long userId) {
        ActivityLauncher.openUserProfile(context, userId);
    }
}
