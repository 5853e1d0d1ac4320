/*
 * Restores the raised toolbar when the sheet expands: it sets the fragment's toolbar elevation to
 * 1 and paints the status bar the dark primary color.
 */
package app.cart.fragments;

import com.soltator.android.marketsection.R;

public class ShowToolbarRunnable implements Runnable {
    public final UpsellingFragment fragment;

    public ShowToolbarRunnable(UpsellingFragment upsellingFragment) {
        fragment = upsellingFragment;
    }

    @Override
    public void run() {
        androidx.core.view.ViewCompat.setElevation(fragment.toolbar, 1.0F);
        fragment.setStatusBarColor(androidx.core.content.ContextCompat.getColor(fragment.activity, R.color.colorPrimaryDark));
    }
}
