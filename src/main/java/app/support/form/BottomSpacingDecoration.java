/*
 * Adds 80dp of bottom space under the last adapter row of a RecyclerView, but only while the
 * screen's skip bubble is visible. Every other row keeps the offsets it already has, as does any
 * view with no adapter position or no adapter.
 */
package app.support.form;

import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class BottomSpacingDecoration
        extends RecyclerView.ItemDecoration
{
    public final ViewUpdater screen;

    public BottomSpacingDecoration(ViewUpdater screen)
    {
        this.screen = screen;
    }

    @Override
    public void getItemOffsets(
            @NonNull Rect outRect,
            @NonNull View view,
            @NonNull RecyclerView parent,
            @NonNull RecyclerView.State state
    )
    {
        int position = parent.getChildAdapterPosition(view);
        // the view has no adapter position
        if (position == -1) return;

        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null) return;

        // Only VISIBLE counts here; INVISIBLE and GONE both leave the offsets unchanged.
        if (!(this.screen.skipBubble.getVisibility() == View.VISIBLE))
        {
            return;
        }
        if (position != adapter.getItemCount() - 1)
        {
            return;
        }
        // TypedValue scales the 80dp by the display density and the cast truncates the result, so
        // a density of 2.0 gives 160 px. Left, top and right are kept exactly as passed in.
        int bubbleOffset = (int) TypedValue
                .applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        80,
                        parent.getContext().getResources().getDisplayMetrics()
                );
        outRect.set(outRect.left, outRect.top, outRect.right, bubbleOffset);
    }
}
