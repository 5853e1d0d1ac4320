package com.android.vivino.views;

import android.view.View;

/**
 * Fades views in and out.
 */
public class AnimationUtils {
    public static final long DURATION = 200;

    public static void showView(View view) {
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1f).setDuration(DURATION).setListener(null).start();
    }

    public static void hideView(View view) {
        view.animate().alpha(0f).setDuration(DURATION).withEndAction(() -> view.setVisibility(View.GONE)).start();
    }
}
