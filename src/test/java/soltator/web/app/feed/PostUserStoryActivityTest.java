/*
 * Checks PostUserStoryActivity, both for a new photo story and for editing the user's own story.
 * newStory writes a small JPEG to the cache directory and passes its file Uri as the intent's
 * data. Tests set the text, click action_publish through the activity's shadow, and then poll the
 * server store and the local Story DAO. The edit test puts the server's original text back,
 * because other tests read that story.
 */
package soltator.web.app.feed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.soltator.activityfeed.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.android.soltator.databasemanager.vivinomodels.Story;
import com.android.vivino.jsonModels.BasicUser;
import com.soltator.activityfeed.activities.PostUserStoryActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;

import app.account.helpers.ExpandableTextHelper;
import app.db.WineDatabaseHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Posting a photo story with text and @mentions, and editing one's own story. */
@RunWith(RobolectricTestRunner.class)
public class PostUserStoryActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        FeedServer.start();
    }

    @After
    public void release() throws Exception {
        FeedServer.releaseApp();
    }

    private static PostUserStoryActivity open(Intent intent) {
        return Robolectric.buildActivity(PostUserStoryActivity.class, intent).setup().get();
    }

    /**
     * Each call overwrites the same photo.jpg with a 40 by 30 bitmap compressed as a JPEG at
     * quality 90.
     */
    private static Intent newStory() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return new Intent(RuntimeEnvironment.getApplication(), PostUserStoryActivity.class).setData(Uri.fromFile(photo));
    }

    /**
     * Returns the first server story whose text matches exactly, or null. Every stored story needs
     * a text field for this lookup.
     */
    private static JsonElement serverStory(String text) {
        for (JsonElement e : FeedServer.server.store.list("stories")) {
            if (text.equals(e.getAsJsonObject().get("text").getAsString())) {
                return e;
            }
        }
        return null;
    }

    @Test
    public void aNewStoryIsUploadedWithItsText() throws Exception {
        PostUserStoryActivity activity = open(newStory());
        ((EditText) activity.findViewById(R.id.review_note)).setText("A fine Riesling");
        shadowOf(activity).clickMenuItem(R.id.action_publish);
        // The OK result is set when publishing starts, before the upload has reached the server.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        FeedServer.waitFor(() -> serverStory("A fine Riesling") != null);
        // The server assigns the id, and the local copy is then looked up by that id.
        long id = serverStory("A fine Riesling").getAsJsonObject().get("id").getAsLong();
        FeedServer.waitFor(() -> WineDatabaseHelper.getStoryDao().load(id) != null);
        assertEquals("A fine Riesling", WineDatabaseHelper.getStoryDao().load(id).getText());
    }

    @Test
    public void overLongTextIsHeldToTheLimit() throws Exception {
        PostUserStoryActivity activity = open(newStory());
        EditText note = activity.findViewById(R.id.review_note);
        // Builds 600 'a' characters. The field keeps 512 of them and the counter shows "0"
        // characters left.
        note.setText(new String(new char[600]).replace('\0', 'a'));
        assertEquals(512, note.length());
        assertEquals("0", ((TextView) activity.findViewById(R.id.characters_left)).getText().toString());
    }

    @Test
    public void editingOwnStorySavesTheTextHereAndOnTheServer() throws Exception {
        // Inserts local story 12 so the activity edits an existing row.
        WineDatabaseHelper.getStoryDao().insertOrReplace(new Story(12L, 1L, "//images.standin/stories/12.jpg", "My first story", null, new Date(), new Date()));
        // The story_id and story_text extras switch the activity to editing, and the text field
        // starts out with story_text.
        Intent intent = newStory().putExtra("story_id", 12L).putExtra("story_text", "My first story");
        PostUserStoryActivity activity = open(intent);
        EditText note = activity.findViewById(R.id.review_note);
        assertEquals("My first story", note.getText().toString());
        note.setText("My first story, edited");
        shadowOf(activity).clickMenuItem(R.id.action_publish);
        // Read right after publishing, without waiting, so the local save happens as part of the
        // click. Detaching ensures the row is read fresh.
        WineDatabaseHelper.getStoryDao().detachAll();
        assertEquals("My first story, edited", WineDatabaseHelper.getStoryDao().load(12L).getText());
        FeedServer.waitFor(() -> "My first story, edited".equals(FeedServer.byId("stories", 12).get("text").getAsString()));
        // Puts the server's original text back for other tests that read story 12.
        FeedServer.byId("stories", 12).addProperty("text", "My first story");
    }

    @Test
    public void mentionSuggestionsComeFromTheUserSearchAndInsertMarkup() throws Exception {
        PostUserStoryActivity activity = open(newStory());
        EditText note = activity.findViewById(R.id.review_note);
        note.setText("Shared with @Bo");
        // With the cursor at the end, the "@Bo" before it is the text the mention search looks up.
        note.setSelection(note.length());
        // Called directly rather than through typing, so the search starts straight away.
        activity.mentionHelper.searchForMention();
        // The user search must return exactly one match for "Bo".
        FeedServer.waitFor(() -> activity.mentionHelper.mentionSource != null && activity.mentionHelper.mentionSource.getCount() == 1);
        BasicUser bo = activity.mentionHelper.mentionSource.getItem(0);
        assertEquals("Bo Somm", bo.alias);

        activity.mentionHelper.selectUser(bo);
        // Selecting the user replaces "@Bo" with the full alias.
        assertEquals("Shared with @Bo Somm", note.getText().toString());
        assertTrue(ExpandableTextHelper.getInstance().toMarkup(note.getText().toString()).contains("@[1|2|Bo Somm]"));
    }
}
