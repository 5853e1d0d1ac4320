package soltator.web.app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

import app.support.HelpDeskLauncher;
import lib.support.runtime.SdkState;
import sdk.Session;
import standin.StandInServer;
import support.facade.SupportFacade;

/** The desk set up through SupportFacade: an agent's reply reaches the unread count on the next sync. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SupportDeskTest {
    /**
     * Started once before the class and stopped after it, so anything seeded into its store stays
     * there for every test in this class.
     */
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static void adminReply(String issueId, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "support/admin/issues/" + issueId + "/reply").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.getOutputStream().write(("body=" + body).getBytes(StandardCharsets.UTF_8));
        // getResponseCode sends the POST and waits for the answer; any status other than 200 fails
        // the test here rather than at a later count check.
        assertEquals(200, c.getResponseCode());
    }

    private static int sync() throws Exception {
        // -1 stands for "no answer yet"; a count of 0 is a real answer and ends the wait.
        AtomicInteger count = new AtomicInteger(-1);
        HelpDeskLauncher.fetchUnreadCount(count::set);
        // Runs the main looper at most 100 times, 20 ms apart, so for about two seconds; if the
        // callback never fires, -1 is returned and the caller's assertion fails.
        for (int i = 0; i < 100 && count.get() < 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return count.get();
    }

    @Test
    public void agentReplyIsCountedOnNextSync() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Both fields are static, so clearing them stops the desk from starting on state that
        // another test in the same run left behind.
        SdkState.storage = null;
        SdkState.session = null;
        SupportFacade desk = SupportFacade.getInstance();
        desk.init(app, "key", server.url() + "support", "app", null);
        desk.setupSdk(app, "key", server.url() + "support", "app", null);
        assertEquals(Integer.valueOf(0), SupportFacade.getUnreadMessageCount());

        server.store.list("support_issues").add(com.google.gson.JsonParser.parseString(
                "{\"id\":\"5\",\"state\":1,\"messages\":[{\"id\":\"5-1\",\"body\":\"My scan failed\",\"origin\":\"user\"}]}"));
        // The seeded issue holds only a user-origin message, so the first sync counts 0; after the
        // agent reply the next sync counts 1.
        assertEquals(0, sync());
        adminReply("5", "We matched your wine");
        assertEquals(1, sync());
        assertEquals(Integer.valueOf(1), SupportFacade.getUnreadMessageCount());
        assertTrue(SupportFacade.hasUnresolvedIssue());
        assertEquals("5", ((Session) SdkState.session).getActiveConversation().serverId);
    }
}
