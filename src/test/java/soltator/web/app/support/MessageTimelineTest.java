/*
 * Checks two pieces of the support chat. The first is how the message timeline orders messages and
 * puts a time divider above the first message and above each message whose day differs from the
 * one before. The second is that an attachment file is handed to other apps as a content URI from
 * the app's file provider. Both tests build their objects directly and read the results back
 * without any screen.
 */
package soltator.web.app.support;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.chat.message.ChatMessage;
import app.chat.message.MessageType;
import app.chat.message.TimeDivider;
import app.chat.timeline.MessageTimeline;
import sdk.core.domain.SyncClient;
import sdk.core.platform.SettingsHolder;

/** The chat's rows: messages in time order, a time line above the first one and where the day changes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MessageTimelineTest {
    /**
     * Builds a message with the given body and timestamp in ms. Each test message is an ADMIN_TEXT
     * with the fixed id "7", and lastSeen is cleared to 0.
     */
    private static ChatMessage message(String body, long at) {
        ChatMessage m = new ChatMessage("7", body, at, body, false, MessageType.ADMIN_TEXT);
        m.lastSeen = 0L;
        return m;
    }

    @Test
    public void aTimeLineStartsTheChatAndEachNewDay() {
        // UTC is the default zone only while the timeline is built, and the old zone is restored
        // at once so later tests keep it. The expected rows below split days at UTC midnight.
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        MessageTimeline timeline = new MessageTimeline(new SettingsHolder(RuntimeEnvironment.getApplication()), new SyncClient());
        TimeZone.setDefault(zone);
        // Starts from an empty row list so only the rows made by setMessages are checked.
        timeline.items = new ArrayList<>();
        // With day = 86,400,000 ms: "hello" is day 19 at 23:00, "later" is day 19 at 23:01 and
        // "next day" is day 20 at 00:00:30. They are passed out of order, and the expected rows
        // come out sorted with a divider before day 19 and another before day 20.
        long day = 24L * 60 * 60 * 1000;
        timeline.setMessages(Arrays.asList(message("next day", 20 * day + 30_000L),
                message("hello", 19 * day + 23 * 3600_000L), message("later", 19 * day + 23 * 3600_000L + 60_000)), false);
        // The rows are read only after the main looper has run the work that setMessages queued.
        shadowOf(Looper.getMainLooper()).idle();

        List<String> rows = new ArrayList<>();
        for (ChatMessage m : timeline.items) {
            // A divider is written as "--" so the row list can be compared as plain strings.
            rows.add(m instanceof TimeDivider ? "--" : m.body);
        }
        assertEquals(Arrays.asList("--", "hello", "later", "--", "next day"), rows);
    }

    @Test
    public void aDownloadedAttachmentOpensThroughTheFileProvider() {
        android.app.Application context = RuntimeEnvironment.getApplication();
        // The file sits under the files directory's support_attachments folder, and that folder
        // name shows up as the path segment of the content URI.
        java.io.File file = new java.io.File(context.getFilesDir(), "support_attachments/receipt.pdf");
        android.content.Intent intent = app.support.chat.NetworkUtils.createFileIntent(context, file, "application/pdf");
        // another app gets a content address it may read (a file address throws on Android 7 and later)
        assertEquals("content://soltator.web.app.fileprovider/support_attachments/receipt.pdf", intent.getData().toString());
    }
}
