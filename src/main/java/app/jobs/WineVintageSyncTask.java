/*
 * Fetches merchant checkout prices and availability for one wine across its vintages, for the
 * country and state the user has chosen. Entries that have availability and a vintage are saved
 * through CheckoutPriceMapper. When vintageId is set, the entry for that vintage is skipped. A
 * MerchantPriceMap tagged with this job's id and the requested vintageId is always posted on the
 * default EventBus. It carries null data when the request failed with an IOException or an
 * unsuccessful status.
 */
package app.jobs;

import com.android.vivino.MainApplication;
import com.android.vivino.databasemanager.othermodels.Address;
import com.android.vivino.jsonModels.MerchantCheckoutPricesAndAvailability;
import com.android.soltator.jsonModels.WineIndexCheckoutPricesAndAvailability;

import app.account.helpers.CheckoutPriceMapper;
import app.api.ApiClient;
import app.model.holder.MerchantPriceMap;
import org.greenrobot.eventbus.EventBus;
import retrofit2.Response;

import java.io.IOException;

public class WineVintageSyncTask extends Job {
    public static final String TAG64 = WineVintageSyncTask.class.getSimpleName();
    public final long wineId;
    /**
     * Optional vintage id. When it is null, every entry with availability and a vintage is stored.
     */
    public Long vintageId;

    public WineVintageSyncTask(long wineId) {
        super(2, WineVintageSyncTask.class.getSimpleName());
        this.wineId = wineId;
        this.vintageId = null;
    }

    public WineVintageSyncTask(long wineId, Long vintageId) {
        super(2, WineVintageSyncTask.class.getSimpleName());
        this.wineId = wineId;
        this.vintageId = vintageId;
    }

    @Override
    public void onRun() throws Throwable {
        // Stays null when execute throws an IOException. The code below then takes the empty-map
        // branch.
        Response priceResult = null;
        try {
            // Sending country_code and state_code parameters to API
            priceResult = ApiClient.getInstance().getGoRestInterface().getWineIndexCheckoutPricesAndAvailability(wineId,
                    MainApplication.getPreferences().getString("pref_key_country", null),
                    Address.getStateCode(ApiClient.getInstance().getPreferences().getString("pref_key_state", null), MainApplication.instance2)).execute();
        } catch (IOException e) {
            // Ignored; handled as a missing result below
        }

        MerchantPriceMap vintageMap;
        if (priceResult != null && priceResult.isSuccessful()) {
            WineIndexCheckoutPricesAndAvailability data = (WineIndexCheckoutPricesAndAvailability) priceResult.body();
            // getId() of this job tags the map, so subscribers can match a result to the job that
            // produced it.
            vintageMap = new MerchantPriceMap(getId(), data);
            for (MerchantCheckoutPricesAndAvailability pavb : vintageMap.pricesByVintageId.values()) {
                // Both availability and its vintage must be non-null. When vintageId is null,
                // every such entry is stored; otherwise only entries whose vintage id differs from
                // vintageId by the != test are stored.
                if (pavb.availability != null && pavb.availability.vintage != null && (vintageId == null || pavb.availability.vintage.id != vintageId)) {
                    CheckoutPriceMapper.storePriceAvailability(pavb.availability.vintage.id, pavb.availability, pavb.market);
                }
            }
        } else {
            // The failure path still builds a map, so subscribers always receive one.
            vintageMap = new MerchantPriceMap(getId(), null);
        }
        // Set after construction on both paths, so the posted map carries the vintageId this job
        // was given, null included.
        vintageMap.vintageId = vintageId;
        // Post the result
        EventBus.getDefault().post(vintageMap);
    }
}
