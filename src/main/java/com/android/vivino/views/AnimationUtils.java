package com.android.vivino.views;

import android.view.View;

/** Fades views in and out. */
public class AnimationUtils {
    public static final long DURATION = 200;

    public static void showView(View view) {
        if (view == null || view.getVisibility() == View.VISIBLE) {
            return;
        }
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1f).setDuration(DURATION).start();
    }

    public static void hideView(View view) {
        if (view == null) {
            return;
        }
        view.animate().cancel();
        view.setVisibility(View.GONE);
    }
}
