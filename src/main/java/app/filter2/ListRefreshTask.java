/*
 * Loads a worth-tasting band on a background thread the same way ListLoadTask loads the wishlist
 * band. On success, while the fragment's activity is alive, it sets the band's loading flag and
 * redraws its first item on the UI thread.
 */
package app.filter2;

import app.cart.fragments.LoadListener;
import app.market.bands.WorthTastingBand;

import java.io.IOException;

public class ListRefreshTask implements Runnable {
    public final WorthTastingBand task;
    public final UserProfileFragment fragment;

    public ListRefreshTask(UserProfileFragment fragment, WorthTastingBand task) {
        this.fragment = fragment;
        this.task = task;
    }

    @Override
    public synchronized void run() {
        // An IOException from load2 and an onError callback are both ignored, so a failed load
        // triggers no redraw.
        try {
            WorthTastingBand task = this.task;
            task.load2(new LoadListener() {
                @Override
                public void onSuccess() {
                    if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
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
}
