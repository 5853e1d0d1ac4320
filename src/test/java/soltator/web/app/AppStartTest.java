/*
 * Checks what starting the app sets up under the test application: the instance pointer, a table
 * for every DAO, the chosen locale saved to default preferences, and a job queue that runs jobs.
 */
package soltator.web.app;

import android.database.Cursor;
import android.preference.PreferenceManager;

import com.android.vivino.MainApplication;

import org.greenrobot.greendao.AbstractDao;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashSet;
import java.util.Set;

import app.db.WineDatabaseHelper;
import app.jobs.Job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class AppStartTest {

    @Test
    public void startCreatesEveryTableAppliesLocaleAndRunsTheQueue() throws Exception {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        // MainApplication.instance2 must point at the application Robolectric created.
        assertSame(app, MainApplication.instance2);

        Set<String> tables = new HashSet<>();
        try (Cursor c = WineDatabaseHelper.database.rawQuery("select name from sqlite_master where type = 'table'", null)) {
            while (c.moveToNext()) {
                tables.add(c.getString(0));
            }
        }
        int daos = 0;
        for (AbstractDao<?, ?> dao : WineDatabaseHelper.daoSession.getAllDaos()) {
            // Each DAO's table name is the assertion message, so a missing table is named on
            // failure.
            assertTrue(dao.getTablename(), tables.contains(dao.getTablename()));
            daos++;
        }
        // Fails whenever a DAO is added or removed without this count being updated.
        assertEquals(87, daos);

        assertEquals(MainApplication.locale.getLanguage(),
                PreferenceManager.getDefaultSharedPreferences(app).getString("Locale.Helper.Selected.Language", null));

        // A one-element array lets the job's anonymous class set a flag that the test reads after
        // TestApp.run returns.
        boolean[] ran = new boolean[1];
        TestApp.run(new Job(1, "test") {
            @Override
            public void onRun() {
                ran[0] = true;
            }
        });
        assertTrue(ran[0]);
    }
}
