/*
 * Checks that the handler installed by CrashReporter wraps the previous default handler. Every
 * uncaught exception is passed on to that handler. Only an exception whose stack trace lies in the
 * support SDK's package is written to the persistent log database. The server address is published
 * as a system property before the Application starts.
 */
package soltator.web.app.support;

import soltator.web.app.TestApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import crash.CrashReporter;
import j.i.logging.storage.PersistentLogStorage;
import sdk.support.NetworkUtils;
import standin.StandInServer;

/** The app sets up the support desk's crash reporter and its persistent log store. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class CrashReporterTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Set in @BeforeClass, before Robolectric creates TestApp for the test, so the property is
        // already there when the app starts.
        System.setProperty("soltator.api.url", StandInServer.start().url());
    }

    @Test
    public void sdkCrashIsLoggedAndHandedOn() {
        // Forces the Application to be created, which the next line needs for
        // NetworkUtils.logStore.
        RuntimeEnvironment.getApplication();
        SQLiteDatabase db = ((PersistentLogStorage) NetworkUtils.logStore).getReadableDatabase();
        List<Throwable> handedOn = new ArrayList<>();
        // Installed first so the crash reporter finds it as the handler to pass crashes on to; it
        // records them instead of ending the process.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> handedOn.add(e));
        CrashReporter.installCrashHandler(RuntimeEnvironment.getApplication());
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();

        IllegalStateException sdkCrash = new IllegalStateException("boom");
        // A single frame inside the SDK's package marks this exception as the SDK's; the second
        // exception keeps the stack of this test.
        sdkCrash.setStackTrace(new StackTraceElement[]{new StackTraceElement("com.helpshift.support.Widget", "draw", "Widget.java", 1)});
        handler.uncaughtException(Thread.currentThread(), sdkCrash);
        handler.uncaughtException(Thread.currentThread(), new IllegalStateException("app crash"));

        assertEquals(2, handedOn.size());
        try (Cursor c = db.rawQuery("SELECT source, details FROM logs", null)) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals("UncaughtExceptionHandler", c.getString(0));
            assertTrue(c.getString(1), c.getString(1).contains("appId:soltator.web.app"));
        }
    }
}
