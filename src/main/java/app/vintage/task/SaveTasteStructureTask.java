/*
 * Sends a taste structure for a user's vintage to the server, after syncNewVintage supplies the
 * user vintage record.
 */
package app.vintage.task;

import com.android.soltator.databasemanager.vivinomodels.UserVintage;
import com.android.soltator.jsonModels.TasteCharacteristics;

import app.api.ApiClient;
import app.jobs.AppJob;
import app.account.helpers.UserVintageRepository;

public class SaveTasteStructureTask extends AppJob {

    public static final String TAG = SaveTasteStructureTask.class.getSimpleName();
    public final long vintageId;
    public final long userId;
    public final TasteCharacteristics.Structure structure;

    public SaveTasteStructureTask(long vintageId, long userId, TasteCharacteristics.Structure structure) {
        super(SaveTasteStructureTask.class.getSimpleName(), 2);
        this.vintageId = vintageId;
        this.userId = userId;
        this.structure = structure;
    }

    @Override
    public void onRun() throws Throwable {
        // A null record, or one without an id, means nothing is sent and the run ends without
        // error, whereas DeleteVintageTask throws in that case.
        final UserVintage userVintage = UserVintageRepository.syncNewVintage(userId, vintageId);
        if (userVintage != null && userVintage.getId() != null) {
            ApiClient.getInstance()
                     .getGoRestInterface()
                     .createUserVintageStructure(userVintage.getId(), structure)
                     .execute();
        }
    }

}
