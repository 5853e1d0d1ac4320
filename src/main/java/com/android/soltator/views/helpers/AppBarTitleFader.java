/*
 * Fades a toolbar's title and subtitle as an AppBarLayout collapses, and is registered as that
 * bar's offset listener. The constructor stores the toolbar and reads the platform status bar
 * height once. On each offset change it works out how much of the app bar is still visible above
 * the toolbar and status bar. It hides the text when the bar is fully expanded and makes it more
 * opaque as that space shrinks.
 */
package com.android.soltator.views.helpers;

import android.graphics.Color;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;

public class AppBarTitleFader implements AppBarLayout.OnOffsetChangedListener
{
    /**
     * The toolbar whose title and subtitle colours are changed; its measured height also scales
     * the fade.
     */
    public final Toolbar toolbar;
    /**
     * Height in pixels of the system status bar, or 0 when the platform dimension cannot be found.
     */
    public final int statusBarHeight;

    public AppBarTitleFader(Toolbar toolbar)
    {
        this.toolbar = toolbar;
        // getIdentifier returns 0 when no such resource exists, and the check below treats that
        // case as no status bar.
        int statusBarHeightId = toolbar.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (statusBarHeightId > 0)
            statusBarHeight = toolbar.getResources().getDimensionPixelSize(statusBarHeightId);
        else
            statusBarHeight = 0;
    }


    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset)
    {
        // The offset is 0 when the bar is fully expanded and grows more negative as it collapses.
        // For example, with an app bar of 600, a toolbar of 168, a status bar of 72 and an offset
        // of -200, height = 600-168-72-200 = 160.
        int height = appBarLayout.getMeasuredHeight() - toolbar.getMeasuredHeight() - statusBarHeight + offset;

        String message = "appbar offset: " + offset;
        String message3 = "toolbar height:" + toolbar.getMeasuredHeight();
        String message4 = "appBar height:" + appBarLayout.getMeasuredHeight();

        // A fully expanded bar shows no toolbar text; returning here skips the fade calculation.
        if (offset == 0){
            toolbar.setTitleTextColor(Color.TRANSPARENT);
            toolbar.setSubtitleTextColor(Color.TRANSPARENT);
            return;
        }

        // A negative height means the toolbar already covers the space, so the colours keep
        // whatever value they were last given.
        if (height >= 0)
        {
            // Example: toolbar 168, height 100 gives 168*100/255 = 65, so alpha is 190; the value
            // is clamped to 0..255.
            int alpha = (int) (toolbar.getMeasuredHeight() * height / 255f);
            alpha = Math.max(0, 255 - alpha);
            int color = Color.argb(alpha, 255, 255, 255);

            String message2 = new StringBuilder("title alpha = ").append(Color.alpha(color)).toString();

            toolbar.setTitleTextColor(color);
            toolbar.setSubtitleTextColor(color);
        }
    }
}
