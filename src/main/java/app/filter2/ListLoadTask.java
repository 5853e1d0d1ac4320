/*
 * Adds two market bands to a user profile's adapter group and loads each one on its own background
 * thread. addShopBands does nothing unless the shop is launched in the user's country. Otherwise
 * it gives a wishlist band and a worth-tasting band their titles and profile tracking values,
 * appends them in that order, and starts one thread per band. run loads the wishlist band and, on
 * success, sets its loading flag and redraws its first item on the UI thread.
 */
package app.filter2;

import com.android.vivino.MainApplication;

import app.account.helpers.TrackingSource;
import app.cart.fragments.LoadListener;
import app.market.bands.WorthTastingBand;
import app.tracking.EventTracker;
import app.market.bands.WishlistBand;

import java.io.IOException;

import soltator.web.app.R;

public class ListLoadTask implements Runnable {
    public final WishlistBand task;
    public final UserProfileFragment fragment;

    public ListLoadTask(UserProfileFragment fragment, WishlistBand task) {
        this.fragment = fragment;
        this.task = task;
    }

    @Override
    public synchronized void run() {
        // An IOException from load2 is swallowed, and onError is empty, so nothing more happens
        // when a load fails.
        try {
            WishlistBand task = this.task;
            task.load2(new LoadListener() {
                @Override
                public void onSuccess() {
                    // Skips the UI update when the fragment is detached or its activity is
                    // finishing, since no activity is left to post to.
                    if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
                        // runOnUiThread moves the band change and adapter notification off the
                        // loading thread onto the main thread.
                        fragment.getActivity().runOnUiThread(() -> {
                            task.loading = true;
                            task.notifyItemChanged(0);
                        });
                    }
                }

                @Override
                public void onError() {
                }
            });
        } catch (IOException ignore) {
        }
    }

    /** The profile's shop bands, added after the recently scanned wines (from UserProfileFragment.loadProfile). */
    public static void addShopBands(UserProfileFragment fragment) {
        if (MainApplication.isShopLaunchedInCountry()) {
          WishlistBand wishlistBand = new WishlistBand(fragment.adapterGroup, fragment.getActivity(), fragment.getActivity().getSupportFragmentManager());
          wishlistBand.titleRes = R.string.your_wishlisted_wines_ready_to_buy;
          wishlistBand.showBandType = EventTracker.AnalyticsEvent.PROFILE_BAND_SHOW;
          wishlistBand.actionBandType = EventTracker.AnalyticsEvent.PROFILE_BAND_ACTION;
          wishlistBand.sectionType = TrackingSource.PROFILE;
          wishlistBand.hidden = false;
          // Bands are appended after whatever the group already holds, so the order of these calls
          // decides their positions.
          fragment.adapterGroup.add(wishlistBand);
          // The band is added to the group before its load thread starts, so it is already there
          // when a success callback redraws it.
          new Thread(new ListLoadTask(fragment, wishlistBand)).start();
          WorthTastingBand worthTastingBand = new WorthTastingBand(fragment.adapterGroup, fragment.getActivity(), fragment.getActivity().getSupportFragmentManager());
          worthTastingBand.titleRes = R.string.restock_your_favorites;
          worthTastingBand.showBandType = EventTracker.AnalyticsEvent.PROFILE_BAND_SHOW;
          worthTastingBand.actionBandType = EventTracker.AnalyticsEvent.PROFILE_BAND_ACTION;
          worthTastingBand.sectionType = TrackingSource.PROFILE;
          worthTastingBand.hidden = false;
          fragment.adapterGroup.add(worthTastingBand);
          new Thread(new ListRefreshTask(fragment, worthTastingBand)).start();
        }
    }
}
