/*
 * Lets the user swipe compares out of the strip: a swiped item is removed, the strip is rebound
 * after the animation delay, and the parent is told the new count of real items. When only the
 * placeholder is left it is removed too, the busy flag is cleared and the preview restarts.
 */
package app.filter2;

import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.ItemTouchHelper;

import app.helpers.CommonHelpers;

public class SwipeCallback extends ItemTouchHelper.SimpleCallback {
    public final QuickCompareFragment fragment;

    public SwipeCallback(QuickCompareFragment quickCompareFragment, int dragDirs, int swipeDirs) {
        super(dragDirs, swipeDirs);
        fragment = quickCompareFragment;
    }

    @Override
    public int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // the trailing placeholder item cannot be swiped away
        if (viewHolder.getLayoutPosition() == fragment.adapter.getItemCount() - 1) {
            return 0;
        }
        return super.getSwipeDirs(recyclerView, viewHolder);
    }

    /**
     * Reordering by drag is never accepted.
     */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder viewHolder2) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        int layoutPosition = viewHolder.getLayoutPosition();
        CommonHelpers.logConcat("layoutPosition: ", layoutPosition);
        fragment.adapter.removeCompare(layoutPosition);
        fragment.list.postDelayed(new Runnable() {
            @Override
            public void run() {
                fragment.adapter.notifyDataSetChanged();
            }
        }, (long) QuickCompareFragment.animationDuration);
        int count = fragment.adapter.getItemCount();
        // The count still includes the placeholder, so 3 compares plus placeholder, one swiped,
        // leaves 3 and reports 2; with 1 or fewer left only the placeholder can remain, and it is
        // removed.
        if (count > 1) {
            fragment.callback.onFlashModeChanged(count - 1);
        } else {
            fragment.adapter.removeCompare(0);
            fragment.callback.onFlashModeChanged(0);
        }
        if (fragment.adapter.getItemCount() == 0) {
            fragment.compareBusy = false;
            fragment.callback.onPreviewStarted();
        }
    }
}
