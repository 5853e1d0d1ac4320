/*
 * Vertical linear layout manager that reports its scroll offset from item heights it records after
 * each layout pass, so the offset stays meaningful after earlier rows are no longer attached.
 * onLayoutCompleted stores each attached child's height under its adapter position.
 * computeVerticalScrollOffset adds up the stored heights above the first attached child, plus how
 * far that child sits above the top edge.
 */
package com.soltator.android.views;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

public class LinearLayoutManagerOffset extends LinearLayoutManager {

    public Map<Integer, Integer> itemHeights = new HashMap<>();

    public LinearLayoutManagerOffset(Context context) {
        super(context, VERTICAL, false);
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        if (getChildCount() == 0) {
            return 0;
        }
        final View topVisibleView = getChildAt(0);
        final int position = getPosition(topVisibleView);
        int firstVisiblePosition = position;
        // For example, if the first child is position 3 at y -40 and rows 0 to 2 were recorded at
        // 100 px each, the result is 40 + 300 = 340.
        int drawn = (int) -topVisibleView.getY();
        for (int i = 0; i < firstVisiblePosition; i++) {
            // Positions never laid out count as 0, so the offset comes out lower until those rows
            // have been seen once.
            drawn += itemHeights.containsKey(i) ? itemHeights.get(i) : 0;
        }
        return drawn;
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            int position = getPosition(child);
            itemHeights.put(position, child.getHeight());
        }
    }
}
