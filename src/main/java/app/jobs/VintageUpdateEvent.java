package app.jobs;

import com.android.vivino.databasemanager.vivinomodels.UserVintage;
import com.android.vivino.requestbodies.AddWineBody;
import com.android.vivino.requestbodies.Price;
import com.android.vivino.restmanager.vivinomodels.UserVintageBackend;

import app.account.helpers.UserVintageRepository;
import app.api.ApiClient;
import app.db.WineDatabaseHelper;
import app.model.holder.LongHolder2;
import util.url.UrlUtils;

public class VintageUpdateEvent extends AppJob {

    public final long vintageId;
    public final long localId;

    public VintageUpdateEvent(UserVintage userVintage) {
        // Despite its name this is a job: it adds a vintage on the server if it has no id there
        // yet.
        super(VintageUpdateEvent.class.getSimpleName(), 1);

        vintageId = userVintage.getVintage_id();
        localId = userVintage.getLocal_id();

        // Posted at creation so listeners refresh the local vintage before any upload.
        w.c.b.c.c().b(new LongHolder2(userVintage.getLocal_id()));
    }

    @Override
    public void q() throws Throwable {
        UserVintage serverUserVintage = WineDatabaseHelper.getUserVintageDao().load(localId);
        if (serverUserVintage != null && serverUserVintage.getId() == null) {

            Price price = null;
            if(serverUserVintage.getLocal_price() != null) {
                price = new Price(serverUserVintage.getLocal_price());
            }

            // This requires both a label scan and its wine image; either one being null throws.
            Long labelScanId = serverUserVintage.getLabelScan().getId();
            AddWineBody wineBody = new AddWineBody(serverUserVintage.getPlace(), labelScanId,
                    price, serverUserVintage.getPersonal_note());

            x.d0<UserVintageBackend> apiResponse = getGoRestInterface().
                    addWine(ApiClient.getInstance().getUserId(),
                            vintageId,
                            wineBody).B();

            if (apiResponse.a()) {
                UserVintageBackend backend = apiResponse.b;
                backend.setLocal_review(serverUserVintage.getLocal_review());
                backend.setDrinkingWindow(serverUserVintage.getDrinkingWindow());
                // The server id is set on the loaded entity but never saved there; the repository
                // save is what persists the backend row.
                serverUserVintage.setId(backend.getId());

                backend.setLocal_id(localId);
                UserVintageRepository.saveBackendForCurrentUser(backend);

                String imageSrc = UrlUtils.toUrl(serverUserVintage.getLabelScan().getWineImage().getLocation());
                ImageCacheJob.fetchImageUrl(imageSrc);
            }
        }
    }

}
