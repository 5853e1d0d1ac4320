package com.android.vivino.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.soltator.databasemanager.vivinomodels.GarvoDexSearch;
import com.android.soltator.restmanager.vivinomodels.VintageBackend;
import com.android.vivino.restmanager.vivinomodels.ExploreResult;
import com.android.vivino.restmanager.vivinomodels.MatchBackend;
import com.soltator.android.activities.BaseActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import app.account.helpers.ExploreFilters;
import app.search.explorer.SearchFilter;
import retrofit2.Response;
import soltator.web.app.R;

/**
 * The wines matching the explore filters that ExploreFilters.buildExploreIntent put into the
 * extras (or a saved search under "we_search"), a page at a time as the list scrolls.
 */
public class ExploreResultsActivity extends BaseActivity {

    public static final int PAGE_SIZE = 25;

    public GarvoDexSearch search;
    public SearchFilter request = new SearchFilter();
    public final List<MatchBackend> matches = new ArrayList<>();
    public int recordsMatched = -1;
    public boolean loading;
    public TextView countView;
    public TextView emptyView;
    public RecyclerView recyclerView;
    public final ResultsAdapter adapter = new ResultsAdapter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_explore_results);
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        search = extras.containsKey("we_search") ? (GarvoDexSearch) extras.getSerializable("we_search")
                : ExploreFilters.readSearchFromBundle(extras);
        request.minPrice = search.getPrice_range_minimum();
        request.maxPrice = search.getPrice_range_maximum();
        request.rating = search.getAverage_rating();
        request.currency = search.getCurrency();
        if (extras.containsKey("regions")) {
            request.grapeIds = (ArrayList<Long>) extras.getSerializable("regions");
        }
        if (extras.containsKey("merchant_id")) {
            request.grapePages = Collections.singletonList(extras.getLong("merchant_id"));
        }
        countView = findViewById(R.id.result_count);
        emptyView = findViewById(R.id.empty_view);
        recyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                if (layoutManager.findLastVisibleItemPosition() >= matches.size() - 5) {
                    loadNextPage();
                }
            }
        });
        loadNextPage();
    }

    /** Fetches the page after the ones shown, unless one is loading or all are shown. */
    public void loadNextPage() {
        if (loading || (recordsMatched >= 0 && matches.size() >= recordsMatched)) {
            return;
        }
        loading = true;
        final int start = matches.size();
        new Thread(() -> {
            Response<ExploreResult> response = null;
            try {
                response = ExploreFilters.fetchExploreResults(start, PAGE_SIZE, request,
                        search.getWine_style_ids(), wineTypeIds(), search.getCountry_codes(), search.getGrape_ids(),
                        search.getFood_pairing_ids(), search.getWine_years(), false);
            } catch (IOException ignored) {
            }
            final Response<ExploreResult> result = response;
            runOnUiThread(() -> showPage(result));
        }).start();
    }

    private List<Integer> wineTypeIds() {
        List<Integer> ids = new ArrayList<>();
        for (com.android.soltator.databasemanager.othermodels.WineType type : search.getWine_types()) {
            ids.add(type.number);
        }
        return ids;
    }

    public void showPage(Response<ExploreResult> response) {
        loading = false;
        if (isFinishing()) {
            return;
        }
        if (response == null || !response.isSuccessful() || response.body() == null) {
            emptyView.setText(R.string.explore_results_failed);
            emptyView.setVisibility(matches.isEmpty() ? View.VISIBLE : View.GONE);
            return;
        }
        ExploreResult result = response.body();
        recordsMatched = result.records_matched;
        if (result.matches != null) {
            int before = matches.size();
            matches.addAll(result.matches);
            adapter.notifyItemRangeInserted(before, result.matches.size());
        }
        countView.setText(getResources().getQuantityString(R.plurals.explore_results_count, recordsMatched, recordsMatched));
        emptyView.setText(R.string.explore_results_none);
        emptyView.setVisibility(matches.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public class ResultsAdapter extends RecyclerView.Adapter<ResultViewHolder> {
        @Override
        public ResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ResultViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.explore_result_item, parent, false));
        }

        @Override
        public void onBindViewHolder(ResultViewHolder holder, int position) {
            MatchBackend match = matches.get(position);
            VintageBackend vintage = match.vintage;
            holder.name.setText(vintage.name);
            StringBuilder place = new StringBuilder();
            if (vintage.wine != null && vintage.wine.region != null) {
                place.append(vintage.wine.region.name);
                if (vintage.wine.region.country != null) {
                    place.append(", ").append(new Locale("", vintage.wine.region.country).getDisplayCountry());
                }
            }
            holder.region.setText(place);
            holder.rating.setText(vintage.statistics != null && vintage.statistics.ratings_average != null
                    ? String.format(Locale.US, "%.1f", vintage.statistics.ratings_average) : "");
            holder.price.setText(match.price != null && match.price.currency != null
                    ? String.format(Locale.US, "%s %.2f", match.price.currency.getCurrencyCode(), match.price.amount) : "");
            // A row opens its wine page.
            holder.itemView.setOnClickListener(v -> {
                android.content.Intent intent = new android.content.Intent();
                intent.setClassName(ExploreResultsActivity.this, "com.android.vivino.activities.VintageDetailsActivity");
                intent.putExtra("VINTAGE_ID", vintage.getId());
                startActivity(intent);
            });
        }

        @Override
        public int getItemCount() {
            return matches.size();
        }
    }

    public static class ResultViewHolder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView region;
        public final TextView rating;
        public final TextView price;

        public ResultViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.wine_name);
            region = view.findViewById(R.id.region);
            rating = view.findViewById(R.id.rating);
            price = view.findViewById(R.id.price);
        }
    }
}
