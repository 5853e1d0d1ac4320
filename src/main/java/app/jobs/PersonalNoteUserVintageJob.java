/*
 * Sends a personal-note update for a user vintage to the server. The constructor captures the
 * server id and immediately posts the vintage as a VintageListLoader, so listeners refresh before
 * the job runs. onRun then calls personalNoteUserVintage with a body built from null, and only
 * when that id is non-null.
 */
package app.jobs;

import com.android.soltator.databasemanager.vivinomodels.UserVintage;
import com.android.vivino.requestbodies.PersonalNoteUserVintageBody;
import com.android.soltator.restmanager.vivinomodels.UserVintageBackend;

import app.model.holder.VintageListLoader;
import org.greenrobot.eventbus.EventBus;
import retrofit2.Response;

import java.util.Collections;

public class PersonalNoteUserVintageJob extends AppJob {
    public static final String TAG = PersonalNoteUserVintageJob.class.getSimpleName();
    public final Long userVintageId;

    public PersonalNoteUserVintageJob(UserVintage userVintage) {
        super(VintageSaveJob.class.getSimpleName(), 1);
        this.userVintageId = userVintage.getId();
        EventBus.getDefault().post(new VintageListLoader(Collections.singletonList(userVintage)));
    }


    @Override
    public void onRun() throws Throwable {
        if (userVintageId != null) {
            Response<UserVintageBackend> response = getGoRestInterface().personalNoteUserVintage(userVintageId,
                    new PersonalNoteUserVintageBody(null)).execute();
        }
    }

}
