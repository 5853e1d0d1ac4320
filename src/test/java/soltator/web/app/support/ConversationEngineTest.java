/*
 * Tests the support conversation engine against a StandInServer that this class starts before its
 * tests and stops after them. The first test builds a Session from the app's settings, points its
 * container at the server's support path, seeds two issues and then walks through sync, the unread
 * count, history, a read mark and a survey without stars, checking both the engine's state and the
 * server's store. The second test needs no server: it fills a ConversationStorage directly with a
 * rejected pre-issue and an open issue and checks what DatabaseLoader returns.
 */
package soltator.web.app.support;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.conversation.HistoryTimelineView;
import app.issue.sync.ConversationContext;
import app.issue.task.ProgressIndicator;
import sdk.Session;
import sdk.chat.csat.CsatState;
import sdk.core.platform.SettingsHolder;
import standin.StandInServer;

/** The user's conversation engine: sync with unread count, read marks, history, a refused survey. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConversationEngineTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void syncCountsTheAgentsReplyUntilReadAndHistoryHoldsTheConversations() throws InterruptedException {
        Session session = new Session(new SettingsHolder(RuntimeEnvironment.getApplication()));
        // All of the session's requests go to the server's support area.
        session.container.baseUrl = server.url() + "support";
        // Issue 1 holds only a user message; issue 2 has a user message followed by an agent
        // reply.
        server.store.list("support_issues").add(com.google.gson.JsonParser.parseString("{\"id\":\"1\",\"state\":1,\"messages\":"
                + "[{\"id\":\"1-1\",\"body\":\"Old question\",\"origin\":\"user\",\"created_at\":1000}]}"));
        server.store.list("support_issues").add(com.google.gson.JsonParser.parseString("{\"id\":\"2\",\"state\":1,\"messages\":"
                + "[{\"id\":\"2-1\",\"body\":\"My scan failed\",\"origin\":\"user\",\"created_at\":2000},"
                + "{\"id\":\"2-2\",\"body\":\"We matched your wine\",\"origin\":\"agent\",\"created_at\":3000}]}"));
        ProgressIndicator engine = (ProgressIndicator) session.getSessionState();

        // The first value of the result is 2, one for each seeded issue.
        assertEquals(2, engine.fetchConversationUpdates().first.intValue());
        // Issue 2, the one with the latest message, becomes the active conversation.
        assertEquals("2", session.getActiveConversation().serverId);
        // Only the agent's message 2-2 is counted as unread; the user's own messages are not.
        assertEquals(Integer.valueOf(1), engine.getUnreadCount());
        // a second sync merges into the stored conversations instead of adding them again
        engine.fetchConversationUpdates();
        HistoryTimelineView history = engine.showHistory(50);
        assertEquals(2, history.conversations.size());
        // History is ordered oldest first, so issue 1 comes before the current issue 2.
        assertEquals("1", history.conversations.get(0).publicId);
        ConversationContext current = history.conversationController.getCurrentConversation();
        assertEquals("2", current.publicId);
        assertEquals(2, current.messages.size());

        // seen in the chat: the read mark goes to the server, the next sync no longer counts it
        engine.manager.markMessagesRead(current);
        // The read mark lands on issue 2's second message, the agent reply, as a read_at field in
        // the store.
        assertEquals(true, server.store.list("support_issues").get(1).getAsJsonObject().getAsJsonArray("messages")
                .get(1).getAsJsonObject().has("read_at"));
        engine.fetchConversationUpdates();
        assertEquals(Integer.valueOf(0), engine.getUnreadCount());

        // a survey without stars: the server refuses it, and the engine counts it as synced (it is not sent again)
        engine.manager.submitCsat(current, 0, null);
        // The survey is sent asynchronously, so the test polls for up to 10 s for the synced state
        // before asserting.
        long end = System.currentTimeMillis() + 10000;
        while (current.messageState != CsatState.SUBMITTED_SYNCED && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertEquals(CsatState.SUBMITTED_SYNCED, current.messageState);
        // The refused survey leaves no csat_rating in the server's store.
        assertEquals(false, server.store.list("support_issues").get(1).getAsJsonObject().has("csat_rating"));
    }

    @Test
    public void historyLeavesOutARejectedPreIssueTheUserNeverWroteIn() {
        lib.support.platform.storage.ConversationStorage storage = new lib.support.platform.storage.ConversationStorage();
        // The pre-issue has no issue id and is REJECTED; the issue has id "2" and is waiting for
        // an agent.
        ConversationContext preIssue = new ConversationContext(null, app.model.MessageStatus.REJECTED, "1000", 1000, null, "android", null, false, "preissue");
        ConversationContext issue = new ConversationContext("2", app.model.MessageStatus.WAITING_FOR_AGENT, "2000", 2000, null, "android", null, false, "issue");
        for (ConversationContext conversation : java.util.Arrays.asList(preIssue, issue)) {
            conversation.syncTime = 5;
            storage.dao.updateConversation(conversation);
        }
        // The pre-issue's only message is the admin greeting, so the user never wrote in it.
        app.chat.message.ChatMessage greeting = new app.chat.message.ContentMessage(null, "p-1", "Hi, how can we help?", 1000, null, app.chat.message.MessageType.ADMIN_TEXT);
        greeting.admin = true;
        // Each message takes its conversation's lastSeen value.
        greeting.lastSeen = preIssue.lastSeen;
        app.chat.message.ChatMessage question = new app.chat.message.TextMessage("2", "2-1", 2000, "My order never arrived");
        question.lastSeen = issue.lastSeen;
        storage.saveMessages(java.util.Arrays.asList(greeting, question));
        sdk.sync.model.SyncRequest user = new sdk.sync.model.SyncRequest();
        user.localId = 5L;

        java.util.List<ConversationContext> page = new app.loader.DatabaseLoader(user, storage).load(null, null, 50);
        // Only the issue comes back: the rejected pre-issue that holds only the admin greeting is
        // left out.
        assertEquals(1, page.size());
        assertEquals("2", page.get(0).issueId);
    }
}
