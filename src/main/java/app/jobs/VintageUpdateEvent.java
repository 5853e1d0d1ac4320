/*
 * A job, not an event: it creates a user vintage on the server when the local row has no server id
 * yet. The constructor posts a UserVintageChangedEvent straight away, and onRun calls addWine with
 * the vintage id taken at construction, saves the reply under the same local id, and fetches the
 * label scan's wine image into the image cache. WishlistVintageJob also calls onRun inline, so the
 * upload then happens on that job's thread.
 */
package app.jobs;

import com.android.soltator.databasemanager.vivinomodels.UserVintage;
import com.android.vivino.requestbodies.AddWineBody;
import com.android.vivino.requestbodies.Price;
import com.android.soltator.restmanager.vivinomodels.UserVintageBackend;

import app.account.helpers.UserVintageRepository;
import app.api.ApiClient;
import app.db.WineDatabaseHelper;
import app.model.holder.UserVintageChangedEvent;
import app.common.util.UrlUtils;

public class VintageUpdateEvent extends AppJob {

    public final long vintageId;
    public final long localId;

    public VintageUpdateEvent(UserVintage userVintage) {
        super(VintageUpdateEvent.class.getSimpleName(), 1);

        vintageId = userVintage.getVintage_id();
        localId = userVintage.getLocal_id();

        // Posted on the creating thread, so listeners refresh even before onRun runs, whether
        // through the queue or inline.
        org.greenrobot.eventbus.EventBus.getDefault().post(new UserVintageChangedEvent(userVintage.getLocal_id()));
    }

    @Override
    public void onRun() throws Throwable {
        UserVintage serverUserVintage = WineDatabaseHelper.getUserVintageDao().load(localId);
        // Rows already known to the server, or gone from the database, are left alone and nothing
        // is sent.
        if (serverUserVintage != null && serverUserVintage.getId() == null) {

            Price price = null;
            if(serverUserVintage.getLocal_price() != null) {
                price = new Price(serverUserVintage.getLocal_price());
            }

            // A label scan is optional; its wine image, when there is a scan, is required.
            Long labelScanId = serverUserVintage.getLabelScan() != null ? serverUserVintage.getLabelScan().getId() : null;
            AddWineBody wineBody = new AddWineBody(serverUserVintage.getPlace(), labelScanId,
                    price, serverUserVintage.getPersonal_note());

            retrofit2.Response<UserVintageBackend> apiResponse = getGoRestInterface().
                    addWine(ApiClient.getInstance().getUserId(),
                            vintageId,
                            wineBody).execute();

            if (apiResponse.isSuccessful()) {
                UserVintageBackend backend = apiResponse.body();
                backend.setLocal_review(serverUserVintage.getLocal_review());
                backend.setDrinkingWindow(serverUserVintage.getDrinkingWindow());
                serverUserVintage.setId(backend.getId());

                // Tying the backend to localId makes the saved server record stand for this same
                // local row.
                backend.setLocal_id(localId);
                UserVintageRepository.saveBackendForCurrentUser(backend);

                // The image fetch runs only for vintages that came with a label scan; its location
                // is passed through UrlUtils.format before caching.
                if (serverUserVintage.getLabelScan() != null) {
                    String imageSrc = UrlUtils.format(serverUserVintage.getLabelScan().getWineImage().getLocation());
                    ImageCacheJob.fetchImageUrl(imageSrc);
                }
            }
        }
    }

}
