/*
 * A horizontally scrolling row of tabs kept in step with a RecyclerView, with one tab for each
 * adapter item. Tapping a tab scrolls the list to that item and selects the tab. Scrolling the
 * list feeds the first visible position and offset to the tab strip, and when scrolling stops the
 * tab of the first fully visible item is selected. setRecyclerView must be called before
 * populateTabStrip or any tab click, because both read recyclerView. Custom views registered with
 * setCustomView take the place of default text tabs at the next population.
 */
package com.android.soltator.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.crashlytics.android.Crashlytics;

import app.wine.reviews.SectionTitle;
import app.ui.fonts.FontLoader;
import app.recycler.sections.SectionedAdapter;

import soltator.web.app.R;

public class CustomTabLayout extends HorizontalScrollView {
    public static final int TAB_VIEW_PADDING_DP = 8;
    public static final int TAB_VIEW_RIGHT_MARGIN_DP = 20;
    public static final int TAB_VIEW_TEXT_SIZE_SP = 13;
    public static final String TAG = CustomTabLayout.class.getSimpleName();
    /**
     * Tab views keyed by item position; any position without an entry gets a default text tab when
     * the strip is populated.
     */
    public SparseArray<View> customViews = new SparseArray();
    /**
     * populateTabStrip selects the tab at this index; later selections overwrite it.
     */
    public int selectedTabIndex = 0;
    /**
     * Holds the tab views as its children, where child i is the tab for adapter item i.
     */
    public final FilterSlidingTabStrip mTabStrip;
    public RecyclerView recyclerView;

    /**
     * A single instance is shared by all tabs; it finds the clicked view's index inside the strip.
     */
    public class TabClickListener implements OnClickListener {
        private TabClickListener() {
        }

        public void onClick(View v) {
            CustomTabLayout.this.selectTab(v);
        }
    }

    public CustomTabLayout(Context context) {
        this(context, null);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHorizontalScrollBarEnabled(false);
        // The view fills the viewport, so a strip narrower than the screen is stretched to full
        // width; the strip is added with match-parent width and wrap-content height.
        setFillViewport(true);
        this.mTabStrip = new FilterSlidingTabStrip(context);
        addView(this.mTabStrip, -1, -2);
    }

    public int getSelectedTabIndex() {
        return this.selectedTabIndex;
    }

    public void setSelectedTabIndex(int tabIndex) {
        this.selectedTabIndex = tabIndex;
    }

    /**
     * Exactly one tab ends up selected and all the others are cleared. An out-of-range position
     * such as -1, which comes back when no item is fully visible, clears every tab.
     */
    public void setSelectedTabView(int position) {
        this.selectedTabIndex = position;
        for (int i = 0; i < this.mTabStrip.getChildCount(); i++) {
            this.mTabStrip.getChildAt(i).setSelected(i == position);
        }
    }

    /**
     * Matches by identity, so a view that is not in the strip does nothing. The list scrolls first
     * and the tab is selected after.
     */
    private void selectTab(View tabView) {
        for (int i = 0; i < this.mTabStrip.getChildCount(); i++) {
            if (tabView == this.mTabStrip.getChildAt(i)) {
                this.recyclerView.scrollToPosition(i);
                setSelectedTabView(i);
                return;
            }
        }
    }

    /**
     * Converts dp to pixels. At density 2.0 the right margin becomes 40 px, and 16 px of padding
     * goes on the top and bottom only.
     */
    public TextView createDefaultTabView(Context context) {
        TextView textView = new WhitneyTextView(context);
        textView.setTypeface(FontLoader.load(getContext(), "fonts/WhitneySSm-Medium-Pro.otf"));
        textView.setTextColor(androidx.core.content.ContextCompat.getColorStateList(context, R.color.custom_tab));
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TAB_VIEW_TEXT_SIZE_SP);
        LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        llParams.setMargins(0, 0, (int) (TAB_VIEW_RIGHT_MARGIN_DP * getResources().getDisplayMetrics().density), 0);
        textView.setLayoutParams(llParams);
        TypedValue outValue = new TypedValue();
        getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
        textView.setBackgroundResource(outValue.resourceId);
        int padding = (int) (TAB_VIEW_PADDING_DP * getResources().getDisplayMetrics().density);
        textView.setPadding(0, padding, 0, padding);
        return textView;
    }

    /**
     * Only the background is set here. The view appears at the next populateTabStrip, and it must
     * either be a TextView or contain one with id android.R.id.text1.
     */
    public void setCustomView(int posId, View customView) {
        TypedValue outValue = new TypedValue();
        getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
        customView.setBackgroundResource(outValue.resourceId);
        this.customViews.put(posId, customView);
    }

    /**
     * The adapter must already be attached, because populateTabStrip reads its item count right
     * away.
     */
    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        final LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Selection changes only once scrolling stops, not on every frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int currentPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                    CustomTabLayout.this.setSelectedTabView(currentPosition);
                }
            }

            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int firstVisibleItemPosition = manager.findFirstVisibleItemPosition();
                float positionOffset = 0.0f;
                View firstVisibleItemView = manager.findViewByPosition(firstVisibleItemPosition);
                // Worked example, assuming equal item widths: if the first visible item is 2, the
                // width is 300 and the scroll offset is 750, then (750 - 600) / 300 = 0.5.
                if (firstVisibleItemView != null) {
                    // Fraction of the first visible item that has been scrolled past
                    positionOffset = ((float) (recyclerView.computeHorizontalScrollOffset() - firstVisibleItemView.getWidth() * firstVisibleItemPosition)) / ((float) firstVisibleItemView.getWidth());
                    String str = CustomTabLayout.TAG;
                    StringBuilder stringBuilder = new StringBuilder("offset: ");
                    stringBuilder.append(positionOffset);
                    stringBuilder.toString();
                }
                // Any exception from the strip is reported to Crashlytics so it does not escape
                // the scroll callback.
                try {
                    CustomTabLayout.this.mTabStrip.onViewPagerPageChanged(firstVisibleItemPosition, positionOffset);
                } catch (Exception e) {
                    Crashlytics.logException(e);
                }
            }
        });
        populateTabStrip();
    }

    public boolean hasRecyclerView() {
        return this.recyclerView != null;
    }

    /**
     * Clears the strip and builds a fresh tab for each adapter item, so calling it again reflects
     * adapter or custom-view changes.
     */
    public synchronized void populateTabStrip() {
        this.mTabStrip.removeAllViews();
        TabClickListener tabClickListener = new TabClickListener();
        int itemCount = this.recyclerView.getAdapter().getItemCount();
        for (int i = 0; i < itemCount; i++) {
            View tabView = this.customViews.get(i);
            if (tabView == null) {
                tabView = createDefaultTabView(getContext());
            }
            TextView textView = TextView.class.isInstance(tabView) ? (TextView) tabView : (TextView) tabView.findViewById(android.R.id.text1);
            // For a SectionedAdapter, the position maps to a view type and then to a section that
            // must be a SectionTitle, which is asked with null. Any other adapter must itself be a
            // SectionTitle and is given the position.
            if (this.recyclerView.getAdapter() instanceof SectionedAdapter) {
                SectionedAdapter adapter = (SectionedAdapter) this.recyclerView.getAdapter();
                textView.setText(((SectionTitle) adapter.getSection(adapter.getItemViewType(i))).titleRes(null));
            } else {
                textView.setText(((SectionTitle) this.recyclerView.getAdapter()).titleRes(Integer.valueOf(i)));
            }
            tabView.setOnClickListener(tabClickListener);
            // A view can have only one parent, so a custom view still attached somewhere else is
            // detached first; otherwise addView would throw.
            ViewGroup viewGroup = (ViewGroup) tabView.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(tabView);
            }
            this.mTabStrip.addView(tabView);
            // At this point the strip holds tabs 0 through i, so selectTab finds this tab and
            // scrolls the list to it.
            if (i == this.selectedTabIndex) {
                tabView.setSelected(true);
                selectTab(tabView);
            }
        }
    }
}
