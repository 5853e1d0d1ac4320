/*
 * Sends a user's correction of a vintage's wine details to the server in one request, built from
 * the fields captured at construction.
 */
package app.jobs;

import com.android.soltator.databasemanager.othermodels.WineType;

public class WineUserCorrectionTask extends AppJob {

    public static final String TAG = WineUserCorrectionTask.class.getSimpleName();


    public final String userId;
    public final String wineName;
    public final String region;
    public final String grapes;
    public final String notes;
    public final String comment;
    public final long vintageId;
    /**
     * Sent as its number(), so it must be non-null by the time the job runs.
     */
    public final WineType wineType;
    public String winery;

    public WineUserCorrectionTask(String userId, String wineName, String winery, WineType wineType,
                                  String region, String grapes, String notes,
                                  long vintageId, String comment) {
        super("CreateUserTask", 2);
        this.userId = userId;
        this.wineName = wineName;
        this.winery = winery;
        this.wineType = wineType;
        this.region = region;
        this.grapes = grapes;
        this.notes = notes;
        this.vintageId = vintageId;
        this.comment = comment;
    }

    @Override
    public void onRun() throws Throwable {
        // The response is not inspected, so an error status from the server ends the job normally;
        // only an exception from execute makes the run fail.
        getRestInterface().addWineUserCorrections(userId, wineName, winery, wineType.number(), region, grapes, notes, vintageId, comment).execute();
    }

    public void onFinish() {

    }

    @Override
    protected void onCancel(int errorCode, Throwable throwable) {

    }
}
