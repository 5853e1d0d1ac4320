/*
 * Renders one filter category as a RecyclerView of header, search, "show all", chip and
 * placeholder rows, optionally with per-value result counts from the explore endpoint. The host,
 * reached through FilterCallbacks from onAttach, supplies item lists, cached facets and the search
 * object whose lists are edited in place when a chip is toggled. onCreateView reads the arguments
 * written by newInstance, then either shows the host's items directly or runs loadData, which
 * picks a list from the expanded flag, the current selection and any cached facet, and may start
 * loadFacets. Each toggle mutates the search, rebinds the row, posts a FilterSnapshot on EventBus
 * and calls onFilterChanged.
 */
package app.filter2;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.vivino.MainApplication;
import com.android.soltator.activities.FilterSelectActivity;
import com.android.soltator.activities.FilterSelectActivity.FilterItem;
import com.android.soltator.databasemanager.othermodels.WineType;
import com.android.soltator.databasemanager.vivinomodels.Country;
import com.android.soltator.databasemanager.vivinomodels.Food;
import com.android.soltator.databasemanager.vivinomodels.Grape;
import com.android.soltator.databasemanager.vivinomodels.GarvoDexSearch;
import com.android.soltator.databasemanager.vivinomodels.WineStyle;
import com.android.vivino.restmanager.vivinomodels.ExploreResult;
import com.android.vivino.restmanager.vivinomodels.Facet;
import com.android.soltator.views.ViewUtils;
import com.soltator.android.CoreApplication;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import org.greenrobot.eventbus.EventBus;

import app.helpers.CommonHelpers;
import app.account.helpers.ExploreFilters;
import app.search.explorer.SearchFilter;
import app.wine.model.WineAttribute;
import app.tracking.EventTracker;
import app.ui.scroll.ImageUtils;
import sdk.utils.NetworkUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;
import retrofit2.Response;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import soltator.web.app.R;

/**
 * Shows one filter category (the WineAttribute passed as "filter_type") as a list of selectable
 * chips, optionally with facet counts from the explore API. Selection state lives in the shared
 * GarvoDexSearch returned by the host, so toggling a chip here mutates the host's search
 * object directly.
 */
public class FilterFragment extends Fragment {

    /**
     * Assigned only in onAttach, and only when the host context implements FilterCallbacks;
     * onCreateView dereferences it, so the host must implement the interface.
     */
    public FilterCallbacks callbacks;

    public RecyclerView recyclerView;
    public ContentLoadingProgressBar progressBar;

    /**
     * True only when the "faceted search" argument is set and NetworkUtils reports this filter
     * type facetable. It chooses between the plain list path and the facet path, and decides
     * whether chips show counts.
     */
    public boolean facetedSearch;

    /**
     * Set while the progress bar replaces the list, either waiting for the host to be ready or
     * during an expanded facet fetch. Cleared at the start of loadData and when an expanded fetch
     * finishes; exposed through isLoading.
     */
    public boolean loading;
    /**
     * Holds the facet fetch in flight, if any; loadFacets and onDestroy cancel it before dropping
     * the reference, so at most one is kept.
     */
    public AsyncTask<Void, Void, Facet> facetTask;

    /**
     * Serializable request model from the arguments, passed unchanged into every facet request.
     */
    public SearchFilter exploreRequest;
    /**
     * Search object owned by the host, read once in onCreateView. isFilterSelected reads its lists
     * and toggleFilter edits them in place, so the host sees each change without a copy.
     */
    public GarvoDexSearch exploreSearch;
    public WineAttribute filterType;

    /**
     * Set when a "show all" row without child items swaps in the full default list. While true,
     * loadData builds from buildDefaultItems and facet fetches blank the list behind the progress
     * bar; collapse clears it.
     */
    public boolean expanded;

    /**
     * Static bridge so the adapter's anonymous click listeners can reach the fragment's selection
     * check.
     */
    public static boolean isFilterSelectedIn(FilterFragment fragment, FilterItem item) {
        return fragment.isFilterSelected(item);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FilterCallbacks) {
            callbacks = (FilterCallbacks) context;
        }
    }

    /**
     * Arguments and the host's search object are read before any list is shown, because showItems
     * and loadData depend on filterType, facetedSearch and exploreSearch.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View rootView = layoutInflater.inflate(R.layout.filter_layout, viewGroup, false);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        progressBar = (ContentLoadingProgressBar) rootView.findViewById(R.id.loading);

        // Any scroll-state change, including the start of a drag, hides the soft keyboard that the
        // search row may have opened.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                callbacks.hideKeyboard();
            }
        });

        filterType = (WineAttribute) getArguments().get("filter_type");
        // The argument alone is not enough. A true "faceted search" flag on a type that
        // NetworkUtils does not report as facetable still takes the plain list path below.
        facetedSearch = getArguments().getBoolean("faceted search") && NetworkUtils.isFacetable(filterType);
        exploreRequest = (SearchFilter) getArguments().getSerializable("explore request model");
        exploreSearch = callbacks.getExploreSearch();

        if (!facetedSearch) {
            showItems(callbacks.getItemsFor(filterType));
        } else {
            loadData();
        }
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (!isVisibleToUser && getView() != null) {
            if (!facetedSearch) {
                if (!facetedSearch) {
                    showItems(callbacks.getItemsFor(filterType));
                } else {
                    loadData();
                }
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Picks what to show. With a cached facet, it uses the default list when expanded, the host's
     * list when this category has a selection, and otherwise the facet-driven list, then refreshes
     * counts. Without a cached facet, it either fetches counts (expanded), shows the host's list
     * or an empty list (host ready), or shows the spinner.
     */
    public void loadData() {
        // Cleared first so that only the final "host not ready" branch leaves the fragment marked
        // as loading.
        loading = false;
        // Skipped once the fragment is detached, and for types that have no facets at all.
        if (isAdded() && NetworkUtils.isFacetable(filterType)) {
            // The cached-facet branch is skipped in one case only: when expanded and this category
            // already has a selection. Those fall through to the expanded branch, which fetches
            // counts.
            if (callbacks.fetchFacet(filterType, expanded) != null && (!expanded || !NetworkUtils.isSelected(filterType, exploreSearch))) {
                List<FilterItem> filterItems;
                if (expanded) {
                    filterItems = callbacks.buildDefaultItems(filterType);
                } else if (NetworkUtils.isSelected(filterType, exploreSearch)) {
                    filterItems = callbacks.getItemsFor(filterType);
                } else {
                    // Example: not expanded, a facet cached and nothing chosen in this category
                    // gives the list the host derives from that facet.
                    filterItems = callbacks.getItemsBy(filterType, callbacks.fetchFacet(filterType, false));
                }
                showItems(filterItems);
                progressBar.hide();
                recyclerView.setVisibility(View.VISIBLE);
                loadFacets();
            } else if (expanded) {
                loadFacets();
            } else if (callbacks.isReady()) {
                List<FilterItem> filterItems = callbacks.getItemsFor(filterType);
                boolean selected = NetworkUtils.isSelected(filterType, exploreSearch);
                // With no selection, an empty list is shown. The adapter renders that as a single
                // "none" placeholder row whose button loads the host's full list.
                showItems(!selected ? Collections.<FilterItem>emptyList() : filterItems);
                progressBar.hide();
                recyclerView.setVisibility(View.VISIBLE);
                // Counts are only refreshed when this category has a selection; loadFacets repeats
                // this check itself.
                if (selected) {
                    loadFacets();
                }
            } else {
                // Host not ready: the list stays hidden behind the progress bar until loadData
                // runs again.
                loading = true;
                recyclerView.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                progressBar.show();
            }
        }
    }

    /**
     * Rebinds every row without diffing, for example so chips recolour after the shared search was
     * changed elsewhere.
     */
    public void refreshAdapter() {
        if (recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Runs its guards in order: cancel any previous fetch, then stop for non-faceted fragments,
     * for a host refusal in bindFragment, when this category has no selection, or when the host
     * already holds a facet for it. Only then is a network request started.
     */
    public final void loadFacets() {
        if (facetTask != null) {
            facetTask.cancel(true);
            facetTask = null;
        }

        if (!facetedSearch || !NetworkUtils.isFacetable(filterType)) {
            return;
        }

        if (!callbacks.bindFragment(FilterFragment.this)) {
            return;
        }

        if (!NetworkUtils.isSelected(filterType, exploreSearch)) {
            return;
        }

        if (callbacks.fetchFacet(filterType, true) != null) {
            return;
        }

        //Loading Progress bar
        if (expanded) {
            // Only the expanded list blanks itself. Otherwise the current chips stay visible while
            // counts load in the background.
            loading = true;
            progressBar.setVisibility(View.VISIBLE);
            progressBar.show();
            recyclerView.setVisibility(View.GONE);
        }

        // Every filter list is sent with its current selection, except this fragment's own type,
        // which is sent empty. Counts for this category therefore reflect all other active filters
        // without being narrowed by its own picks. Example: on the country page with one grape
        // chosen, the grapes go out as chosen and countries go out empty.
        facetTask = new AsyncTask<Void, Void, Facet>() {
            @Override
            protected Facet doInBackground(Void... params) {
                Facet facet = null;
                try {
                    Response<ExploreResult> apiResponse = ExploreFilters.fetchExploreResults(
                            0, 1, exploreRequest,
                            WineAttribute.STYLE != filterType ? exploreSearch.getWine_style_ids() : Collections.<Long>emptyList(),
                            WineAttribute.TYPE != filterType ? NetworkUtils.getWineTypes(exploreSearch) : Collections.emptyList(),
                            WineAttribute.COUNTRY != filterType ? exploreSearch.getCountry_codes() : Collections.<String>emptyList(),
                            WineAttribute.GRAPE != filterType ? exploreSearch.getGrape_ids() : Collections.<Long>emptyList(),
                            WineAttribute.PAIRING != filterType ? exploreSearch.getFood_pairing_ids() : Collections.<Long>emptyList(),
                            WineAttribute.VINTAGE != filterType ? exploreSearch.getWine_years() : Collections.<Integer>emptyList(),
                            true);
                    // Only a successful response is parsed. storeFacet runs on the background
                    // thread and caches the result in the host, so a later loadFacets stops at its
                    // cached-facet check.
                    if (apiResponse.isSuccessful()) {
                        facet = NetworkUtils.getFacetFor(filterType, apiResponse.body().facets);
                        callbacks.storeFacet(facet, filterType);
                    }
                } catch (IOException ignored) {
                }
                // Stays null when the response was unsuccessful or an IOException occurred.
                return facet;
            }

            @Override
            protected void onPostExecute(Facet facet) {
                // A detached fragment ignores the result; its views and adapter may no longer be
                // valid.
                if (!isAdded()) {
                    return;
                }
                facetTask = null;
                // Only the expanded list takes the new facet here. When not expanded, the result
                // is kept solely through storeFacet, and the current adapter's facet is left
                // unchanged.
                if (expanded) {
                    if (recyclerView != null && recyclerView.getAdapter() instanceof FilterAdapter) {
                        FilterAdapter filterAdapter = (FilterAdapter) recyclerView.getAdapter();
                        filterAdapter.setFacet(facet);
                        filterAdapter.notifyDataSetChanged();
                    }
                    recyclerView.setVisibility(View.VISIBLE);
                    progressBar.hide();
                    loading = false;
                }
            }
        }.execute();
    }

    @Override
    public void onDestroy() {
        // Cancels with interruption so a pending request does not deliver into a destroyed
        // fragment.
        if (facetTask != null) {
            facetTask.cancel(true);
            facetTask = null;
        }
        super.onDestroy();
    }

    /**
     * Reuses an existing adapter through a DiffUtil update, keeping its current facet. Otherwise
     * it builds a new adapter with the host's cached facet for the current expanded state. Does
     * nothing before the view exists.
     */
    public final void showItems(final List<FilterItem> filterItems) {
        if (recyclerView != null) {
            if (recyclerView.getAdapter() instanceof FilterAdapter) {
                final FilterAdapter adapter = (FilterAdapter) recyclerView.getAdapter();
                // Uses the adapter-qualified constructor because FilterDiffCallback is an inner
                // class of the adapter, and it compares chips using the fragment's filterType.
                FilterAdapter.FilterDiffCallback diffCallback = adapter.new FilterDiffCallback(adapter.items, filterItems);
                DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(diffCallback);
                // The new list must be in place before dispatchUpdatesTo, so that any binds
                // triggered by the dispatch read the new items.
                adapter.items = filterItems;
                diffResult.dispatchUpdatesTo(adapter);
            } else {
                recyclerView.setAdapter(new FilterAdapter(filterItems, callbacks.fetchFacet(filterType, expanded), facetedSearch));
                // When the host reports facets enabled, a full rebind is queued with post, so it
                // runs after the current layout pass.
                if (callbacks.isFacetEnabled()) {
                    try {
                        recyclerView.post(new Runnable() {
                            @Override
                            public void run() {
                                recyclerView.getAdapter().notifyDataSetChanged();
                            }
                        });
                    } catch (Exception ignored) {
                    }
                }
            }
        }
    }

    /**
     * Compares each item by the key its search list stores. TYPE and VINTAGE use the value itself;
     * style, grape and pairing use the id; country uses the code. Rows with a null filterType,
     * types without a case, and any failure, such as a failed cast of the value, all count as not
     * selected.
     */
    public final boolean isFilterSelected(FilterSelectActivity.FilterItem item) {
        try {
            if (item.filterType != null) {
                switch (item.filterType) {
                    case TYPE:
                        return exploreSearch.getWine_types() != null && exploreSearch.getWine_types().contains(item.value);
                    case STYLE:
                        return exploreSearch.getWine_style_ids() != null && exploreSearch.getWine_style_ids().contains(((WineStyle) item.value).getId());
                    case COUNTRY:
                        return exploreSearch.getCountry_codes() != null && exploreSearch.getCountry_codes().contains(((Country) item.value).getCode());
                    case GRAPE:
                        return exploreSearch.getGrape_ids() != null && exploreSearch.getGrape_ids().contains(((Grape) item.value).getId());
                    case PAIRING:
                        return exploreSearch.getFood_pairing_ids() != null && exploreSearch.getFood_pairing_ids().contains(((Food) item.value).getId());
                    case VINTAGE:
                        return exploreSearch.getWine_years() != null && exploreSearch.getWine_years().contains(item.value);
                }
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * The keys written here must match those read in onCreateView. The boolean is boxed into the
     * Bundle by putSerializable and read back with getBoolean, which works because the stored
     * object is a Boolean.
     */
    public static FilterFragment newInstance(WineAttribute filterType, boolean facetedSearch, SearchFilter exploreRequest) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("filter_type", filterType);
        arguments.putSerializable("faceted search", facetedSearch);
        arguments.putSerializable("explore request model", exploreRequest);
        FilterFragment fragment = new FilterFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * Only clears the flag. The list on screen is not rebuilt until loadData or showItems runs.
     */
    public void collapse() {
        expanded = false;
    }

    /**
     * View types are the items' layout resource ids. An empty list is shown as one placeholder row
     * instead of nothing.
     */
    public class FilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public final FilterFragment filterFragment = FilterFragment.this;
        public List<FilterItem> items;
        public Facet facet;
        public final boolean showFacetCounts;

        public FilterAdapter(List<FilterItem> items, Facet facet, boolean facetVisible) {
            // Stable ids come from FilterItem.id, so ids must be unique within a list for
            // RecyclerView to track rows across updates.
            setHasStableIds(true);
            this.items = items;
            this.facet = facet;
            showFacetCounts = facetVisible;
        }

        public void setFacet(Facet facet) {
            this.facet = facet;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // Example: zero items gives a count of 1. Position 0 then reports the fixed id below
            // and the filter_facet_empty view type.
            return items.isEmpty() ? 1 : items.size();
        }

        @Override
        public long getItemId(int i) {
            // A fixed id for the lone placeholder row, since there is no item to take one from.
            return items.isEmpty() ? 42666L : items.get(i).id;
        }

        @Override
        public int getItemViewType(int i) {
            return items.isEmpty() ? R.layout.filter_facet_empty : items.get(i).layoutRes;
        }

        /**
         * Every layoutRes used by items must be one of these six layouts. Any other view type
         * yields a null holder, which RecyclerView does not accept.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            RecyclerView.ViewHolder viewHolder = null;
            LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
            switch (i) {
                case R.layout.filter_header_item:
                    viewHolder = new HeaderHolder(layoutInflater.inflate(i, viewGroup, false));
                    break;
                case R.layout.filter_show_all_item:
                    viewHolder = new ShowAllHolder(layoutInflater.inflate(i, viewGroup, false));
                    break;
                case R.layout.filter_search_item:
                    viewHolder = new SearchHolder(layoutInflater.inflate(i, viewGroup, false));
                    break;
                case R.layout.filter_chip_item:
                    viewHolder = new ChipHolder(layoutInflater.inflate(i, viewGroup, false));
                    break;
                case R.layout.filter_facet_empty:
                    viewHolder = new FacetEmptyHolder(layoutInflater.inflate(i, viewGroup, false));
                    break;
                case R.layout.filter_no_wines_made_the_cut_item:
                    viewHolder = new NoWinesHolder(layoutInflater.inflate(i, viewGroup, false));
                    break;
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
            BaseHolder holder = (BaseHolder) viewHolder;
            // Re-reads the type from the arguments into a local used by plain chip clicks. The
            // confirmation dialog path uses the fragment field, which comes from the same
            // argument.
            final WineAttribute filterType = (WineAttribute) getArguments().get("filter_type");
            if (holder instanceof FacetEmptyHolder) {
                FacetEmptyHolder facetHolder = (FacetEmptyHolder) holder;
                facetHolder.headingView.setText(getString(R.string.facet_none_header, getString(ExploreFilters.getFilterTitle(FilterFragment.this.filterType))));
                facetHolder.subHeadingView.setText(getString(R.string.facet_none_subheader, getString(ExploreFilters.getFilterTitle(FilterFragment.this.filterType))));
                facetHolder.showButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Replaces the placeholder with the host's full list through a diff, so
                        // the change animates as an insert rather than a full rebind.
                        final List<FilterItem> filterItems = callbacks.getItemsFor(FilterFragment.this.filterType);
                        DiffUtil.DiffResult diff = DiffUtil.calculateDiff(new FilterDiffCallback(items, filterItems));
                        items = filterItems;
                        diff.dispatchUpdatesTo(FilterAdapter.this);
                    }
                });
            } else {
                final FilterItem item = items.get(i);
                // Holders are recycled, so the previous row's click listener is cleared before one
                // of the branches below installs its own.
                holder.itemView.setOnClickListener(null);
                if (holder.imageView != null) {
                    // The image is hidden first, then shown from the first source available: a
                    // header drawable, a selected/unselected icon pair (both must be set), or the
                    // item's country flag.
                    holder.imageView.setVisibility(View.GONE);
                    if (item.headerIcon != null) {
                        holder.imageView.setImageDrawable(item.headerIcon);
                        holder.imageView.setVisibility(View.VISIBLE);
                    } else if (item.iconRes != null && item.whiteIconRes != null) {
                        holder.imageView.setImageResource(isFilterSelected(item) ? item.whiteIconRes : item.iconRes);
                        holder.imageView.setVisibility(View.VISIBLE);
                    } else if (item.countryCode != null) {
                        holder.imageView.setImageDrawable(ViewUtils.getCountryFlagDrawable(holder.itemView.getContext(), item.countryCode));
                        holder.imageView.setVisibility(View.VISIBLE);
                    }
                }
                if (holder instanceof SearchHolder) {
                    final SearchHolder searchHolder = (SearchHolder) holder;
                    searchHolder.searchEdit.setHint(item.label);
                    searchHolder.searchEdit.addTextChangedListener(new FilterTextWatcher(this, searchHolder, item));
                    // Clear-button visibility reflects the text present at bind time. Tapping
                    // clear sets empty text, which also reaches any attached text watcher.
                    if (TextUtils.isEmpty(searchHolder.searchEdit.getText())) {
                        searchHolder.clearButton.setVisibility(View.GONE);
                    } else {
                        searchHolder.clearButton.setVisibility(View.VISIBLE);
                    }
                    searchHolder.clearButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            searchHolder.searchEdit.setText("");
                        }
                    });
                } else if (holder instanceof HeaderHolder) {
                    HeaderHolder headerHolder = (HeaderHolder) holder;
                    headerHolder.titleView.setText(item.label);
                } else if (holder instanceof ChipHolder) {
                    ChipHolder chipHolder = (ChipHolder) holder;
                    if (callbacks.showRatingColor()) {
                        // Coloured label built from the host's labels and the chip's selection
                        // state.
                        SpannableStringBuilder builder = com.android.vivino.views.TextUtils.addFilterColor(item.label, callbacks.getLabels(), isFilterSelected(item));
                        chipHolder.titleView.setText(builder);
                    } else {
                        chipHolder.titleView.setText(item.label);
                    }
                    final Float rating = callbacks.getRating(item.filterType, item);
                    if (rating != null) {
                        chipHolder.ratingContainer.setVisibility(View.VISIBLE);
                        // Formatted with the default locale to one decimal place. Example: 3.84
                        // becomes "3.8", or "3,8" in locales that use a decimal comma.
                        chipHolder.ratingView.setText(String.format("%.1f", rating));
                        // The image URL is read from the "pref_key_logo" preference and loaded as
                        // a circle crop fitted to the view, with a placeholder drawable shown
                        // until it arrives.
                        String profilePic = MainApplication.getPreferences().getString("pref_key_logo", null);
                        RequestCreator request = Picasso.get().load(profilePic);
                        request.fit();
                        request.centerCrop();
                        request.placeholder(ImageUtils.placeholderDrawableRes(R.drawable.ic_you_16dp));
                        Transformation transformation = ImageUtils.circleCrop;
                        request.transform(transformation);
                        request.into(chipHolder.profileImage, null);
                    } else {
                        chipHolder.ratingContainer.setVisibility(View.GONE);
                    }

                    // Both branches set the container background, title colour, rating background
                    // and rating colour, so a recycled holder never keeps the previous chip's
                    // selection styling.
                    if (isFilterSelected(item)) {
                        chipHolder.container.setBackgroundResource(R.drawable.filter_chip_selected_background);
                        CommonHelpers.setColorRes(chipHolder.itemView, R.color.white, chipHolder.titleView);
                        chipHolder.ratingContainer.setBackgroundResource(R.drawable.chip_user_rating_average_background_selected);
                        CommonHelpers.setColorRes(chipHolder.itemView, R.color.white_text, chipHolder.ratingView);

                    } else {
                        chipHolder.container.setBackgroundResource(R.drawable.filter_chip_background);
                        CommonHelpers.setColorRes(chipHolder.itemView, R.color.grey_text, chipHolder.titleView);
                        chipHolder.ratingContainer.setBackgroundResource(R.drawable.chip_user_rating_average_background);
                        CommonHelpers.setColorRes(chipHolder.itemView, R.color.grey_text, chipHolder.ratingView);
                    }
                    // Opacity is reset before the count check, because zero-count chips are dimmed
                    // to half opacity and holders are reused.
                    chipHolder.container.setAlpha(1.0f);
                    chipHolder.facetView.setVisibility(showFacetCounts ? View.VISIBLE : View.GONE);
                    if (showFacetCounts) {
                        // Example: facet ids ["12","34"] with results [5,0] and a chip whose id is
                        // 34 give a count of 0. The chip is dimmed and labelled "(0)".
                        int facetCount = getFacetCount(item);
                        if (facetCount == 0) {
                            chipHolder.container.setAlpha(0.5f);
                        }
                        chipHolder.facetView.setText("(" + facetCount + ")");
                        chipHolder.facetView.setTextColor(ContextCompat.getColor(chipHolder.itemView.getContext(), isFilterSelected(item) ? R.color.ruby_light : R.color.light_text));
                    }
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // An unselected chip with a zero count asks for confirmation before
                            // toggling, while a selected chip can always be cleared directly. The
                            // dialog is not cancelable, so one of its two buttons must be pressed;
                            // both record an analytics event.
                            if (showFacetCounts && getFacetCount(item) == 0 && !isFilterSelectedIn(FilterFragment.this, item)) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                                builder.setTitle(R.string.facet_no_results_title);
                                builder.setMessage(getString(R.string.facet_no_results_subtitle, item.label));
                                builder.setPositiveButton(R.string.continue_button, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        handleFilterClick(i, item, FilterFragment.this.filterType);
                                        CoreApplication.instance.trackEvent(EventTracker.AnalyticsEvent.FULL_FILTERS_LIST_BUTTON_ZERO_MODAL, "Event type", "Continue", "Filter", getString(ExploreFilters.getFilterTitle(FilterFragment.this.filterType)), "Value", item.label);

                                    }
                                });
                                builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        CoreApplication.instance.trackEvent(EventTracker.AnalyticsEvent.FULL_FILTERS_LIST_BUTTON_ZERO_MODAL, "Event type", "Cancel", "Filter", getString(ExploreFilters.getFilterTitle(FilterFragment.this.filterType)), "Value", item.label);
                                    }
                                });
                                builder.setCancelable(false);
                                builder.show();
                            } else {
                                handleFilterClick(i, item, filterType);
                            }
                        }
                    });
                } else if (holder instanceof ShowAllHolder) {
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A row whose value is a list of items is replaced in place by those
                            // children, with the full cached facet applied. Otherwise the page
                            // switches to expanded mode with a new adapter over the default list,
                            // using the row's type if it has one.
                            Facet facet = callbacks.fetchFacet(FilterFragment.this.filterType, true);
                            if (item != null && item.value instanceof List) {
                                List<FilterItem> children = (List<FilterItem>) item.value;
                                // Children are inserted at the removed row's index. setFacet then
                                // rebinds everything, so the shifted positions after i are all
                                // refreshed at once.
                                items.remove(i);
                                items.addAll(i, children);
                                setFacet(facet);
                            } else {
                                expanded = true;
                                recyclerView.setAdapter(new FilterAdapter(callbacks.buildDefaultItems(item != null ? item.filterType : FilterFragment.this.filterType), facet, showFacetCounts));
                            }
                            callbacks.hideKeyboard();
                        }
                    });
                } else if (holder instanceof NoWinesHolder) {
                    NoWinesHolder noWineHolder = (NoWinesHolder) holder;

                    Context context = noWineHolder.itemView.getContext();
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(context.getString(R.string.we_salute_your_narrow_taste_but_cant_find_anything_matching_x, item.label));

                    try {
                        // Bolds the label by assuming it ends the formatted string, followed by
                        // one final character. Example: a 6-character label in a 60-character
                        // string gives a span from 53 to 59. A failure to place the span is
                        // swallowed, and the text is then shown unbolded.
                        spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), spannableStringBuilder.length() - item.label.length() - 1, spannableStringBuilder.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } catch (Exception ignored) {
                    }
                    // The heading embeds the lower-cased title of this filter category.
                    noWineHolder.headingView.setText(getString(R.string.no_x_made_the_cut, getString(ExploreFilters.getFilterTitle(filterType)).toLowerCase()));
                    noWineHolder.subHeadingView.setText(spannableStringBuilder);
                }
            }
        }

        /**
         * Only a TYPE change made while sensory filters are active asks first. Continuing clears
         * those filters and then toggles. Every path that applies the change toggles, rebinds the
         * tapped row and posts a FilterSnapshot carrying the mutated search.
         */
        public final void handleFilterClick(final int i, final FilterItem item, final WineAttribute filterType) {
            if (WineAttribute.TYPE.equals(filterType) && ExploreFilters.hasSensoryFilters(callbacks.getExploreSearch())) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle(R.string.taste_filter_warning_title);
                builder.setMessage(R.string.taste_filter_warning_message);
                builder.setNegativeButton(android.R.string.cancel, DismissClickListener.INSTANCE);
                builder.setPositiveButton(R.string.continue_button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ExploreFilters.clearSensoryFilters(exploreSearch);
                        toggleFilter(item);
                        notifyItemChanged(i);
                        EventBus.getDefault().post(new ExploreFilters.FilterSnapshot(item.filterType, exploreSearch));

                    }
                });
                builder.setCancelable(true);
                builder.show();


            } else {
                toggleFilter(item);
                notifyItemChanged(i);
                EventBus.getDefault().post(new ExploreFilters.FilterSnapshot(item.filterType, exploreSearch));
            }
        }

        /**
         * Each case creates its list on first use, then removes the key if present and adds it
         * otherwise, editing the host's search in place. The keys match what isFilterSelected and
         * getFacetCount look up.
         */
        public final void toggleFilter(FilterItem item) {
            if (item.filterType != null) {
                List<String> country_codes;

                List<Long> food_pairing_ids;

                switch (item.filterType) {
                    case TYPE:
                        WineType type = (WineType) item.value;
                        if (exploreSearch.getWine_types() == null) {
                            exploreSearch.setWine_types(new ArrayList<WineType>());
                        }
                        if (exploreSearch.getWine_types().contains(type)) {
                            exploreSearch.getWine_types().remove(type);
                        } else {
                            exploreSearch.getWine_types().add(type);
                        }
                        break;

                    case STYLE:
                        Long style_id = ((WineStyle) item.value).getId();
                        if (exploreSearch.getWine_style_ids() == null) {
                            exploreSearch.setWine_style_ids(new ArrayList<Long>());
                        }
                        if (exploreSearch.getWine_style_ids().contains(style_id)) {
                            exploreSearch.getWine_style_ids().remove(style_id);
                        } else {
                            exploreSearch.getWine_style_ids().add(style_id);
                        }
                        break;

                    case COUNTRY:
                        String country_code = ((Country) item.value).getCode();
                        if (exploreSearch.getCountry_codes() == null) {
                            exploreSearch.setCountry_codes(new ArrayList<String>());
                        }
                        country_codes = exploreSearch.getCountry_codes();
                        if (country_codes.contains(country_code)) {
                            country_codes.remove(country_code);
                        } else {
                            country_codes.add(country_code);
                        }
                        break;
                    case GRAPE:
                        Long grape_id = ((Grape) item.value).getId();
                        if (exploreSearch.getGrape_ids() == null) {
                            exploreSearch.setGrape_ids(new ArrayList<Long>());
                        }
                        if (exploreSearch.getGrape_ids().contains(grape_id)) {
                            exploreSearch.getGrape_ids().remove(grape_id);
                        } else {
                            exploreSearch.getGrape_ids().add(grape_id);
                        }
                        break;
                    case PAIRING:
                        Long food_id = ((Food) item.value).getId();
                        if (exploreSearch.getFood_pairing_ids() == null) {
                            exploreSearch.setFood_pairing_ids(new ArrayList<Long>());
                        }
                        food_pairing_ids = exploreSearch.getFood_pairing_ids();
                        if (food_pairing_ids.contains(food_id)) {
                            food_pairing_ids.remove(food_id);
                        } else {
                            food_pairing_ids.add(food_id);
                        }
                        break;
                    case VINTAGE:
                        Integer vintage = (Integer) item.value;
                        if (exploreSearch.getWine_years() == null) {
                            exploreSearch.setWine_years(new ArrayList<Integer>());
                        }
                        List<Integer> wine_years = exploreSearch.getWine_years();
                        if (wine_years.contains(vintage)) {
                            // The Integer is boxed, so remove(Object) drops the year by value.
                            // Example: an int 2015 would call remove(int) and target index 2015
                            // instead.
                            wine_years.remove(vintage);
                        } else {
                            wine_years.add(vintage);
                        }
                        break;
                }
            }

            // The Select/Unselect value is computed after the toggle, so it reports the chip's new
            // state. The facet count is appended only when counts are shown.
            List<Object> params = new ArrayList<>();
            params.add("Event type");
            params.add(isFilterSelectedIn(FilterFragment.this, item) ? "Select" : "Unselect");
            params.add("Filter");
            params.add(getString(ExploreFilters.getFilterTitle(item.filterType)));
            params.add("Value");
            params.add(item.label);
            if (showFacetCounts) {
                params.add("Faceted result");
                params.add(getFacetCount(item));
            }
            // Every parameter is a String or a boxed Integer, so copying into a Serializable array
            // succeeds. A non-Serializable element would raise ArrayStoreException.
            CoreApplication.instance.trackEvent(EventTracker.AnalyticsEvent.FULL_FILTERS_LIST_BUTTON_FILTER_VALUE, params.toArray(new Serializable[]{}));
            // The host is told about the fragment's own type, not item.filterType.
            callbacks.onFilterChanged(filterType);
        }

        /**
         * Converts the item to the string key that facet.ids holds, choosing the conversion by the
         * fragment's filterType. TYPE produces no key, so its count is always 0. Missing facet
         * data, failed casts and unmatched keys all give 0.
         */
        public final int getFacetCount(FilterItem item) {
            if (facet != null && facet.ids != null && !facet.ids.isEmpty()) {
                String itemId = null;
                try {
                    if (item != null && item.value != null) {
                        switch (filterType) {
                            case PAIRING:
                                itemId = String.valueOf(((Food) item.value).getId());
                                break;
                            case COUNTRY:
                                itemId = ((Country) item.value).getCode();
                                break;
                            case GRAPE:
                                itemId = String.valueOf(((Grape) item.value).getId());
                                break;
                            case VINTAGE:
                                itemId = String.valueOf(item.value);
                                break;
                            case TYPE:
                                break;
                            case STYLE:
                                itemId = String.valueOf(((WineStyle) item.value).getId());
                                break;
                        }
                    }
                } catch (Exception ignored) {
                }
                if (!TextUtils.isEmpty(itemId)) {
                    for (String key : facet.ids) {
                        if (itemId.equals(key)) {
                            try {
                                // Counts are read from facet.results at the index where the key
                                // sits in facet.ids, so the two lists are treated as parallel. An
                                // index outside results is caught, the loop continues, and the
                                // method returns 0.
                                return facet.results.get(facet.ids.indexOf(key));
                            } catch (Exception ignored) {
                            }
                        }
                    }
                }
            }
            return 0;
        }


        public class HeaderHolder extends BaseHolder {

            public HeaderHolder(View itemView) {
                super(itemView);
            }
        }


        public class ShowAllHolder extends BaseHolder {

            public ShowAllHolder(View itemView) {
                super(itemView);
            }
        }

        public class NoWinesHolder extends BaseHolder {
            public final TextView headingView;
            public final TextView subHeadingView;

            public NoWinesHolder(View itemView) {
                super(itemView);
                headingView = (TextView) itemView.findViewById(R.id.heading);
                subHeadingView = (TextView) itemView.findViewById(R.id.sub_heading);
            }
        }

        public class SearchHolder extends BaseHolder {

            public final EditText searchEdit;
            public final View clearButton;

            public SearchHolder(View itemView) {
                super(itemView);
                searchEdit = (EditText) itemView.findViewById(R.id.edit_text);
                clearButton = itemView.findViewById(R.id.clear);
            }
        }


        public class ChipHolder extends BaseHolder {


            public final TextView facetView;
            public final TextView ratingView;
            public final View container;
            public final View ratingContainer;
            public final ImageView profileImage;


            public ChipHolder(View itemView) {
                super(itemView);
                container = itemView.findViewById(R.id.container);
                ratingContainer = itemView.findViewById(R.id.rating_container);
                profileImage = (ImageView) itemView.findViewById(R.id.profile_pic);
                ratingView = (TextView) itemView.findViewById(R.id.rating);
                facetView = (TextView) itemView.findViewById(R.id.facet);
            }
        }

        public class FacetEmptyHolder extends BaseHolder {
            public final TextView headingView;
            public final TextView subHeadingView;
            public final TextView showButton;

            public FacetEmptyHolder(View itemView) {
                super(itemView);
                headingView = (TextView) itemView.findViewById(R.id.heading);
                subHeadingView = (TextView) itemView.findViewById(R.id.sub_heading);
                showButton = (TextView) itemView.findViewById(R.id.facet_show);
            }
        }

        /**
         * Looks up the shared title and left-image views by id. Layouts without those ids leave
         * them null, which is why the bind code checks imageView before using it.
         */
        public abstract class BaseHolder extends RecyclerView.ViewHolder {

            public final TextView titleView;
            public final ImageView imageView;

            public BaseHolder(View itemView) {
                super(itemView);
                imageView = (ImageView) itemView.findViewById(R.id.image_view_left);
                titleView = (TextView) itemView.findViewById(R.id.title);
            }
        }

        /**
         * Contents always compare equal, so a diff only inserts, removes or moves rows and never
         * rebinds a matched one. Example: old [header, A, B] against new [header, B] removes and
         * re-inserts the header, removes A, and keeps B without rebinding it.
         */
        public class FilterDiffCallback extends DiffUtil.Callback {
            public final List<FilterItem> oldItems;
            public final List<FilterItem> newItems;

            public FilterDiffCallback(List<FilterItem> oldItems, List<FilterItem> newItems) {
                this.oldItems = oldItems;
                this.newItems = newItems;
            }

            @Override
            public int getNewListSize() {
                return newItems.size();
            }

            @Override
            public int getOldListSize() {
                return oldItems.size();
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                return true;
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                try {
                    FilterItem oldItem = oldItems.get(oldItemPosition);
                    FilterItem newItem = newItems.get(newItemPosition);
                    // Chip rows match by the same key the search lists store, chosen by the
                    // fragment's filterType. Show-all and search rows match any row of their own
                    // kind. Every other pairing, including two headers, counts as different.
                    if (R.layout.filter_chip_item == oldItem.layoutRes && R.layout.filter_chip_item == newItem.layoutRes) {
                        switch (filterType) {
                            case TYPE:
                                // Types are compared by reference.
                                return oldItem.value == newItem.value;
                            case STYLE:
                                return ((WineStyle) oldItem.value).getId().equals(((WineStyle) newItem.value).getId());
                            case COUNTRY:
                                return ((Country) oldItem.value).getCode().equals(((Country) newItem.value).getCode());
                            case GRAPE:
                                return ((Grape) oldItem.value).getId().equals(((Grape) newItem.value).getId());
                            case PAIRING:
                                return ((Food) oldItem.value).getId().equals(((Food) newItem.value).getId());
                            case VINTAGE:
                                return oldItem.value.equals(newItem.value);
                        }
                    } else if (R.layout.filter_show_all_item == oldItem.layoutRes && R.layout.filter_show_all_item == newItem.layoutRes) {
                        return true;
                    } else if (R.layout.filter_search_item == oldItem.layoutRes && R.layout.filter_search_item == newItem.layoutRes) {
                        return true;
                    }
                } catch (Exception ignored) {
                }
                return false;
            }
        }

    }

    /**
     * Contract the host must implement. It owns the item lists, the facet cache and the search
     * object that this fragment reads and edits.
     */
    public interface FilterCallbacks {
        boolean isReady();

        void reloadFacets();

        String[] getLabels();

        GarvoDexSearch getExploreSearch();

        /**
         * Returns the host's cached facet for a type, or null. This fragment passes its expanded
         * flag from loadData and showItems, and true from loadFacets and the show-all click.
         */
        Facet fetchFacet(WineAttribute filterType, boolean includeNone);

        Float getRating(WineAttribute filterType, FilterSelectActivity.FilterItem item);

        List<FilterItem> buildDefaultItems(WineAttribute filterType);

        List<FilterItem> getItemsBy(WineAttribute filterType, Facet facet);

        List<FilterItem> getItemsByQuery(WineAttribute filterType, String filter);

        /**
         * Called from doInBackground, so implementations run off the main thread.
         */
        void storeFacet(Facet facet, WineAttribute filterType);

        /**
         * Returning false stops loadFacets before any request is made.
         */
        boolean bindFragment(FilterFragment filterFragment);

        List<FilterItem> getItemsFor(WineAttribute filterType);

        void onFilterChanged(WineAttribute filterType);

        boolean showRatingColor();

        void hideKeyboard();

        boolean isFacetEnabled();
    }
}
