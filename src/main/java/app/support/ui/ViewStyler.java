/*
 * Walks a view tree depth-first and sets the typeface of every TextView from the font asset path
 * in the shared UI settings. When no font is set, nothing changes.
 */
package app.support.ui;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import lib.support.ui.module.UiModule;

/**
 * Applies the font the host set up the desk with to the texts of a support view.
 */
public final class ViewStyler {
    private ViewStyler() {}

    public static void style(View view) {
        String font = UiModule.instance.uiSettings.font;
        if (view == null || font == null) {
            return;
        }
        // A TextView is styled but not descended into, and other views that are not groups are
        // skipped. Each styled view gets a newly created Typeface.
        if (view instanceof TextView) {
            ((TextView) view).setTypeface(Typeface.createFromAsset(view.getContext().getAssets(), font));
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                style(group.getChildAt(i));
            }
        }
    }
}
