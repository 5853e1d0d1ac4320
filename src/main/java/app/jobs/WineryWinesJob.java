/*
 * Fetches one page of a winery's wines from the server. Each wine and its vintages are stored in
 * one transaction, with the wine linked to the winery and each vintage to its wine. On success it
 * posts a LongValue with the winery id; if the job is cancelled, it posts a TimestampHolder with
 * that id instead.
 */
package app.jobs;

import com.android.soltator.restmanager.vivinomodels.VintageBackend;
import com.android.soltator.restmanager.vivinomodels.WineBackend;

import app.account.helpers.VintageUtils;
import app.api.ApiClient;
import app.db.WineDatabaseHelper;
import app.model.holder.LongValue;
import app.model.holder.TimestampHolder;
import data.converters.ModelConverter;

import java.util.List;

public class WineryWinesJob extends Job {

    public static final String TAG = WineryWinesJob.class.getSimpleName();

    public final long wineryId;
    public final boolean includeAll;
    /**
     * Starts at 0 and nothing here changes it, so only that page is fetched unless a caller sets
     * it first.
     */
    public int page = 0;

    public WineryWinesJob(long wineryId, boolean includeAll) {
        super(2, WineryWinesJob.class.getSimpleName());
        this.wineryId = wineryId;
        this.includeAll = includeAll;
    }

    @Override
    protected void onCancel(int attempt, Throwable failure) {
        org.greenrobot.eventbus.EventBus.getDefault().post(new TimestampHolder(wineryId));
    }

    @Override
    public void onRun() throws Throwable {
        retrofit2.Response response = ApiClient.getInstance().getGoRestInterface().getWineryWines(wineryId, includeAll, page).execute();
        // A failed response neither throws nor posts.
        if(response.isSuccessful()) {
            final List<WineBackend> wineBackends = (List<WineBackend>) response.body();
            WineDatabaseHelper.beginTransaction();
            try {
                for (WineBackend wineBackend : wineBackends) {
                    ModelConverter.saveWine(wineBackend);
                    // The winery id is set after saveWine, so it reaches the stored row through
                    // the update call that follows.
                    wineBackend.setWinery_id(wineryId);
                    wineBackend.update();
                    // The wine's vintages are stored too: the winery's search lists vintages.
                    for (VintageBackend vintage : wineBackend.vintages != null ? wineBackend.vintages : java.util.Collections.<VintageBackend>emptyList()) {
                        // Each vintage gets its wine's id before it is saved; a null vintage list
                        // counts as empty.
                        vintage.setWine_id(wineBackend.getId());
                        VintageUtils.saveVintageBackend(vintage);
                    }
                }
                WineDatabaseHelper.markTransactionSuccessful();
            } finally {
                // Runs in finally, so the transaction is closed even when a save throws.
                WineDatabaseHelper.endTransaction();
            }
            // Posted only after the transaction has ended.
            org.greenrobot.eventbus.EventBus.getDefault().post(new LongValue(wineryId));
        }
    }
}
