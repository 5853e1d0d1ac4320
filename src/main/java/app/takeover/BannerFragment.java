/*
 * Base class for full-screen takeover banners. setupViews tracks the show event and wires the
 * close button to a skip. onBannerClicked tracks the action, reports a click, and then runs the
 * subclass's onAction. Both paths report through sendAction, which stamps the action on the server
 * banner and posts it on a new background thread.
 */
package app.takeover;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.android.vivino.jsonModels.Banner;
import com.android.vivino.jsonModels.BannerAction;
import com.soltator.android.CoreApplication;
import com.soltator.android.models.BannerType;
import com.soltator.android.models.TakeoverBanner;

import app.api.ApiClient;
import app.tracking.EventTracker;
import soltator.web.app.R;

/**
 * A full-screen banner (WinePromoFragment): shown, then acted on or skipped; each answer is sent
 * back to the server as the banner's action.
 */
public abstract class BannerFragment extends Fragment {

    public abstract BannerType getBannerType();

    /** The analytics name of the banner's action. */
    public abstract String getActionType();

    public abstract void onAction();

    /** The close button skips the banner; showing it is tracked. */
    public void setupViews(View view, TakeoverBanner takeoverBanner, final Banner serverBanner) {
        CoreApplication.instance.trackEvent(EventTracker.AnalyticsEvent.TAKEOVER_BANNER_SHOW, "Type", String.valueOf(getBannerType()));
        view.findViewById(R.id.close).setOnClickListener(v -> {
            sendAction(serverBanner, BannerAction.skip);
            // sendAction returns at once, so finishing the activity does not wait for the post to
            // complete.
            getActivity().supportFinishAfterTransition();
        });
    }

    public void onBannerClicked(Banner serverBanner) {
        CoreApplication.instance.trackEvent(EventTracker.AnalyticsEvent.TAKEOVER_BANNER_ACTION, "Type", String.valueOf(getBannerType()), "Action", getActionType());
        sendAction(serverBanner, BannerAction.click);
        // onAction runs after the click has been handed to its own thread, so a subclass can leave
        // the screen without losing the report.
        onAction();
    }

    /** Posts the banner with the user's action off the main thread; a failed post is dropped. */
    public static void sendAction(final Banner banner, BannerAction action) {
        // The action is written onto the caller's own Banner instance, which therefore carries the
        // last action sent.
        banner.action = action;
        new Thread(() -> {
            try {
                ApiClient.getInstance().getGoRestInterface().postBanner(banner).execute();
            } catch (Exception ignored) {
            }
        }).start();
    }
}
