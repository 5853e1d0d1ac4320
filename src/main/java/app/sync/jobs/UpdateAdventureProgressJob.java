/*
 * Sends a new progress status for one adventure to the server. The status is first applied to
 * AdventureManager's local list in the constructor, so local state changes before the request is
 * made. On success, the adventure the server returns replaces the local one.
 */
package app.sync.jobs;

import com.android.soltator.jsonModels.WineAdventure.Progress;
import com.android.soltator.jsonModels.WineAdventure.ProgressStatus;
import com.android.soltator.jsonModels.WineAdventure.UserAdventure;

import app.adventure2.AdventureManager;
import app.api.ApiClient;
import app.jobs.AppJob;

import retrofit2.Response;

public class UpdateAdventureProgressJob extends AppJob {
    public final long adventureId;
    public final Progress progress;

    public UpdateAdventureProgressJob(long adventureId, Progress progress) {
        super(UpdateAdventureProgressJob.class.getSimpleName(), 20);
        this.adventureId = adventureId;
        this.progress = progress;

        // Apply the new status locally before it is sent
        for (UserAdventure aa : AdventureManager.getInstance().adventures) {
            // Only the first adventure with this id is changed; the loop breaks after it.
            if (aa.adventure.id != adventureId) {
                continue;
            }
            aa.progress.status = progress.status;
            if (ProgressStatus.VOTED.equals(progress.status)) {
                // A VOTED status also adds one vote, so 4 total votes become 5, and a missing
                // count becomes 1.
                aa.adventure.totalVotes = aa.adventure.totalVotes != null ? aa.adventure.totalVotes + 1 : 1L;
            }
            break;
        }

        // Progress for all adventures is recomputed after the local change.
        AdventureManager.getInstance().updateAllProgress();
    }

    @Override
    public void onRun() throws Throwable {
        final Response<UserAdventure> uaResponse = ApiClient.getInstance().getGoRestInterface()
                .updateUserAdventure(adventureId, progress)
                .execute();
        // On a failed response, the status applied in the constructor stays as it was set.
        if (uaResponse.isSuccessful()) {
            UserAdventure ua = uaResponse.body();
            AdventureManager.getInstance().updateAdventure(ua);
        }
    }
}
