/*
 * Checks in the background whether an action on a user vintage completes any adventure challenges,
 * and posts the result as an event. The constructor keeps only the vintage's local id, so onRun
 * reloads the current row from the database before it matches challenges.
 */
package app.sync.jobs;

import com.android.soltator.databasemanager.vivinomodels.UserVintage;
import com.android.soltator.jsonModels.WineAdventure.Action;

import app.adventure.model.AdventureMarker;
import app.adventure.model.UserAdventureChallengeList;
import app.adventure2.AdventureManager;
import app.db.WineDatabaseHelper;
import app.jobs.AppJob;

import java.util.List;

public class FetchAdventuresJob extends AppJob {
    public final Action action;
    public final long vintageLocalId;

    public FetchAdventuresJob(Action action, UserVintage key) {
        super(FetchAdventuresJob.class.getSimpleName(), 2);
        this.action = action;
        this.vintageLocalId = key.getLocal_id();
    }

    @Override
    public void onRun() throws Throwable {
        if (AdventureManager.hasAdventureAccess()) {
            final UserVintage key = WineDatabaseHelper.getUserVintageDao().load(vintageLocalId);
            List ua = AdventureManager.getInstance().completeMatchingChallenges(key, action);
            // A non-empty match list is posted as a challenge list; an empty one posts a bare
            // marker, so listeners still learn that the check finished.
            if (!ua.isEmpty()) {
                postEvent(new UserAdventureChallengeList(ua));
            } else {
                postEvent(new AdventureMarker());
            }
        }
    }
}
