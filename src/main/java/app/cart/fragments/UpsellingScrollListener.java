/*
 * Decides on every scroll whether the fragment's separate action view is shown. It always hides
 * the view while the bottom sheet is not expanded. When expanded, it hides the view only while the
 * list is at its top, row 1 is laid out, and row 1's top lies below a threshold. Otherwise the
 * view is shown.
 */
package app.cart.fragments;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.soltator.android.marketsection.R;

public class UpsellingScrollListener extends RecyclerView.OnScrollListener {
    public final UpsellingFragment fragment;
    public final LinearLayoutManager linearLayoutManager;

    public UpsellingScrollListener(UpsellingFragment uf, LinearLayoutManager llm) {
        fragment = uf;
        linearLayoutManager = llm;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        boolean show = true;
        if (fragment.sheetState == BottomSheetBehavior.STATE_EXPANDED) {
            int first = linearLayoutManager.findFirstVisibleItemPosition();
            View view = linearLayoutManager.findViewByPosition(1);
            if (first < 1 && view != null) {
                // The threshold is the bar height minus the negative margin plus the action top
                // padding. For example, 112 − 24 + 16 gives 104. Row 1 with its top at 150 hides
                // the view, and at 90 shows it.
                int hideOffset = fragment.actionBarHeight - (int) fragment.getResources().getDimension(R.dimen.upselling_negative_margin) + (int) fragment.getResources().getDimension(R.dimen.upselling_action_top_padding);
                if (view.getTop() > hideOffset) {
                    show = false;
                }
            }
        } else {
            show = false;
        }
        if (show) {
            fragment.upsellActionView.setAlpha(1);
            fragment.upsellActionView.setVisibility(View.VISIBLE);
        } else {
            fragment.upsellActionView.setAlpha(0);
            fragment.upsellActionView.setVisibility(View.GONE);
        }
    }
}
