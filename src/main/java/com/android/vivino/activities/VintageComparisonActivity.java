/*
 * Builds a side-by-side list of one wine's vintages. onCreate wires the list to a shared,
 * initially empty vintages list and runs load on a named background thread. load first stores any
 * highlighted vintage missing from the local database, then reads the wine's stored vintages, puts
 * the current one first and fetches each one's merchant prices into merchantPrices. Back on the UI
 * thread the result replaces the list's content, and the adapter reads prices through
 * getMerchantPrices as the CheckoutPriceHost.
 */
package com.android.vivino.activities;

import android.os.Bundle;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.soltator.databasemanager.vivinomodels.Vintage;
import com.android.soltator.databasemanager.vivinomodels.VintageDao;
import com.android.soltator.restmanager.vivinomodels.VintageBackend;
import com.android.soltator.restmanager.vivinomodels.WineHighlightBackend;
import com.android.vivino.MainApplication;
import com.android.vivino.jsonModels.MerchantCheckoutPricesAndAvailability;
import com.soltator.android.CoreApplication;
import com.soltator.android.activities.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.account.helpers.CheckoutPriceHost;
import app.account.helpers.VintageComparisonAdapter;
import app.account.helpers.VintageUtils;
import app.api.ApiClient;
import app.db.WineDatabaseHelper;
import retrofit2.Response;
import soltator.web.app.R;

/**
 * The vintages of a wine side by side (from the wine page's recommended vintages, "Show all"): the page's
 * vintage first, then the wine's highlighted vintages (fetched and stored when missing), each with the first
 * price a merchant offers it at.
 */
public class VintageComparisonActivity extends BaseActivity implements CheckoutPriceHost {
    public static final String TAG = VintageComparisonActivity.class.getSimpleName();

    /**
     * Filled from the background thread while the adapter may already read it on the UI thread,
     * hence the concurrent map; keyed by vintage id, and a vintage without a successful price
     * response has no entry.
     */
    public final Map<Long, MerchantCheckoutPricesAndAvailability> merchantPrices = new ConcurrentHashMap<>();
    /**
     * The adapter holds this same list; it is only changed on the UI thread, after load returns.
     */
    public final List<Vintage> vintages = new ArrayList<>();
    public RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vintage_comparison);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new VintageComparisonAdapter(vintages));
        // With the 0 default for a missing extra, only a vintage whose id is 0 would be moved to
        // the front.
        long currentId = getIntent().getLongExtra("ARG_CURRENT_VINTAGE_ID", 0);
        long wineId = getIntent().getLongExtra("ARG_WINE_ID", 0);
        new Thread(() -> {
            List<Vintage> loaded = load(wineId, currentId);
            runOnUiThread(() -> {
                // Cleared and refilled rather than replaced, because the adapter was given this
                // list object.
                vintages.clear();
                vintages.addAll(loaded);
                recyclerView.getAdapter().notifyDataSetChanged();
            });
        }, "vintage-comparison").start();
    }

    /** The wine's stored vintages, the current one first, after storing the highlighted ones and reading their prices. */
    public List<Vintage> load(long wineId, long currentId) {
        // Country and state from the preferences scope both the highlights and the price requests;
        // the state may be null.
        String country = MainApplication.getPreferences().getString("pref_key_country", MainApplication.defaultCountryCode);
        String state = MainApplication.getPreferences().getString("pref_key_state", null);
        // A failure while fetching highlights is only logged, so the page still shows the vintages
        // already stored.
        try {
            Response<List<WineHighlightBackend>> highlights = ApiClient.getInstance().getGoRestInterface()
                    .getWineHighlights(wineId, 0, 20, country, state).execute();
            if (highlights.isSuccessful() && highlights.body() != null) {
                for (WineHighlightBackend highlight : highlights.body()) {
                    // Only vintages with no local row are fetched, one detail request each; saving
                    // them lets the query below find them.
                    if (WineDatabaseHelper.getVintageDao().load(highlight.vintage_id) == null) {
                        Response<VintageBackend> vintage = ApiClient.getInstance().getGoRestInterface()
                                .getVintageDetails(String.valueOf(highlight.vintage_id), false, null, false, null, null, null).execute();
                        if (vintage.isSuccessful() && vintage.body() != null) {
                            VintageUtils.saveVintageBackend(vintage.body());
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.w(TAG, "highlights of wine " + wineId + " not loaded", e);
        }
        // Drops the DAO's cached entities so the query returns the rows as stored now, including
        // the ones just saved.
        WineDatabaseHelper.getVintageDao().detachAll();
        List<Vintage> list = new ArrayList<>(WineDatabaseHelper.getVintageDao().queryBuilder()
                .where(VintageDao.Properties.Wine_id.eq(wineId)).orderDesc(VintageDao.Properties.Year).list());
        // Moves the current vintage to index 0 while the rest keep their newest-year-first order;
        // e.g. ids [5, 9, 3] with current 9 become [9, 5, 3].
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId() == currentId) {
                list.add(0, list.remove(i));
            }
        }
        // Prices are fetched one vintage after another; a failed or empty response leaves that
        // vintage without an entry and the loop goes on.
        for (Vintage vintage : list) {
            try {
                Response<MerchantCheckoutPricesAndAvailability> prices = ApiClient.getInstance().getGoRestInterface()
                        .getMerchantCheckoutPricesAndAvailability(vintage.getId(), country, state).execute();
                if (prices.isSuccessful() && prices.body() != null) {
                    merchantPrices.put(vintage.getId(), prices.body());
                }
            } catch (Exception e) {
                Log.w(TAG, "prices of vintage " + vintage.getId() + " not loaded", e);
            }
        }
        return list;
    }

    @Override
    public Map<Long, MerchantCheckoutPricesAndAvailability> getMerchantPrices() {
        return merchantPrices;
    }

    @Override
    public long getCurrentUserId() {
        return CoreApplication.getCurrentUserId();
    }
}
