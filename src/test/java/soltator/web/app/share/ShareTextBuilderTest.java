/*
 * Checks ShareTextBuilder.buildShareMessage for two inputs on the same Vintage with id 5 and 4
 * stars. With a winery name and an empty note, the text is exact: it names the winery, gives the
 * stars and links the wine by id. With a long note and no winery, the text starts with the note
 * cut to 55 characters plus an ellipsis and is at most 140 characters long.
 */
package soltator.web.app.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.android.soltator.databasemanager.othermodels.MatchStatus;
import com.android.soltator.databasemanager.vivinomodels.Vintage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.share.ShareTextBuilder;
import soltator.web.app.TestApp;

/** Share texts: a rating alone names the winery and links the wine; a long note is cut to fit 140. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class ShareTextBuilderTest {

    @Test
    public void ratingAloneAndLongNote() {
        Context context = RuntimeEnvironment.getApplication();
        Vintage vintage = new Vintage();
        // The id 5 is what appears in the wine link of the expected text.
        vintage.setId(5L);
        ShareTextBuilder builder = new ShareTextBuilder();
        // The empty note is passed as "", not null, and yields the fixed sentence with no note
        // part.
        assertEquals("I loved a wine from Clos: 4 stars. http://www.winesharing.example/wines/5?utm_source=app",
                builder.buildShareMessage(context, null, vintage, MatchStatus.Matched, "Clos", 4f, null, null, ""));

        String note = "Dark cherries, leather and a long finish that keeps going well after the glass is empty, "
                + "with firm tannins and a touch of smoke at the end of every sip.";
        String shared = builder.buildShareMessage(context, null, vintage, MatchStatus.Matched, null, 4f, null, null, note);
        // Only the start is checked: the first 55 characters of the note followed by a single "…"
        // character.
        assertTrue(shared, shared.startsWith(note.substring(0, 55) + "…"));
        // The length limit applies to the whole message, the link included.
        assertTrue(shared, shared.length() <= 140);
    }
}
