/*
 * Lists merchants from the local database while paging newer merchant data in from the REST API.
 * `queryMerchants` builds a lazy greenDAO list of merchants with status 3, filtered by the stored
 * country and the search text. It hands that list to the adapter and toggles the empty view.
 * `fetchMerchantPage` requests 50 merchants from an offset and saves them in one transaction. It
 * then requeries and requests the next offset, stopping at the first empty, null or failed
 * response, or once the screen is destroyed. The adapter reads the activity's `merchants` field
 * directly and bolds the search text inside each name.
 */
package com.soltator.android.marketsection.activities;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.vivino.databasemanager.othermodels.Address;
import com.android.soltator.databasemanager.vivinomodels.Merchant;
import com.android.soltator.databasemanager.vivinomodels.MerchantDao;
import com.android.vivino.restmanager.vivinomodels.MerchantBackend;
import com.android.soltator.views.ViewUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.soltator.android.CoreApplication;
import com.soltator.android.activities.BaseActivity;
import com.soltator.android.marketsection.R;

import app.market.merchant.holders.MerchantViewHolder;
import app.market.vintage.ui.MerchantClickListener;
import app.tracking.EventTracker.AnalyticsEvent;
import app.api.ApiClient;
import app.db.WineDatabaseHelper;

import helpers.model.ModelConverter;

import java.io.Serializable;
import java.util.List;
import java.util.regex.Pattern;

import org.greenrobot.greendao.query.LazyList;
import org.greenrobot.greendao.query.QueryBuilder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressWarnings("WeakerAccess")
public class AllMerchantsActivity extends BaseActivity {

    public RecyclerView recyclerView;
    public View emptyView;
    /**
     * The lazy list keeps a database cursor open, so each replacement and `onDestroy` close the
     * previous list first.
     */
    public LazyList<Merchant> merchants;
    /**
     * Checked before each request, so the paging chain stops after `onDestroy`. A response already
     * in flight still saves its rows and requeries.
     */
    public boolean destroyed;
    /**
     * Null means no country filter, and null is also passed to the API as the country.
     */
    public String countryCode;
    /**
     * Null until the options menu is created, so earlier queries run without a name filter.
     */
    public SearchView searchView;

    /**
     * Static entry point used by the network callback and the search listener to rerun the query.
     */
    public static void refreshList(final AllMerchantsActivity allMerchantsActivity) {
        allMerchantsActivity.queryMerchants();
    }

    public final void queryMerchants() {
        if (merchants != null && !merchants.isClosed()) {
            merchants.close();
        }

        final CharSequence query = searchView != null ? searchView.getQuery() : null;
        final QueryBuilder<Merchant> queryBuilder = WineDatabaseHelper.getMerchantDao().queryBuilder().orderAsc(MerchantDao.Properties.Created);
        // All `where` conditions are combined with AND.
        queryBuilder.where(MerchantDao.Properties.Status.eq(3));

        if (countryCode != null) {
            queryBuilder.where(MerchantDao.Properties.Country.eq(countryCode));
        }

        if (!TextUtils.isEmpty(query)) {
            // A contains match; a `%` or `_` typed by the user also acts as a LIKE wildcard.
            queryBuilder.where(MerchantDao.Properties.Name.like("%" + query + "%"));
        }

        merchants = queryBuilder.listLazy();

        @SuppressWarnings("ConstantConditions") final MerchantAdapter adapter = (MerchantAdapter) recyclerView.getAdapter();
        adapter.query = "" + query;
        // The adapter gets the new list and text before rebinding, so visible rows reflect both at
        // once.
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(merchants.size() != 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * "page" is the start offset; it grows by 50 each time, the same step as the page size.
     */
    public final void fetchMerchantPage(final int page) {
        if (!destroyed) {
            // Arguments are a null first parameter, the offset, a page size of 50, the country
            // code, and the state code looked up from the stored state preference.
            ApiClient.getInstance().getGoRestInterface().getMerchants(null, page, 50, countryCode, Address.getStateCode(
                ApiClient.getInstance().getPreferences().getString("pref_key_state", null), this)).enqueue(new Callback<List<MerchantBackend>>() {
                @Override
                public void onResponse(final Call<List<MerchantBackend>> call, final Response<List<MerchantBackend>> response) {
                    final List<MerchantBackend> data = response.body();

                    // A null or empty body ends the chain; this is how paging learns there are no
                    // more merchants.
                    if (data != null && !data.isEmpty()) {
                        WineDatabaseHelper.beginTransaction();

                        try {
                            ModelConverter.saveMerchants(data);
                            WineDatabaseHelper.markTransactionSuccessful();
                        } finally {
                            // Runs even when saving throws; the transaction is then not marked
                            // successful, so that page's rows are not committed.
                            WineDatabaseHelper.endTransaction();
                        }

                        refreshList(AllMerchantsActivity.this);
                        // Offsets go 0, 50, 100… one request at a time, each sent only after the
                        // previous page is saved.
                        fetchMerchantPage(page + 50);
                    }
                }

                @Override
                public void onFailure(final Call<List<MerchantBackend>> call, final Throwable t) {
                }
            });
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.all_merchants_activity);

        CoreApplication.instance.trackEvent(AnalyticsEvent.ALL_MERCHANTS_SCREEN_SHOW, new Serializable[0]);

        final ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setHomeButtonEnabled(true);
        }

        ViewUtils.setActionBarTypeface(this);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        emptyView = findViewById(android.R.id.empty);
        recyclerView.setAdapter(new MerchantAdapter(this));

        // Read before the first query so both the local filter and the first request use it.
        countryCode = ApiClient.getInstance().getPreferences().getString("pref_key_country", null);

        // Shows stored merchants at once, then starts the network refresh that requeries as each
        // page lands.
        queryMerchants();
        fetchMerchantPage(0);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.all_merchants_search_menu, menu);

        final MenuItem searchItem = menu.findItem(R.id.search);
        searchView = (SearchView) searchItem.getActionView();
        searchView.setQueryHint(getString(R.string.search_merchants));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(final String text) {
                // Every keystroke closes the old list and runs a new query.
                refreshList(AllMerchantsActivity.this);
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String text) {
                // Returning false leaves submit handling to the SearchView itself.
                return false;
            }
        });
        return true;
    }

    @Override
    public void onDestroy() {
        // Set before the list is closed so any later page callback stops requesting.
        destroyed = true;

        if (merchants != null && !merchants.isClosed()) {
            merchants.close();
        }

        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (android.R.id.home == item.getItemId()) {
            supportFinishAfterTransition();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Non-static, so it reads the enclosing activity's current `merchants` list at bind time.
     */
    public class MerchantAdapter extends RecyclerView.Adapter {
        public AppCompatActivity context;
        public String query;

        public MerchantAdapter(final AppCompatActivity context) {
            this.context = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            return new MerchantViewHolder(LayoutInflater.from(context).inflate(R.layout.merchant_item, parent, false));
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            final MerchantViewHolder merchantViewHolder = (MerchantViewHolder) holder;
            // A lazy list loads the entity on first access, which needs the list still open.
            final Merchant merchant = merchants.get(position);

            if (merchant.getWineImage() == null || merchant.getWineImage().getVariation_medium_square() == null) {
                merchantViewHolder.image.setImageResource(R.drawable.thumbnail_placeholder_square);
            } else {
                RequestCreator requestCreator = Picasso.get().load(merchant.getWineImage().getVariation_medium_square());
                requestCreator.fit();
                requestCreator.centerCrop();
                requestCreator.into(merchantViewHolder.image, null);
            }

            String name = merchant.getName();

            try {
                if (TextUtils.isEmpty(query)) {
                    merchantViewHolder.merchantName.setText(name);
                } else {
                    // The regex is `(?i)` plus the quoted query, so matching ignores case and
                    // treats the text literally. `$0` keeps the name's own casing; for example,
                    // query "shop" in "Wine Shop" gives "Wine <b>Shop</b>".
                    String highlightedName = name.replaceAll('(' + "?i)" + Pattern.quote(query), "<b>$0</b>");

                    // API 24 and above need the flags overload; older versions only have the
                    // single-argument form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        merchantViewHolder.merchantName.setText(Html.fromHtml(highlightedName, Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        merchantViewHolder.merchantName.setText(Html.fromHtml(highlightedName));
                    }
                }
            } catch (Exception ignored) {
                // Any failure, such as a null name, falls back to plain unhighlighted text.
                merchantViewHolder.merchantName.setText(name);
            }

            // Reset first because recycled holders may still show another merchant's location or
            // description.
            merchantViewHolder.locationIcon.setVisibility(View.GONE);
            merchantViewHolder.locationText.setText(null);
            merchantViewHolder.description.setText(null);
            // US merchants with a state show the state name with the icon; all others show the
            // description, if any.
            if ("us".equals(merchant.getCountry()) && !TextUtils.isEmpty(merchant.getState())) {
                merchantViewHolder.locationIcon.setVisibility(View.VISIBLE);
                merchantViewHolder.locationText.setText(ModelConverter.getStateName(merchant.getState().toLowerCase()));
            } else if (!TextUtils.isEmpty(merchant.getDescription())) {
                merchantViewHolder.description.setText(merchant.getDescription());
            }

            merchantViewHolder.itemView.setOnClickListener(new MerchantClickListener(this, merchant, merchantViewHolder));
        }

        @Override
        public int getItemCount() {
            // Returns 0 until the first query has run.
            return merchants != null ? merchants.size() : 0;
        }
    }
}
