/*
 * Fades a target view in and out as a RecyclerView scrolls, driven by the top of the first visible
 * item. The view is fully opaque when that top is at startOffset and fully transparent a
 * ship_to_display_delta lower, and it takes clicks only while item 0 is in that band.
 */
package app.account.helpers;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.android.views.R;

public final class ShipToScrollListener extends RecyclerView.OnScrollListener {

    public final float startOffset;
    
    public final Context context;

    public final View targetView;

    public final View.OnClickListener clickListener;

    public ShipToScrollListener(Context context, 
                         float startOffset, 
                         View targetView, 
                         View.OnClickListener clickListener) {
        this.context = context;
        this.startOffset = startOffset;
        this.targetView = targetView;
        this.clickListener = clickListener;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // The cast assumes a LinearLayoutManager. Any other layout manager throws a
        // ClassCastException here.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
        float distance = context.getResources().getDimension(R.dimen.ship_to_display_delta);
        float stopOffset = startOffset - distance;
        View firstChild = null;
        float treshold = 0;
        firstChild = linearLayoutManager.findViewByPosition(firstItemPosition);
        // With no view at that position, the alpha and listener keep their last values.
        if(firstChild != null) {
            treshold = firstChild.getTop();
            if (firstItemPosition == 0 &&
                    treshold >= stopOffset) {
                // Example: startOffset 200 and distance 100 give stopOffset 100. A top of 150
                // gives alpha 0.5, and a top of 200 gives 1.
                float alpha = (treshold - stopOffset) / distance;
                targetView.setAlpha(alpha);
                targetView.setOnClickListener(clickListener);
            } else {
                // Clearing the listener stops the transparent view from reacting to taps.
                targetView.setAlpha(0f);
                targetView.setOnClickListener(null);
            }
        }
    }
}
