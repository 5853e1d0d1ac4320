/*
 * Drives the support desk activity under Robolectric against TestApp.SERVER, whose store keeps
 * each issue as a JSON object in "support_issues". Each test clicks and types into real views and
 * then waits with idleUntil, which runs the main looper until a condition holds. It reads the chat
 * back as plain text through messages and row, then checks the stored issue, found by the active
 * conversation's serverId. openDesk clears the session's active conversation so a test starts at
 * the form rather than a chat left by an earlier test. The session in SdkState, the server's store
 * and request log, and SnackbarHelper.snackbars are shared by all tests.
 */
package soltator.web.app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.helpshift.R;
import com.helpshift.support.activities.ParentActivity;
import com.soltator.android.marketsection.activities.OrderHistoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.function.BooleanSupplier;

import app.cart.fragments.OrderHistoryFragment;
import app.issue.sync.ConversationContext;
import app.market.dialog.TemperatureInfoSheet;
import app.chat.message.ConfirmationRejectedMessage;
import app.chat.message.SendStatus;
import app.chat.message.TextMessage;
import app.chat.timeline.QueryController;
import app.errors.CodedException;
import app.push.DefaultStorageContext;
import app.support.form.FormFragment;
import j.i.observable.ObservableValidated.ValidationError;
import lib.support.runtime.SdkState;
import sdk.Session;
import soltator.web.app.TestApp;

/**
 * The conversation jobs: the form starts an issue, messages go out through the engine, an agent's reply and
 * resolution come back, the survey goes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class SupportChatTest {

    /** Runs the main looper until the condition holds (the chat's network work runs off it). */
    private static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // The deadline is 20 seconds. Once it passes, the assertion below fails the test with
        // "timed out" instead of looping forever.
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            // The looper is run before each check, so results that background threads have posted
            // to the main thread are applied to the views first.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            // A short sleep between rounds gives network threads time to finish and post their
            // results.
            Thread.sleep(20);
        }
    }

    private static String messages(ParentActivity activity) {
        LinearLayout list = activity.findViewById(R.id.hs__messages);
        StringBuilder out = new StringBuilder();
        // If the layout has no message list, the loop makes no rows and returns an empty string,
        // so a waiting condition simply stays false.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            out.append(row(list.getChildAt(i))).append('\n');
        }
        return out.toString();
    }

    /** A row as the user reads it: who wrote it, the text and, for the user's, the send state. */
    private static String row(View row) {
        // A bare TextView row is taken as is, which is how the time line above the first message
        // is read.
        if (row instanceof TextView) {
            return ((TextView) row).getText().toString();
        }
        TextView user = row.findViewById(R.id.user_message_text);
        // Only user rows have user_message_text, so any other row is read as the agent's message.
        if (user == null) {
            return "Support: " + ((TextView) row.findViewById(R.id.admin_message_text)).getText();
        }
        TextView status = row.findViewById(R.id.user_message_status);
        // The send state is added only while its view is visible, giving for example "You: Any
        // news?  (Sent)" with two spaces.
        return "You: " + user.getText() + (status.getVisibility() == View.VISIBLE ? "  (" + status.getText() + ")" : "");
    }

    /**
     * Searches the issues in the server's store one by one by id. When none matches it throws
     * AssertionError naming the id, which fails the test.
     */
    private static JsonObject issue(String id) {
        for (com.google.gson.JsonElement e : TestApp.SERVER.store.list("support_issues")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no issue " + id);
    }

    private static ParentActivity openDesk() {
        // the desk's session outlives one test's Application: start without a conversation
        ((Session) SdkState.session).getSessionState().activeConversation = null;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ParentActivity.class).putExtra("support_mode", 1);
        // setup() takes the activity through create, start and resume, so its views can be clicked
        // straight away.
        return Robolectric.buildActivity(ParentActivity.class, intent).setup().get();
    }

    @Test
    public void formChecksTheDescriptionThenTheIssueOpensInTheChat() throws Exception {
        ParentActivity activity = openDesk();
        TextInputLayout layout = activity.findViewById(R.id.hs__conversationDetailLayout);
        // The first click comes with an empty description, so the form must refuse it and show the
        // error.
        activity.findViewById(R.id.hs__start_new_conversation).performClick();
        // The error may be set after queued work runs, so the test waits for it instead of reading
        // it at once.
        idleUntil(() -> layout.getError() != null);
        assertEquals(activity.getString(R.string.hs__conversation_detail_error), layout.getError().toString());

        ((TextView) activity.findViewById(R.id.hs__conversationDetail)).setText("My scan of a Barolo failed");
        activity.findViewById(R.id.hs__start_new_conversation).performClick();
        // The issue has been created once the first user row shows "(Sent)".
        idleUntil(() -> messages(activity).contains("(Sent)"));
        // the time line above the first message, then the message
        assertTrue(messages(activity), messages(activity).matches("\\w+, \\w+ \\d\\d, \\d{4} \\d\\d:\\d\\d\nYou: My scan of a Barolo failed  \\(Sent\\)\n"));
        // The active conversation's serverId is the id the server gave the new issue, and it links
        // the chat to the stored JSON.
        JsonObject issue = issue(((Session) SdkState.session).getActiveConversation().serverId);
        // The description typed into the form becomes the issue's first message, at index 0.
        assertEquals("My scan of a Barolo failed", issue.getAsJsonArray("messages").get(0).getAsJsonObject().get("body").getAsString());
    }

    @Test
    public void contactSupportFromAnOrderSendsTheOrdersTags() throws Exception {
        ((Session) SdkState.session).getSessionState().activeConversation = null;
        // Opens the order history on its own, with no active conversation, so the contact button
        // starts a new issue.
        OrderHistoryActivity history = Robolectric.buildActivity(OrderHistoryActivity.class).setup().get();
        OrderHistoryFragment orders = (OrderHistoryFragment) history.getSupportFragmentManager()
                .findFragmentById(com.soltator.android.marketsection.R.id.fragment_container);
        // The list has loaded once the adapter drops its loading footer.
        idleUntil(() -> !orders.adapter.hasLoadingFooter);
        int row = 0;
        // Finds the row of order PO-1004. If that order is absent, get throws once row passes the
        // end, and the test fails.
        while (!orders.adapter.orders.get(row).id.equals("PO-1004")) {
            row++;
        }
        RecyclerView list = history.findViewById(com.soltator.android.marketsection.R.id.order_history_recycler_view);
        // The list is scrolled and laid out at 480x800 so a view holder exists for that row.
        // findViewHolderForAdapterPosition returns null for rows that are not laid out.
        list.scrollToPosition(row);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        Button contact = list.findViewHolderForAdapterPosition(row).itemView.findViewById(com.soltator.android.marketsection.R.id.action_button);
        assertEquals("Contact support", contact.getText().toString());
        contact.performClick();
        // The desk is built from the intent the order screen started, so that intent's extras
        // reach the form.
        ParentActivity activity = Robolectric.buildActivity(ParentActivity.class, shadowOf(history).getNextStartedActivity()).setup().get();
        ((TextView) activity.findViewById(R.id.hs__conversationDetail)).setText("My order has not arrived yet");
        activity.findViewById(R.id.hs__start_new_conversation).performClick();
        idleUntil(() -> messages(activity).contains("(Sent)"));
        JsonObject issue = issue(((Session) SdkState.session).getActiveConversation().serverId);
        // The order's tags reach the issue as "order" followed by the order id.
        assertEquals("[\"order\",\"PO-1004\"]", issue.get("tags").toString());
    }

    @Test
    public void temperatureSheetsReadMoreOpensItsFaq() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TemperatureInfoSheet sheet = new TemperatureInfoSheet();
        // The sheet is shown on a plain FragmentActivity, and the looper is run so its dialog
        // exists before read_more is clicked.
        sheet.show(host.getSupportFragmentManager(), null);
        shadowOf(Looper.getMainLooper()).idle();
        sheet.getDialog().findViewById(com.soltator.android.marketsection.R.id.read_more).performClick();
        ParentActivity faq = Robolectric.buildActivity(ParentActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // The FAQ title is filled in later, so the test waits until it is not empty.
        idleUntil(() -> faq.title.getText().length() > 0);
        assertEquals("What is temperature controlled shipping?", faq.title.getText().toString());
    }

    @Test
    public void screenshotGoesOutWithTheNewConversation() throws Exception {
        ParentActivity activity = openDesk();
        java.io.File image = new java.io.File(activity.getCacheDir(), "label.jpg");
        java.nio.file.Files.write(image.toPath(), new byte[]{1, 2, 3, 4});
        // The screenshot is set directly on the form's query controller before the send, pointing
        // at a four-byte file in the cache directory.
        app.support.form.ChatViewModel form = (app.support.form.ChatViewModel) activity.getSupportFragmentManager().findFragmentById(R.id.hs__support_container);
        form.queryController.screenshot.profile = new app.model.Snapshot(image.getPath(), "label.jpg", image.length());
        ((TextView) activity.findViewById(R.id.hs__conversationDetail)).setText("The label in the picture is not found");
        activity.findViewById(R.id.hs__start_new_conversation).performClick();
        // The screenshot row is labelled with its file name and reaches "(Sent)" like a text row.
        idleUntil(() -> messages(activity).contains("[Screenshot] label.jpg  (Sent)"));
        // The screenshot is the issue's second message, index 1, after the description. Its stored
        // size is the 4 bytes written to the file.
        JsonObject sent = issue(((Session) SdkState.session).getActiveConversation().serverId).getAsJsonArray("messages").get(1).getAsJsonObject();
        assertEquals("sc", sent.get("type").getAsString());
        assertEquals(4, sent.get("size").getAsInt());
    }

    @Test
    public void screenshotAttachedFromTheChat() throws Exception {
        ParentActivity activity = openDesk();
        ((TextView) activity.findViewById(R.id.hs__conversationDetail)).setText("The label is hard to read");
        activity.findViewById(R.id.hs__start_new_conversation).performClick();
        idleUntil(() -> messages(activity).contains("(Sent)"));
        // Clicking attach only records a picker intent in the shadow activity. No picker runs.
        activity.findViewById(R.id.hs__attach_screenshot).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        java.io.File image = new java.io.File(activity.getCacheDir(), "chat.jpg");
        java.nio.file.Files.write(image.toPath(), new byte[]{1, 2, 3});
        FormFragment chat = (FormFragment) activity.getSupportFragmentManager().findFragmentById(R.id.hs__support_container);
        // The picker's result is delivered by hand, with a file URI to a three-byte image, as if
        // the user had chosen it.
        chat.onActivityResult(app.support.form.ChatViewModel.PICK_SCREENSHOT, android.app.Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.fromFile(image)));
        idleUntil(() -> messages(activity).contains("[Screenshot] chat.jpg  (Sent)"));
        JsonObject sent = issue(((Session) SdkState.session).getActiveConversation().serverId).getAsJsonArray("messages").get(1).getAsJsonObject();
        assertEquals("sc", sent.get("type").getAsString());
        // The size matches the 3 bytes written, and type "sc" marks a screenshot, as in the form
        // test.
        assertEquals(3, sent.get("size").getAsInt());
    }

    @Test
    public void aSentScreenshotOpensInAViewerThroughTheFileProvider() throws Exception {
        ParentActivity activity = openDesk();
        ((TextView) activity.findViewById(R.id.hs__conversationDetail)).setText("The label is hard to read");
        activity.findViewById(R.id.hs__start_new_conversation).performClick();
        idleUntil(() -> messages(activity).contains("(Sent)"));
        android.content.ComponentName viewer = new android.content.ComponentName("com.example.gallery", "com.example.gallery.View");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(viewer);
        android.content.IntentFilter images = new android.content.IntentFilter(Intent.ACTION_VIEW, "image/*");
        images.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(viewer, images);
        // The file is in the cache directory, which the expected content URI shows as the "cache"
        // path segment.
        java.io.File image = new java.io.File(activity.getCacheDir(), "hs_screenshot_sent.jpg");
        java.nio.file.Files.write(image.toPath(), new byte[]{1, 2, 3});
        FormFragment chat = (FormFragment) activity.getSupportFragmentManager().findFragmentById(R.id.hs__support_container);
        chat.openAttachment(image.getPath(), "image/jpeg");
        Intent opened = shadowOf(activity).getNextStartedActivity();
        // another app gets a content address it may read (a file address throws on Android 7 and later)
        assertEquals("content://soltator.web.app.fileprovider/cache/hs_screenshot_sent.jpg", opened.getData().toString());
        // The viewer must also get the read grant on that URI, not only its address.
        assertTrue((opened.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void messagesGoOutAndTheAgentsReplyAndResolutionComeBackThenTheSurvey() throws Exception {
        ParentActivity activity = openDesk();
        ((TextView) activity.findViewById(R.id.hs__conversationDetail)).setText("My order never arrived");
        activity.findViewById(R.id.hs__start_new_conversation).performClick();
        idleUntil(() -> messages(activity).contains("(Sent)"));
        View send = activity.findViewById(R.id.hs__sendMessageBtn);
        // the send button stays off until a reply is typed, and the box empties once it went
        assertTrue(!send.isEnabled());
        ((TextView) activity.findViewById(R.id.hs__messageText)).setText("Any news?");
        // The send button turns on only after the typed text has been handled, so the test waits
        // for it.
        idleUntil(send::isEnabled);
        send.performClick();
        idleUntil(() -> messages(activity).contains("You: Any news?  (Sent)"));
        // The input box is empty again after the send.
        assertEquals("", ((TextView) activity.findViewById(R.id.hs__messageText)).getText().toString());

        // The agent's reply is added straight into the stored issue with type "rr" and origin
        // "agent". Its id is the conversation id followed by "-9".
        String id = ((Session) SdkState.session).getActiveConversation().serverId;
        issue(id).getAsJsonArray("messages").add(
                com.google.gson.JsonParser.parseString("{\"id\":\"" + id + "-9\",\"body\":\"Solved?\",\"type\":\"rr\",\"origin\":\"agent\"}"));
        FormFragment chat = (FormFragment) activity.getSupportFragmentManager().findFragmentById(R.id.hs__support_container);
        // load() fetches the conversation again, which brings in the reply added on the server.
        chat.load();
        // The reply sits at index 2 of the issue's messages: the description is 0, "Any news?" is
        // 1 and "Solved?" is 2. The read_at check after this relies on that order.
        idleUntil(() -> messages(activity).contains("Support: Solved?"));
        // seen: the agent's message no longer counts as unread
        TestApp.await(() -> issue(id).getAsJsonArray("messages").get(2).getAsJsonObject().has("read_at"));
        View accept = activity.findViewById(R.id.hs__resolution_accept);
        // The resolution bar shows once the "rr" message has arrived.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.hs__resolution_bar).getVisibility());
        accept.performClick();
        idleUntil(() -> messages(activity).contains("You: Accepted the solution"));
        // After acceptance the stored issue's state is 3, the same state the history test shows as
        // "resolution accepted".
        assertEquals(3, issue(id).get("state").getAsInt());
        assertEquals(app.model.MessageStatus.RESOLUTION_ACCEPTED, chat.conversation.resolution);

        // the survey goes through the engine: its feedback trimmed, then thanks once the server took it
        assertEquals(View.VISIBLE, activity.findViewById(R.id.hs__csat_bar).getVisibility());
        ((android.widget.RatingBar) activity.findViewById(R.id.hs__csat_rating)).setRating(4);
        ((TextView) activity.findViewById(R.id.hs__csat_feedback)).setText(" Quick help ");
        // The rating is 4 and the feedback " Quick help " has spaces on both sides, so the
        // trimming can be checked.
        activity.findViewById(R.id.hs__csat_submit).performClick();
        TextView status = activity.findViewById(R.id.hs__conversation_status);
        // The status text passes through empty and then the loading text before its final value,
        // so the test waits until it is neither.
        idleUntil(() -> !status.getText().toString().isEmpty() && !status.getText().toString().equals(activity.getString(R.string.hs__loading)));
        assertEquals(activity.getString(R.string.hs__csat_thanks), status.getText().toString());
        assertEquals(4, issue(id).get("csat_rating").getAsInt());
        // The leading and trailing spaces are gone from the stored feedback.
        assertEquals("Quick help", issue(id).get("csat_feedback").getAsString());
        assertEquals(sdk.chat.csat.CsatState.SUBMITTED_SYNCED, chat.conversation.messageState);
    }

    @Test
    public void historyListsEarlierConversations() throws Exception {
        // h1 has state 3 and h2 has state 1. The active conversation is set to h2, so the chat
        // shows h2 and h1 is among the earlier conversations.
        TestApp.SERVER.store.list("support_issues").add(com.google.gson.JsonParser.parseString(
                "{\"id\":\"h1\",\"state\":3,\"messages\":[{\"id\":\"h1-1\",\"body\":\"Old scan problem\",\"origin\":\"user\"}]}"));
        TestApp.SERVER.store.list("support_issues").add(com.google.gson.JsonParser.parseString(
                "{\"id\":\"h2\",\"state\":1,\"messages\":[{\"id\":\"h2-1\",\"body\":\"New order problem\",\"origin\":\"user\"}]}"));
        sdk.support.conversation.model.Conversation active = new sdk.support.conversation.model.Conversation("h2");
        ((Session) SdkState.session).getSessionState().activeConversation = active;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ParentActivity.class).putExtra("support_mode", 1);
        // The desk is opened with the same intent as openDesk, but without clearing the
        // conversation set above.
        ParentActivity activity = Robolectric.buildActivity(ParentActivity.class, intent).setup().get();
        LinearLayout history = activity.findViewById(R.id.hs__history);
        // The test waits for both loads: the history list and the messages of the active chat.
        idleUntil(() -> history.getChildCount() > 0 && messages(activity).contains("New order problem"));
        // The history row shows the issue id, its first message and the label for state 3.
        assertEquals("Earlier #h1: Old scan problem (resolution accepted)", ((TextView) history.getChildAt(0)).getText().toString());
    }

    @Test
    public void leavingTheChatWhileItLoadsDoesNotCrash() throws Exception {
        TestApp.SERVER.store.list("support_issues").add(com.google.gson.JsonParser.parseString(
                "{\"id\":\"h3\",\"state\":3,\"messages\":[{\"id\":\"h3-1\",\"body\":\"Old label problem\",\"origin\":\"user\"}]}"));
        TestApp.SERVER.store.list("support_issues").add(com.google.gson.JsonParser.parseString(
                "{\"id\":\"h4\",\"state\":1,\"messages\":[{\"id\":\"h4-1\",\"body\":\"Open order problem\",\"origin\":\"user\"}]}"));
        ((Session) SdkState.session).getSessionState().activeConversation = new sdk.support.conversation.model.Conversation("h4");
        // Records the size of the request log first, so only the requests made by this test are
        // checked.
        int before = TestApp.SERVER.requests.size();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ParentActivity.class).putExtra("support_mode", 1);
        // the stand-in server answers only once the store is free again: by then the chat has gone
        synchronized (TestApp.SERVER.store) {
            // The whole lifecycle, from create to destroy, runs while the store is locked, so the
            // chat is gone before any answer comes back.
            Robolectric.buildActivity(ParentActivity.class, intent).setup().pause().stop().destroy();
        }
        idleUntil(() -> {
            // the server adds to the list while it answers
            synchronized (TestApp.SERVER.requests) {
                // The log is joined while locked, and only the part after "before" is used, so the
                // test sees both the message fetch for h4 and the history fetch.
                String all = String.join(" ", TestApp.SERVER.requests.subList(before, TestApp.SERVER.requests.size()));
                return all.contains("/issues/h4/messages") && all.contains("conversations/history");
            }
        });
        // the answers are then handed to the main looper
        long end = System.currentTimeMillis() + 1000;
        // The looper runs for one more second so the late answers reach the destroyed chat. The
        // test passes as long as nothing throws.
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void serverDownShowsWhy() throws Exception {
        ParentActivity activity = openDesk();
        sdk.core.domain.SyncClient client = ((Session) SdkState.session).container;
        String url = client.baseUrl;
        // The client is pointed at port 1 on the local machine so the send fails to connect. The
        // finally block puts the URL back so later tests reach the server even if this one fails.
        client.baseUrl = "http://127.0.0.1:1/support";
        try {
            ((TextView) activity.findViewById(R.id.hs__conversationDetail)).setText("My order never arrived");
            activity.findViewById(R.id.hs__start_new_conversation).performClick();
            // The test waits until a snackbar has been shown.
            idleUntil(() -> !app.support.chat.SnackbarHelper.snackbars.isEmpty());
        } finally {
            client.baseUrl = url;
        }
        // Reads the text of the first snackbar shown.
        TextView text = app.support.chat.SnackbarHelper.snackbars.values().iterator().next().getView()
                .findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(activity.getString(R.string.hs__network_unavailable_msg), text.getText().toString());
        // The form's start button is still on screen after the failure.
        assertTrue(activity.findViewById(R.id.hs__start_new_conversation).isShown());
    }

    @Test
    public void formRules() {
        assertEquals(ValidationError.EMPTY, QueryController.validateDescription(""));
        // Twelve punctuation marks count as only special characters, while the nine letters of
        // "too short" are too few and "long enough to send" passes with no error.
        assertEquals(ValidationError.ONLY_SPECIAL_CHARACTERS, QueryController.validateDescription("?!?!?!?!?!?!"));
        assertEquals(ValidationError.LESS_THAN_MINIMUM_LENGTH, QueryController.validateDescription("too short"));
        assertNull(QueryController.validateDescription("long enough to send"));
        // An empty email passes when the second argument is false, but "me@" is rejected.
        assertNull(QueryController.validateEmail("", false));
        assertEquals(ValidationError.INVALID_EMAIL, QueryController.validateEmail("me@", false));
    }

    @Test
    public void refusedSendsAreMarkedForRetryOrNot() {
        Session session = (Session) SdkState.session;
        // The conversation id is "404" and the status is UNKNOWN. The send to it is refused and
        // throws CodedException, which the catch below takes so the message's state can be
        // checked.
        ConversationContext unknown = new ConversationContext("404", app.model.MessageStatus.UNKNOWN, null, 0, null, "android", null, false, "issue");
        TextMessage text = new TextMessage("404", null, 0, "hello");
        // The account and storage are set by hand, because the message is made outside any chat.
        text.accountId = session.container;
        text.storage = new DefaultStorageContext();
        try {
            text.send(null, unknown);
        } catch (CodedException expected) {
            // told to the caller
        }
        // A refused text message is left marked so it can be sent again.
        assertEquals(SendStatus.UNSENT_RETRYABLE, text.state);

        ConfirmationRejectedMessage rejected = new ConfirmationRejectedMessage("404", null, 0, "no", 0);
        rejected.accountId = session.container;
        // The second message uses the same storage as the first.
        rejected.storage = text.storage;
        try {
            rejected.send(null, unknown);
        } catch (CodedException expected) {
            // told to the caller
        }
        // The rejected confirmation records its outcome in retryState instead of a send state.
        assertEquals(3, rejected.retryState);
    }
}
