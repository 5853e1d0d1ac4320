/*
 * Shows and hides views with an alpha fade, and swaps text or images by fading out, changing the
 * content and fading back in.
 */
package com.android.vivino.views;

import android.view.View;

/** Fades views in and out. */
public class AnimationUtils {
    /**
     * Milliseconds per fade; a text or image swap runs two fades, 400 ms in all.
     */
    public static final long DURATION = 200;

    public static void showView(View view) {
        // A view that is already visible is left alone, so a repeat call doesn't restart the fade
        // from zero.
        if (view == null || view.getVisibility() == View.VISIBLE) {
            return;
        }
        // Alpha is set to 0 before the view becomes visible, so it never flashes at full opacity.
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1f).setDuration(DURATION).start();
    }

    public static void hideView(View view, View... more) {
        hideView(view);
        for (View other : more) {
            hideView(other);
        }
    }

    /** Fades the text out, swaps it and fades it back in. */
    public static void changeText(android.widget.TextView view, String text) {
        view.animate().alpha(0f).setDuration(DURATION).withEndAction(() -> {
            view.setText(text);
            view.animate().alpha(1f).setDuration(DURATION).start();
        }).start();
    }

    public static void changeText(android.widget.TextView view, int resId) {
        changeText(view, view.getContext().getString(resId));
    }

    /** Fades the image out, swaps it and fades it back in. */
    public static void changeImage(android.widget.ImageView view, int resId) {
        view.animate().alpha(0f).setDuration(DURATION).withEndAction(() -> {
            view.setImageResource(resId);
            view.animate().alpha(1f).setDuration(DURATION).start();
        }).start();
    }

    public static void hideView(View view) {
        // No fade here: the view disappears at once.
        if (view == null) {
            return;
        }
        // Cancelling first stops a running fade-in from continuing on a gone view; alpha is left
        // where the cancel stopped it, and showView resets it.
        view.animate().cancel();
        view.setVisibility(View.GONE);
    }
}
