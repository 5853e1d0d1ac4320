/*
 * Checks that LoadLabelScansTask, given a list of scan ids, takes the server's result into scans
 * stored locally as InProgress. The test inserts two such scans with the stored helper, puts only
 * one of them on the server, and runs the task for both ids. It then reloads both rows from the
 * DAO: the scan on the server must come back Matched with the server's vintage, and the other must
 * keep its status.
 */
package soltator.web.app.profile;

import static org.junit.Assert.assertEquals;

import com.android.soltator.databasemanager.othermodels.MatchStatus;
import com.android.soltator.databasemanager.vivinomodels.LabelScan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import app.db.WineDatabaseHelper;
import app.jobs.LoadLabelScansTask;
import soltator.web.app.TestApp;

/** The profile's reload of scans waiting for a match: the server's match is stored; an unknown scan stays as it was. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class LabelScansReloadTest {

    /**
     * Inserts a scan for user 1 with the given server id and the InProgress status, and returns
     * the same object; the test later reloads each row by the local id of the object it holds.
     */
    private static LabelScan stored(long id) {
        LabelScan scan = new LabelScan();
        scan.setId(id);
        scan.setUser_id(1L);
        scan.setMatch_status(MatchStatus.InProgress);
        WineDatabaseHelper.getLabelScanDao().insert(scan);
        return scan;
    }

    @Test
    public void aWaitingScanGetsTheServersMatch() throws Exception {
        TestApp.awaitStartRefresh();
        // A scan the server has processed; its colour matches the seeded Barolo label (7001).
        synchronized (TestApp.SERVER.store) {
            // The server's store is changed while holding its own lock, the same monitor the other
            // tests hold when they read or change it.
            TestApp.SERVER.store.list("label_scans").add(com.google.gson.JsonParser.parseString(
                    "{\"id\": 9101, \"processing_id\": \"p9101\", \"file_name\": \"barolo_label.jpg\", \"color\": \"#6e1428\", \"add_user_vintage\": false, \"polls\": 1}"));
        }
        LabelScan known = stored(9101);
        LabelScan unknown = stored(9199);
        // Only 9101 is in the server's label_scans list, so 9199 is the id the server does not
        // know.
        TestApp.run(new LoadLabelScansTask(null, Arrays.asList(9101L, 9199L)));

        // Clears the DAO's cache of loaded entities, so the loads below read the rows as the task
        // stored them rather than the objects the test still holds.
        WineDatabaseHelper.getLabelScanDao().detachAll();
        LabelScan matched = WineDatabaseHelper.getLabelScanDao().load(known.getLocal_id());
        assertEquals(MatchStatus.Matched, matched.getMatch_status());
        assertEquals(Long.valueOf(7001), matched.getVintage_id());
        assertEquals(MatchStatus.InProgress, WineDatabaseHelper.getLabelScanDao().load(unknown.getLocal_id()).getMatch_status());
    }
}
