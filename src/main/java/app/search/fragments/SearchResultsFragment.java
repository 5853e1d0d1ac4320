/*
 * Runs paged wine searches and shows the hits in a list. Search events arrive from the event bus
 * only between onStart and onStop. Each one is trimmed and passed through a debouncer to
 * searchFor, which requests page 0, and the scroll listener asks for later pages of 10 through
 * onPageRequested. The lazily built search helper reports back through a listener that wraps hits,
 * fetches missing vintage details on demand, and replaces or appends adapter items; onDestroy
 * cancels the running search.
 */
package app.search.fragments;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.soltator.databasemanager.vivinomodels.UserVintage;
import com.android.soltator.restmanager.vivinomodels.VintageBackend;
import com.android.vivino.retrofit.TopListInclude;
import com.android.vivino.views.AnimationUtils;
import com.soltator.android.usercorrections.R;

import app.api.ApiClient;
import app.config.DelayedCallback;
import app.db.WineDatabaseHelper;
import app.helpers.CommonHelpers;
import app.search.event.SearchEvent;
import app.search.vintage.WineSearch;
import app.ui.scroll.PagingScrollListener;
import app.vintage.adapter.SearchResultsAdapter;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

public class SearchResultsFragment extends BaseListFragment implements PagingScrollListener.PageRequestListener {
    public DelayedCallback debouncer;
    public PagingScrollListener endlessScroll;
    public TextView noWineMatchText;
    public String query;
    public RecyclerView recyclerView;
    public WineSearch searchHelper;
    public View progressBarContainer;
    /**
     * Loaded in onCreateView; whether it has a label scan switches the adapter's result mode and
     * suppresses the no-match message.
     */
    public UserVintage userVintage;

    public Call<List<VintageBackend>> pendingCall;


    /**
     * Synchronized so only one helper is created even when called from several threads; onDestroy
     * may create one just to cancel it.
     */
    public final synchronized WineSearch getSearchHelper() {
        if (this.searchHelper == null) {
            this.searchHelper = new WineSearch(new WineSearch.SearchListener() {
                @Override
                public boolean isFinishing() {
                    // Reports the search as finishing once the fragment is no longer attached.
                    return !SearchResultsFragment.this.isAdded();
                }
                @Override
                public void onResults(List<WineSearch.SearchHit> hits, final String queryUsed, final long page) {

                    // Vintages missing from the local database are fetched from the server first
                    List vintageItems = WineSearch.wrapHits(hits, queryUsed, (callback, vintageId, rich) -> {
                        // Only vintages absent from the local vintage table trigger a fetch; the
                        // rich flag picks the overload with an extra trailing true argument.
                        if (WineDatabaseHelper.getVintageDao().load(vintageId) == null) {
                            AnimationUtils.showView(SearchResultsFragment.this.progressBarContainer);
                            Call<VintageBackend> rpc = rich ?
                                    ApiClient.getInstance().getGoRestInterface()
                                            .getVintageDetails(String.valueOf(vintageId), true, TopListInclude.reference, true, null, null, CommonHelpers.getStringPref("pref_key_state", null), true) :
                                    ApiClient.getInstance().getGoRestInterface()
                                            .getVintageDetails(String.valueOf(vintageId), true, TopListInclude.reference, true, null, null, CommonHelpers.getStringPref("pref_key_state", null));
                            // VintageUpdateCallback hides the progress view and passes the outcome
                            // to the listener.
                            rpc.enqueue(new VintageUpdateCallback(SearchResultsFragment.this, callback));
                            return;
                        }
                        // Already stored locally: the listener is told false without a network
                        // call.
                        callback.onToggled(false);
                    });

                    // Adapter changes are posted so they run on the main thread; page 0 replaces
                    // the results and scrolls to the top, later pages append.
                    recyclerView.post(() -> {
                        if (page == 0)
                        {
                            ((SearchResultsAdapter)adapter).setResults(vintageItems, queryUsed, userVintage.getLabelScan() != null);
                            recyclerView.smoothScrollToPosition(0);
                        }
                        else
                        {
                            adapter.addItems(vintageItems);
                        }
                    });

                    // Reports this page's item count to the scroll listener.
                    endlessScroll.onPageLoaded(vintageItems.size());
                    showNoWinesFound(hits, queryUsed, page);
                }
                @Override
                public void onFailure(Throwable t) {
                    // Only the loading state is cleared; existing results stay.
                    recyclerView.post(()->((SearchResultsAdapter)adapter).setLoading(false));
                }
            });
        }
        return this.searchHelper;
    }

    public final void showNoWinesFound(List<WineSearch.SearchHit> hits, String queryUsed, long page)
    {
        // Shown only for an empty first page and only when the user vintage has no label scan;
        // empty later pages leave the message hidden.
        if (page == 0 && hits.isEmpty() && userVintage.getLabelScan() == null) {
            noWineMatchText.setVisibility(View.VISIBLE);
            // The query is HTML-escaped before Html.fromHtml so characters such as < display
            // literally; the message is dark and the query light grey.
            String textHExpr = CommonHelpers.concatFive("<font color=#1e1e1e>", getResources().getString(R.string.no_wines_found_matching_in_all_soltator), "</font><br><font color=#a8a5a3>", TextUtils.htmlEncode(queryUsed), "</font>");
            noWineMatchText.setText(Html.fromHtml(textHExpr));
        }
    }

    public void searchFor(String query) {
        this.query = query;
        // Page 0 makes onPageRequested reset the paging state.
        onPageRequested(0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Replaces the adapter built by the base class, while the base class's linear or grid
        // layout manager stays.
        this.adapter = new SearchResultsAdapter(((AppCompatActivity) getActivity()), false);
        recyclerView = (RecyclerView) view.findViewById(R.id.list);
        // Paging state is restored from the saved bundle here and written back in
        // onSaveInstanceState.
        endlessScroll = new PagingScrollListener(this, savedInstanceState);
        endlessScroll.pageSize = 10;
        recyclerView.addOnScrollListener(endlessScroll);
        recyclerView.setAdapter(this.adapter);
        this.noWineMatchText = (TextView) view.findViewById(R.id.no_wine_match_TextView);
        this.progressBarContainer = view.findViewById(R.id.progressBarContainer);
        // Debounced searches go through searchFor; the immediate flag for scheduleCallback comes
        // from each SearchEvent.
        this.debouncer = new DelayedCallback(200L, (query) -> searchFor(query));

        // getLong returns 0 when the key is absent.
        Long userVintageId = this.getArguments().getLong("arg_user_vintage_id");
        userVintage = WineDatabaseHelper.getUserVintageDao().load(userVintageId);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any search still running in the helper.
        getSearchHelper().cancelSearch();
        if (pendingCall != null) {
            pendingCall.cancel();
            pendingCall = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SearchEvent e) {
        // The no-match message is hidden on every search event and shown again only by an empty
        // first page.
        this.noWineMatchText.setVisibility(View.GONE);
        this.debouncer.scheduleCallback(e.query.trim(), e.immediate);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        endlessScroll.saveState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onPageRequested(long page) {
        // An empty or null query starts no search and leaves paging unchanged.
        if (!TextUtils.isEmpty(this.query)) {
            if (page == 0)
            {
                // A fresh query starts paging over; later pages switch the adapter into its
                // loading state until results or a failure arrive.
                endlessScroll.reset();
            }
            else
            {
                recyclerView.post(()->((SearchResultsAdapter)adapter).setLoading(true));
            }

            getSearchHelper().search(page, endlessScroll.getPageSize(), this.query);
        }
    }
}
