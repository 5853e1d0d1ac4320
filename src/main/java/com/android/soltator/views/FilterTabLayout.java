/*
 * Shows one tab per filter attribute in a horizontally scrolling strip and keeps each tab's icon,
 * title colour and count badge in step with the current selection. populateTabStrip must run
 * first, because it stores the helper and the attribute list that every other method reads. A tap
 * on a tab runs selectTab, which moves the strip's indicator and restyles every tab through
 * setSelectedTabView, and then reports the tap to the helper. Each tab is styled in setViewState
 * in one of three ways: selected, not selected but with chosen items, or empty. The helper's item
 * count drives the badge and the middle state.
 */
package com.android.soltator.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltator.android.views.R;

import androidx.core.content.ContextCompat;

import app.wine.model.WineAttribute;
import app.account.helpers.ExploreFilters;

import java.util.List;

/**
 * Horizontally scrolling row of filter tabs, each showing an icon, a title
 * and the number of selected items for that filter.
 */
public class FilterTabLayout extends HorizontalScrollView {

    public static final String TAG = FilterTabLayout.class.getSimpleName();
    /**
     * The only direct child of this scroll view; tab views are its children in the same order as
     * filterTypes, which every index lookup here relies on.
     */
    public final FilterSlidingTabStrip mTabStrip;
    public Context context;
    /**
     * Supplies per-attribute counts for styling and receives tab clicks; assigned by
     * populateTabStrip before any tab is styled.
     */
    public IHelper iHelper;
    /**
     * When false, no tab gets the selected icon or colour.
     */
    public boolean showSelectedState = true;
    /**
     * Compared with equals in setViewState; null matches no tab.
     */
    public WineAttribute selectedFilterType;
    /**
     * Order must match the child order of mTabStrip, since indexOf on this list is used as a child
     * position.
     */
    public List<WineAttribute> filterTypes;



    /**
     * Callback contract: getSelectedNumberOfItems is asked on every restyle of a tab, and onClick
     * receives this layout rather than the tapped tab view.
     */
    public interface IHelper {
        int getSelectedNumberOfItems(WineAttribute filterType);
        public void onClick(View v, WineAttribute filterType);
    }

    /**
     * Looks up the icon, title and badge views of one inflated tab; a new holder is built on each
     * restyle rather than kept on the view.
     */
    public class ViewHolder {
        public final ImageView tabImageView;
        public final TextView tabTitleView;
        public final TextView selectedItemCount;
        public ViewHolder(View v) {
            this.tabImageView = (ImageView)v.findViewById(R.id.image_view);
            this.tabTitleView = (TextView)v.findViewById(R.id.tab_title);
            this.selectedItemCount = (TextView)v.findViewById(R.id.selected_item_count);
        }
    }

    public FilterTabLayout(Context context) {
        this(context, null);
    }

    public FilterTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Fill-viewport stretches the strip to this view's width when the tabs are narrower than the
     * screen.
     */
    public FilterTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // Disable the Scroll Bar
        setHorizontalScrollBarEnabled(false);
        // Make sure that the Tab Strips fills this View
        setFillViewport(true);

        mTabStrip = new FilterSlidingTabStrip(context);
        addView(mTabStrip, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Moves the indicator to the tab of filterType and restyles all tabs; an attribute not in
     * filterTypes changes nothing.
     */
    private void selectTab(final WineAttribute filterType) {
        // Positions only line up with children when every attribute has a tab.
        if (mTabStrip.getChildCount() != filterTypes.size()) {
            return;
        }

        for (WineAttribute attribute : filterTypes) {
            if (attribute.equals(filterType)) {
                // Offset 0f places the indicator fully on the tab at that index; any exception
                // from the strip is ignored so the restyle below still runs.
                try{mTabStrip.onViewPagerPageChanged(filterTypes.indexOf(attribute), 0f);} catch (Exception e){}
                setSelectedTabView(filterType);
                break;
            }
        }
    }

    /**
     * Restyles one tab; runs on the same view many times, so every visual property it sets is set
     * again on each pass.
     */
    private void setViewState(View view, final WineAttribute filterType) {
        ViewHolder tag = new ViewHolder(view);
        tag.tabTitleView.setText(ExploreFilters.getFilterTitle(filterType));
        // Hidden first so a tab whose count has dropped to zero loses the badge it showed before.
        tag.selectedItemCount.setVisibility(View.GONE);
        int selectedItems = this.iHelper.getSelectedNumberOfItems(filterType);

        boolean selected = false;
        // filterType must be non-null, since equals is called on it and the switch reads it.
        if (showSelectedState && filterType.equals(selectedFilterType)) {
            view.setSelected(true);
            selected = true;
            tag.tabTitleView.setTextColor(ContextCompat.getColor(this.context, R.color.interactive_text));
            // Any attribute without its own case, vintage among them, falls to default; the
            // position of default among the cases does not affect which case matches.
            switch (filterType) {
                case STYLE:
                    tag.tabImageView.setImageResource(R.drawable.ic_filter_wine_style_selected_24dp);
                    break;

                case TYPE:
                    tag.tabImageView.setImageResource(R.drawable.ic_filter_wine_type_selected_24dp);
                    break;

                default:
                    tag.tabImageView.setImageResource(R.drawable.ic_filter_vintage_selected_24dp);
                    break;

                case COUNTRY:
                    tag.tabImageView.setImageResource(R.drawable.ic_filter_country_selected_24dp);
                    break;

                case TASTE:
                    tag.tabImageView.setImageResource(R.drawable.ic_filter_taste_selected_24dp);
                    break;

                case GRAPE:
                    tag.tabImageView.setImageResource(R.drawable.ic_filter_grape_selected_24dp);
                    break;

                case PAIRING:
                    tag.tabImageView.setImageResource(R.drawable.ic_filter_food_pairing_selected_24dp);
                    break;
            }
        }
        else {
            view.setSelected(false);
            // Unselected tab with chosen items: filled icon and grey title.
            if (selectedItems > 0) {
                tag.tabTitleView.setTextColor(ContextCompat.getColor(this.context, R.color.grey_text));
                switch (filterType) {
                    case STYLE:
                        tag.tabImageView.setImageResource(R.drawable.ic_filter_wine_style_fill_24dp);
                        break;

                    case TYPE:
                        tag.tabImageView.setImageResource(R.drawable.ic_filter_wine_type_fill_24dp);
                        break;

                    default:
                        tag.tabImageView.setImageResource(R.drawable.ic_filter_vintage_fill_24dp);
                        break;

                    case COUNTRY:
                        tag.tabImageView.setImageResource(R.drawable.ic_filter_country_fill_24dp);
                        break;

                    case TASTE:
                        tag.tabImageView.setImageResource(R.drawable.ic_filter_taste_fill_24dp);
                        break;

                    case GRAPE:
                        tag.tabImageView.setImageResource(R.drawable.ic_filter_grape_fill_24dp);
                        break;

                    case PAIRING:
                        tag.tabImageView.setImageResource(R.drawable.ic_filter_food_pairing_fill_24dp);
                        break;
                }
            } else {
                tag.tabTitleView.setTextColor(ContextCompat.getColor(this.context, R.color.light_text));
                switch (filterType) {
                    case STYLE:
                        tag.tabImageView.setImageResource(R.drawable.ic_filter_wine_style_24dp);
                        break;

                    case TYPE:
                        tag.tabImageView.setImageResource(R.drawable.ic_filter_wine_type_24dp);
                        break;

                    default:
                        tag.tabImageView.setImageResource(R.drawable.ic_filter_vintage_24dp);
                        break;

                    case COUNTRY:
                        tag.tabImageView.setImageResource(R.drawable.ic_filter_country_24dp);
                        break;

                    case TASTE:
                        tag.tabImageView.setImageResource(R.drawable.ic_filter_taste_24dp);
                        break;

                    case GRAPE:
                        tag.tabImageView.setImageResource(R.drawable.ic_filter_grape_24dp);
                        break;

                    case PAIRING:
                        tag.tabImageView.setImageResource(R.drawable.ic_filter_food_pairing_24dp);
                        break;
                }
            }
        }

        // With selection styling on, the selected flag follows the computed state; with it off,
        // the else branch has already cleared it.
        if (this.showSelectedState) {
            view.setSelected(selected);
        }

        // For a count of 3 the badge shows "3", on the selected background only when this tab is
        // the selected one.
        if (selectedItems > 0) {
            tag.selectedItemCount.setVisibility(View.VISIBLE);
            tag.selectedItemCount.setText(Integer.toString(selectedItems));
            if (selected) {
                tag.selectedItemCount.setBackgroundResource(R.drawable.filter_item_count_selected);
            } else {
                tag.selectedItemCount.setBackgroundResource(R.drawable.filter_item_count);
            }
        }
    }

    /**
     * Restyles every tab and makes filterType the selected one, so a changed count shows without a
     * click being simulated.
     */
    public void onFilterItemUpdate(WineAttribute filterType) {
        this.setSelectedTabView(filterType);
    }


    /**
     * Replaces every tab. iHelper is stored before the loop because setViewState calls it while
     * each new tab is styled.
     */
    public synchronized void populateTabStrip(final IHelper iHelper, final List<WineAttribute> filterTypes) {
        this.iHelper = iHelper;
        this.filterTypes = filterTypes;
        mTabStrip.removeAllViews();
        for (final WineAttribute filterType : filterTypes) {
            // Inflated without a parent; mTabStrip.addView later attaches the view with the
            // strip's default layout params.
            View view =  LayoutInflater.from(getContext()).inflate(R.layout.filter_tab_item, null, false);
            this.setViewState(view, filterType);
            // Each listener captures its own filterType from the loop.
            view.setOnClickListener(v -> {

                // The strip is restyled before the helper is told, so the helper sees the new tab
                // already selected.
                FilterTabLayout.this.selectTab(filterType);
                iHelper.onClick(FilterTabLayout.this, filterType);

            });
            mTabStrip.addView(view);
        }
    }

    /**
     * Selects by simulating a tap, so the helper's onClick runs just as for a user tap; the
     * attribute must be in filterTypes, since otherwise indexOf gives -1 and getChildAt returns
     * null.
     */
    public void setSelectedTab(WineAttribute selectedFilterType) {
        this.selectedFilterType = selectedFilterType;
        mTabStrip.getChildAt(filterTypes.indexOf(this.selectedFilterType)).performClick();
    }

    /**
     * The selection is stored even when the tab count does not match, and is then used at the next
     * full restyle.
     */
    public void setSelectedTabView(WineAttribute selectedFilterType) {
        this.selectedFilterType = selectedFilterType;
        if (mTabStrip.getChildCount() == filterTypes.size()) {
            for (WineAttribute attribute : filterTypes) {
                View view = mTabStrip.getChildAt(this.filterTypes.indexOf(attribute));
                this.setViewState(view, attribute);
            }
        }
    }

    /**
     * The indicator is hidden whatever value is passed, and tabs keep their current styling until
     * they are next restyled.
     */
    public void setShowSelectedState(boolean showSelectedState) {
        this.showSelectedState = showSelectedState;
        mTabStrip.showIndicator(false);
    }
}
