package soltator.web.app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import sdk.ClearIdempotentCacheTask;
import sdk.ResponseTask;
import sdk.Session;
import sdk.account.domain.SyncRequest;
import sdk.core.ResultCallback;
import sdk.core.platform.AndroidInboxDao;
import sdk.core.platform.SettingsHolder;
import sdk.redaction.Record;
import sdk.redaction.RecordType;
import sdk.support.controller.ConversationController;
import standin.StandInServer;

/** The support session's server jobs: history sync, idempotency cache, redaction status. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SupportSessionTest {
    static StandInServer server;
    Session session;
    SettingsHolder platform;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() {
        platform = new SettingsHolder(RuntimeEnvironment.getApplication());
        session = new Session(platform);
        session.container.baseUrl = server.url() + "support";
    }

    private void drain() throws Exception {
        // Submits an empty task and waits for it; the tests rely on the serial queue running it
        // only after the jobs that syncConversationStatus queued before it.
        session.taskManager.serial.submit(() -> { }).get();
    }

    @Test
    public void responseTaskReportsHistoryOrFailure() {
        JsonObject issue = new JsonObject();
        issue.addProperty("id", "7");
        issue.add("messages", new com.google.gson.JsonArray());
        server.store.list("support_issues").add(issue);
        List<Object> ok = new ArrayList<>();
        List<Object> failed = new ArrayList<>();
        ResultCallback callback = new ResultCallback() {
            public void onSuccess(Object result) { ok.add(result); }
            public void onFailure(Object result) { failed.add(result); }
        };
        // The lists are read right after this call, so the test relies on run() reporting to the
        // callback on this thread before it returns.
        new ResponseTask(session, callback).run();
        assertEquals(1, ok.size());
        assertEquals("7", session.getActiveConversation().serverId);

        // A loopback port with nothing listening, so the same task must now end in onFailure while
        // ok keeps its one earlier entry.
        session.container.baseUrl = "http://127.0.0.1:1/support";
        new ResponseTask(session, callback).run();
        assertEquals(1, failed.size());
    }

    @Test
    public void idempotentIdsAreSentOnceThenCleared() {
        platform.getIdempotentRequestStore().requestIds.add("req-1");
        // The stored id req-1 must reach the server's cleared list and then be dropped from the
        // local store.
        new ClearIdempotentCacheTask(session).run();
        assertEquals("req-1", server.store.list("support_cleared_request_ids").get(0).getAsString());
        assertTrue(platform.getIdempotentRequestStore().requestIds.isEmpty());
    }

    @Test
    public void redactionStatusQueuesUserOrConversationRecord() throws Exception {
        SyncRequest user = session.userManager.getActiveUser();
        ConversationController controller = session.getSessionState();
        // Sets the last user sync to 100, the point the redaction times below are compared
        // against.
        controller.userDataStore.storage.setUserSyncTime(controller.owner.id, 100L);

        server.store.table("support_config").addProperty("user_redaction_time", 200L);
        server.store.table("support_config").addProperty("conversation_redaction_time", 300L);
        // A user time of 200 is after the sync at 100, so a USER record is queued under the active
        // user's local id.
        session.syncConversationStatus();
        drain();
        Record record = (Record) platform.getOffsetFacade().find(user.localId);
        assertEquals(RecordType.USER, record.type);
        // the conversation redaction is marked handled on the user branch too
        AndroidInboxDao inbox = (AndroidInboxDao) controller.inboxDao;
        assertEquals(Long.valueOf(300L), inbox.storage.readInboxRecord(controller.owner.id).lastConversationRedactionTime);

        // a user redaction older than the last sync leaves only a newer conversation redaction
        server.store.table("support_config").addProperty("user_redaction_time", 50L);
        // 50 is before the sync at 100 while 400 is newer than the 300 recorded above, so the
        // queued record becomes CONVERSATION.
        server.store.table("support_config").addProperty("conversation_redaction_time", 400L);
        session.syncConversationStatus();
        drain();
        assertEquals(RecordType.CONVERSATION, ((Record) platform.getOffsetFacade().find(user.localId)).type);

        // the same conversation redaction time again queues nothing new
        platform.getOffsetFacade().remove(user.localId);
        session.syncConversationStatus();
        drain();
        assertNull(platform.getOffsetFacade().find(user.localId));
        // The server's config is shared with the other tests, so both times are taken out again.
        server.store.table("support_config").remove("user_redaction_time");
        server.store.table("support_config").remove("conversation_redaction_time");
        assertNotNull(user);
    }

    @Test
    public void redactionStatusWithoutUserRedactionTimeQueuesNoUserRecord() throws Exception {
        SyncRequest user = session.userManager.getActiveUser();
        ConversationController controller = session.getSessionState();
        controller.userDataStore.storage.setUserSyncTime(controller.owner.id, 100L);

        // No redaction times are in the server config here, because the other test removes its
        // own, so no record is queued.
        session.syncConversationStatus();
        drain();
        assertNull(platform.getOffsetFacade().find(user.localId));
    }
}
