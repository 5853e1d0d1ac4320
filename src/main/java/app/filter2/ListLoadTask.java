package app.filter2;

import app.cart.fragments.LoadListener;
import app.market.bands.WishlistBand;

import java.io.IOException;

/**
 * Loads the wishlist band off the UI thread and marks it loaded on success.
 */
public class ListLoadTask implements Runnable {
    public final WishlistBand task;
    public final UserProfileFragment fragment;

    public ListLoadTask(UserProfileFragment fragment, WishlistBand task) {
        this.fragment = fragment;
        this.task = task;
    }

    @Override
    public synchronized void run() {
        try {
            WishlistBand task = this.task;
            // IOException and onError are both ignored, so on failure the band stays not loaded
            // and is never refreshed.
            task.load2(new LoadListener() {
                @Override
                public void onSuccess() {
                    // The fragment may be detached by the time loading finishes, so UI work is
                    // skipped then.
                    if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
                        fragment.getActivity().runOnUiThread(() -> {
                            // The loaded flag and notifyItemChanged(0) run on the UI thread, as
                            // adapter changes must.
                            task.loaded = true;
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
