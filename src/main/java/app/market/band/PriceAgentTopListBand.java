/*
 * Market top-list band for the price agent. handleError does the band's load: it synchronously
 * fetches the "discount" top lists for the current user, country and state, puts each list into a
 * four-slot array by its level, and passes a TopListsHolder to the callback, or calls onError. The
 * other overrides supply fixed name, tracking and image values, plus a subtitle that names the
 * user's US state or country.
 */
package app.market.band;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.android.soltator.databasemanager.vivinomodels.Country;
import com.android.soltator.databasemanager.vivinomodels.CountryDao;
import com.android.soltator.restmanager.vivinomodels.TopListBackend;
import com.soltator.android.CoreApplication;
import com.soltator.android.marketsection.R;

import app.account.helpers.TrackingSource;
import app.api.ApiClient;
import app.cart.fragments.LoadCallback;
import app.db.WineDatabaseHelper;
import app.explore.results.MarketEditorialAdapter.BandType;
import app.helpers.CommonHelpers;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class PriceAgentTopListBand extends ComputationalTopListBinder {

    public PriceAgentTopListBand(final com.yqritc.recyclerviewmultipleviewtypesadapter.EnumMapBindAdapter parent, final FragmentActivity activity) {
        super(parent, activity);
    }

    @Override
    public String getBandName() {
        return "Found by Acme price agent";
    }

    @Override
    public BandType getBandType() {
        return BandType.PRICE_AGENT_TOP_LIST;
    }

    @Override
    public TrackingSource getMarketSection() {
        return TrackingSource.MARKET_FOUND_BY_SOLTATOR_PRICE_AGENT;
    }

    @Override
    public synchronized void handleError(LoadCallback loadCallback) throws IOException {

        // Retrofit execute() blocks until the response arrives, so this must run off the main
        // thread. The country preference defaults to "us", and the state may be sent as null.
        retrofit2.Response response = ApiClient.getInstance().getGoRestInterface()
                .getTopLists(CoreApplication.getCurrentUserId(), "discount",
                        ApiClient.getInstance().getPreferences().getString("pref_key_country", "us"),
                        ApiClient.getInstance().getPreferences().getString("pref_key_state", null), false).execute();
        if (response.isSuccessful()) {
            // A successful response with an empty list is treated the same as a failed request.
            if (((List) response.body()).size() > 0) {
                // The slot index is level minus one, so levels 1 to 4 fill slots 0 to 3, and a
                // level of 5 or more throws ArrayIndexOutOfBoundsException. A repeated level keeps
                // the last list seen, and lists with a null or non-positive level are skipped,
                // which leaves their slot null.
                topLists = new TopListBackend[4];
                for (TopListBackend topList : (List<TopListBackend>) response.body()) {
                    if (topList.getLevel() != null && topList.getLevel() > 0) {
                        topLists[topList.getLevel() - 1] = topList;
                    }
                }
                loadCallback.execute(new TopListsHolder(topLists));
            } else {
                loadCallback.onError();
            }
        } else {
            loadCallback.onError();
        }
    }

    @Override
    public void bindLevel(TopListBackend topList, TopListViewHolder holder) {
        // Every level gets the same image with the overlay hidden; topList is not consulted.
        holder.image.setImageResource(R.drawable.list_img_tall_price_agent);
        holder.overlay.setVisibility(View.GONE);
    }

    @Override
    public String getLevelPrefKey() {
        return "market_top_list_level_price_agent";
    }

    @Override
    public String getTopChartsTitle() {
        return activity.getString(R.string.found_by_soltator_price_agent);
    }

    @Override
    public String getUpdatedEveryText() {
        String countryCode = CommonHelpers.getStringPref("pref_key_country", "");
        if ("us".equals(countryCode)) {
            String stateCode = CommonHelpers.getStringPref("pref_key_state", "");
            // Arrays.binarySearch needs us_state_codes sorted ascending and aligned index by index
            // with us_states. For example, if "CA" is at index 4, states[4] is shown; a code that
            // is not found (negative pos) is shown as it is.
            if (stateCode.length() == 2) {
                String[] states = activity.getResources().getStringArray(R.array.us_states);
                String[] stateCodes = activity.getResources().getStringArray(R.array.us_state_codes);
                int pos = Arrays.binarySearch(stateCodes, stateCode);
                String stateTitle = pos < 0 ? stateCode : states[pos];
                return activity.getString(R.string.on_sale_in_, stateTitle);
            } else {
                // A missing state, or one that is not two letters long, is shown as the raw
                // preference value.
                return activity.getString(R.string.on_sale_in_, stateCode);
            }
        } else {
            // Any country other than "us", including an unset preference, is looked up in the
            // local Country table; when no row matches, the subtitle is the empty string.
            QueryBuilder queryBuilder = WineDatabaseHelper.getCountryDao().queryBuilder();
            queryBuilder.where(CountryDao.Properties.Code.eq(countryCode));
            Country country = (Country) queryBuilder.unique();
            if (country != null) {
                return activity.getString(R.string.on_sale_in_, country.getName());
            } else {
                return "";
            }
        }
    }
}
