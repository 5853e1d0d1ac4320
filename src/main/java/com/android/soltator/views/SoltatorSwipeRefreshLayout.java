/*
 * A SwipeRefreshLayout that sets its four indicator colours from colour resources once inflation
 * finishes, and exposes isInRefreshState and setInRefreshState as direct pass-throughs to
 * isRefreshing and setRefreshing.
 */
package com.android.soltator.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.soltator.android.views.R;

public class SoltatorSwipeRefreshLayout extends SwipeRefreshLayout {

    public SoltatorSwipeRefreshLayout(Context context) {
        super(context);
    }

    public SoltatorSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Set colors for refresh.
     */
    private void setColorSchemeResources() {
        // Each colour resource is one step of the spinning indicator's colour cycle.
        setColorSchemeResources(R.color.swipe_refresh_layout_indicator_color_1,
                R.color.swipe_refresh_layout_indicator_color_2,
                R.color.swipe_refresh_layout_indicator_color_3,
                R.color.swipe_refresh_layout_indicator_color_4);
    }

    public boolean isInRefreshState() {
        return this.isRefreshing();
    }

    /**
     * onFinishInflate runs only when the view is built from XML, so an instance created with
     * either constructor in code keeps the default colours.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // isInEditMode is true in the layout editor preview, where the colours are skipped and
        // applied only at run time.
        if (!isInEditMode()) {
            setColorSchemeResources();
        }
    }

    public void setInRefreshState(boolean refresh) {
        this.setRefreshing(refresh);
    }

    
}
