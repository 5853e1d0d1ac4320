/*
 * Creates a user-entered wine on the server, adds a vintage year to it, and moves an existing
 * local user vintage onto that new vintage. onRun loads the user vintage by local id, then makes
 * three blocking calls in order: create the wine, create a vintage under the returned wine id,
 * then change the user vintage's vintage. Each call needs the id returned by the one before. Any
 * unsuccessful response throws. The two events are posted only after all three calls succeed and
 * the backend result is saved.
 */
package app.jobs;

import android.util.Log;

import com.android.soltator.databasemanager.othermodels.MatchStatus;
import com.android.soltator.databasemanager.othermodels.WineType;
import com.android.soltator.databasemanager.vivinomodels.LabelScan;
import com.android.soltator.databasemanager.vivinomodels.UserVintage;
import com.android.vivino.jsonModels.LightVintage;
import com.android.vivino.jsonModels.LightWine;
import com.android.vivino.requestbodies.ChangeVintageUserVintageBody;
import com.android.vivino.requestbodies.CreateNewLightWineBody;
import com.android.soltator.restmanager.vivinomodels.UserVintageBackend;

import app.account.helpers.UserVintageRepository;
import app.api.ApiClient;
import app.db.WineDatabaseHelper;
import app.helpers.CommonHelpers;
import app.model.holder.LongArgHolder;
import app.model.holder.UserVintageChangedEvent;

import java.util.List;

public class CreateLightWineJob extends AppJob {
    public static final String tag = CreateLightWineJob.class.getSimpleName();

    public final String wineName;
    public final String vintageYear;
    public final String wineryName;
    public final WineType wineType;
    public final String regionName;
    public final List<Long> grapeIds;
    public final String countryCode;
    /**
     * Local database key of the user vintage to move, not its server id; onRun passes it to
     * load(), and uses getId() for the server call.
     */
    public final long localId;
    public String wineImageUrl;

    public CreateLightWineJob(long localId, String wineName, String vintageYear, String wineryName, WineType wineType, String regionName, List<Long> grapeIds, String countryCode, String wineImageUrl) {
        super(CreateLightWineJob.class.getSimpleName(), 2);

        this.localId = localId;
        this.wineName = wineName;
        this.vintageYear = vintageYear;
        this.wineryName = wineryName;
        this.wineType = wineType;
        this.regionName = regionName;
        this.grapeIds = grapeIds;
        this.countryCode = countryCode;
        this.wineImageUrl = wineImageUrl;
    }

    @Override
    public void onRun() throws Throwable {

        // A null type falls back to UNKNOWN, so number() below always has a receiver.
        WineType type = wineType;
        if (type == null) {
            type = WineType.UNKNOWN;
        }

        final int wine_type_id = type.number();

        // Fetch the vintage object
        UserVintage vintage = WineDatabaseHelper.getUserVintageDao().load(localId);

        // If the user vintage is gone locally by the time the job runs, the job ends quietly with
        // no server calls.
        if (vintage == null) {
            return;
        }


        // execute() blocks on the job's thread; the body carries the wine details and the numeric
        // type id.
        retrofit2.Response response = getGoRestInterface().createNewLightWine(new CreateNewLightWineBody(wineName, wineryName, regionName, wineImageUrl, countryCode, wine_type_id, grapeIds)).execute();
        if (!response.isSuccessful()) {
            Log.w(tag, "Unable to add a light wine - server problem!");
            throw new RuntimeException("Unable to add a light wine - server problem!");
        }
        // The body is cast without a null check, so a successful response with no body fails at
        // lightWine.id.
        LightWine lightWine = (LightWine) response.body();

        CommonHelpers.newBuilderWith("wineId: ").append(lightWine.id).toString();

        // The vintage is created under the new wine id with the year string as given.
        retrofit2.Response responseWineVintage = getGoRestInterface().createNewLightWineVintage(lightWine.id, vintageYear).execute();
        if (responseWineVintage.isSuccessful()) {
            LightVintage lightVintage = (LightVintage) responseWineVintage.body();

            CommonHelpers.newBuilderWith("vintageId: ").append(lightVintage.id).toString();

            // set match status to "Matched" and set the "match identifier" to the id of the new vintage
            LabelScan labelScan = vintage.getLabelScan();
            // Present only when the user vintage has a label scan. The scan is updated locally
            // before the server move, so it stays Matched to the new vintage even if that move
            // then fails.
            if (labelScan != null) {
                labelScan.setMatch_status(MatchStatus.Matched);
                labelScan.setVintage_id(lightVintage.id);
                labelScan.update();
            }

            // Move the user vintage to the new vintage
            retrofit2.Response changeVintageResponse = ApiClient.getInstance().getGoRestInterface().changeVintageUserVintage(vintage.getId(), new ChangeVintageUserVintageBody(lightVintage.id)).execute();
            // A failed move throws so the job does not complete as a success, and posts no events.
            if (changeVintageResponse.isSuccessful()) {
                UserVintageBackend changeVintageUserBody = (UserVintageBackend) changeVintageResponse.body();
                // The backend record returned by the move is saved for the current user.
                UserVintageRepository.saveBackendForCurrentUser(changeVintageUserBody);
                // Two events: one carries the new server vintage id, the other the local id of the
                // changed user vintage.
                postEvent(new LongArgHolder(lightVintage.id));
                postEvent(new UserVintageChangedEvent(vintage.getLocal_id()));
            } else {
                Log.w(tag, "Unable to change the user vintage - server problem!");
                throw new RuntimeException("Unable to change the user vintage - server problem!");
            }
        } else {
            Log.w(tag, "Unable to add a light wine vintage - server problem!");
            throw new RuntimeException("Unable to add a light wine vintage - server problem!");
        }
    }
}
