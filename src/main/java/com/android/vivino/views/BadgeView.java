/*
 * Builds the badge on a rounded GradientDrawable and inserts it into the target's parent next to
 * the target, but only on the first show. The position must be set before that first show; later
 * calls to setBadgePosition don't move an attached badge.
 */
package com.android.vivino.views;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A small rounded label ("New") pinned beside a target view: shown and hidden on demand. It joins
 * the target's parent the first time it is shown.
 */
public class BadgeView extends TextView {
    public static final int POSITION_TOP_LEFT = 1;
    public static final int POSITION_TOP_RIGHT = 2;

    public final View target;
    public int badgePosition = POSITION_TOP_RIGHT;
    public final GradientDrawable background = new GradientDrawable();

    public BadgeView(Context context, View target) {
        super(context);
        this.target = target;
        // Converts 8 dp to pixels, e.g. 16 px at density 2; the padding below is 4 dp, 8 px at
        // that density.
        background.setCornerRadius(8 * context.getResources().getDisplayMetrics().density);
        setBackground(background);
        // setTextSize(float) takes sp.
        setTextSize(10);
        int pad = (int) (4 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, 0, pad, 0);
        // Starts gone and without a parent until show is called.
        setVisibility(View.GONE);
    }

    public void setBadgeBackgroundColor(int color) {
        background.setColor(color);
    }

    public void setBadgePosition(int position) {
        this.badgePosition = position;
    }

    public void show() {
        // Attaches itself only once, and only when the target sits in a ViewGroup; otherwise it
        // just turns visible without a parent.
        if (getParent() == null && target.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) target.getParent();
            int index = parent.indexOfChild(target);
            // TOP_LEFT takes the target's own index, which pushes the target one place right and
            // puts the badge before it; TOP_RIGHT goes just after.
            parent.addView(this, badgePosition == POSITION_TOP_LEFT ? index : index + 1,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }
}
