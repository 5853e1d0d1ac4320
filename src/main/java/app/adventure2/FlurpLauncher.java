/*
 * Opens FlurpActivity to show adventure progress. A fast downward fling on a touch area, or a
 * direct showFlurp call, takes a snapshot of the container as the activity's background. It then
 * starts the activity with the adventures and their challenges. toFlurpTypes maps each adventure
 * to a FlurpType from its recent state, and getStatusBarHeight supplies the height to trim from
 * the top of the snapshot.
 */
package app.adventure2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.android.soltator.jsonModels.WineAdventure.Adventure;
import com.android.soltator.jsonModels.WineAdventure.Challenge;
import com.android.soltator.jsonModels.WineAdventure.Type;
import com.android.soltator.jsonModels.WineAdventure.UserAdventure;
import com.soltator.android.CoreApplication;

import app.tracking.EventTracker;

import androidx.core.util.Pair;
import androidx.core.view.GestureDetectorCompat;

import java.util.ArrayList;
import java.util.List;

import soltator.com.wine_adventure.activities.FlurpActivity;
import soltator.com.wine_adventure.models.FlurpType;

public class FlurpLauncher {
    public static String getTag() {
        return "i";
    }

    /**
     * Assigned at the end of the constructor; the touch listener reads it only when touches
     * arrive, which is after construction.
     */
    public GestureDetectorCompat gestureHandler;

    public FlurpLauncher(final Activity activity, final ViewGroup container, final View touchArea, final List<Pair<UserAdventure, Challenge>> aAdventures) {
        touchArea.setOnTouchListener((v, event) -> {
            // When the detector's onTouchEvent returns true, as the fling handler below makes it
            // do for a fast downward fling, the touch is consumed; otherwise false lets it pass
            // through.
            if (gestureHandler.onTouchEvent(event)) {
                showFlurp(activity, container, aAdventures, false, null);

                // Tracked with the number of pairs, so 2 pairs send a total of 2.
                CoreApplication.instance.trackEvent(EventTracker.AnalyticsEvent.APP_FLURP_ACTION, "action", "show_flurp", "total", aAdventures.size());

                return true;
            }

            return false;
        });

        gestureHandler = new GestureDetectorCompat(activity, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                FlurpLauncher.getTag();
                String message = "velocityY: " + String.valueOf(velocityY);
                // Only a fast downward fling opens the flurp
                return velocityY > 2500;
            }
        });
    }

    public static int getStatusBarHeight() {
        int statusBarHeight = 0;
        // Looks up the platform status_bar_height dimension. An id of 0 means it was not found, so
        // the height stays 0 and the snapshot is not cropped.
        int resourceId = CoreApplication.instance.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = CoreApplication.instance.getResources().getDimensionPixelSize(resourceId);
        }

        return statusBarHeight;
    }

    public static void showFlurp(final Activity activity, final ViewGroup container, final List<Pair<UserAdventure, Challenge>> aAdventures, final boolean fab, final ArrayList<FlurpType> aFlurpTypes) {
        // Nothing is posted or launched for an empty list.
        if (aAdventures.isEmpty()) {
            return;
        }

        final ArrayList<UserAdventure> userAdventures = new ArrayList<>();
        final ArrayList<Challenge> challenges = new ArrayList<>();
        // Splits the pairs into two lists in the same order, so index i in each list comes from
        // the same pair.
        for (Pair<UserAdventure, Challenge> pair : aAdventures) {
            userAdventures.add(pair.first);
            challenges.add(pair.second);
        }

        // Runs later on the container's UI thread, and does nothing if the activity is finishing
        // by then.
        container.post(() -> {
            if (activity.isFinishing()) {
                return;
            }

            // Snapshot the screen below the status bar as the flurp background
            container.setDrawingCacheEnabled(true);
            // Drops any stale cache so getDrawingCache renders the current screen.
            container.destroyDrawingCache();
            container.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_LOW);
            final Bitmap bitmap = container.getDrawingCache();
            // Crops the status bar off the top: a 1080x1920 bitmap with a 63 px bar becomes
            // 1080x1857, starting at y 63. The result goes into FlurpActivity's static field
            // before that activity is started.
            FlurpActivity.backgroundBitmap = Bitmap.createBitmap(bitmap, 0, getStatusBarHeight(), bitmap.getWidth(), bitmap.getHeight() - getStatusBarHeight());
            container.setDrawingCacheEnabled(false);

            Intent intent = new Intent(activity, FlurpActivity.class);
            intent.putExtra("ARG_WINE_USER_ADVENTURE", userAdventures);
            intent.putExtra("ARG_CHALLENGE", challenges);
            intent.putExtra("ARG_FAB", fab);

            if (aFlurpTypes != null) {
                intent.putExtra("flurp types", aFlurpTypes);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            // The request code comes back in the calling activity's onActivityResult.
            activity.startActivityForResult(intent, 35877);
        });
    }

    public static ArrayList<FlurpType> toFlurpTypes(List<UserAdventure> adventures) {
        ArrayList<FlurpType> flurpTypes = new ArrayList<>();

        for (UserAdventure adventure : adventures) {
            Adventure info = adventure.adventure;
            // The checks run in this order, so a recently started auto-activate adventure wins
            // over completion, and a completed one wins over a recent challenge or unlock. One
            // type is added per adventure, in input order.
            if (AdventureManager.getInstance().hasRecentStart(info) && Type.AUTO_ACTIVATE.equals(info.type)) {
                flurpTypes.add(FlurpType.Type_1);
            } else if (info.completed) {
                flurpTypes.add(FlurpType.Type_4);
            } else if (AdventureManager.getInstance().hasRecentChallenge(info)) {
                flurpTypes.add(FlurpType.Type_3);
            } else if (AdventureManager.getInstance().hasRecentChapterUnlock(info)) {
                flurpTypes.add(FlurpType.Type_2);
            } else {
                flurpTypes.add(FlurpType.Type_5);
            }
        }

        return flurpTypes;
    }
}
