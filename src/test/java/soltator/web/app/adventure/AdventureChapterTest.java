/*
 * Robolectric tests of the adventure chapter screen. They open a chapter from the adventure's list
 * and read the texts of its bands, and they call the editorial band loader directly for failing
 * loads and for storing a top list's author. Texts are gathered by walking the view tree and
 * ending every TextView's text with '|', so neighbouring views can be matched as one string. The
 * tall screen qualifiers let the recycler lay out more rows, because rows it never creates leave
 * no texts to find.
 */
package soltator.web.app.adventure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.adventure2.AdventureManager;
import app.db.WineDatabaseHelper;
import editorial.band.content.loader.EditorialBandLoader;
import soltator.com.wine_adventure.models.OneVintage;
import soltator.com.wine_adventure.models.TopListBand;
import soltator.com.wine_adventure.R;
import soltator.com.wine_adventure.activities.WineAdventureActivity;
import soltator.com.wine_adventure.activities.WineAdventureChapterActivity;
import soltator.web.app.TestApp;

@RunWith(RobolectricTestRunner.class)
// a tall screen, so that every band of the chapter is laid out
@Config(application = TestApp.class, qualifiers = "h3000dp")
public class AdventureChapterTest {

    @Test
    public void chapterRowOpensTheChapterWithItsTextHeaderAndNextChapterHint() throws Throwable {
        // Syncs before anything reads adventure 5, so the manager has its challenges to look up.
        Adventures.sync();
        AdventureManager manager = AdventureManager.getInstance();
        // rating a French wine unlocks chapter 2, so chapter 1 hints at it
        manager.completeChallenge(manager.getUserAdventure(5), manager.findChallenge(5, 101));

        // The adventure screen takes its id from the extra. Clicking the first child of its
        // chapters list starts the chapter screen, which is read back below as the next started
        // intent.
        WineAdventureActivity adventure = Robolectric.buildActivity(WineAdventureActivity.class,
                new Intent().putExtra("ARG_ADVENTURE_ID", 5L)).setup().get();
        ((ViewGroup) adventure.findViewById(R.id.chapters)).getChildAt(0).performClick();
        Intent opened = shadowOf(adventure).getNextStartedActivity();
        // The first chapter row opens chapter 11; a missing extra would give the default 0 and
        // fail.
        assertEquals(11L, opened.getLongExtra("ARG_CHAPTER_ID", 0));

        // The chapter screen is built from the very intent the row started, so it gets the same
        // extras.
        WineAdventureChapterActivity chapter = Robolectric.buildActivity(WineAdventureChapterActivity.class, opened).setup().get();
        // Runs work queued on the main looper, such as binding the list, before the texts are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        StringBuilder texts = new StringBuilder();
        collect(chapter.findViewById(R.id.recycler_view), texts);
        String shown = texts.toString();
        // Each '|' ends one TextView's text, so this needs the chapter number and title in two
        // consecutive views. On failure the message shows everything collected.
        assertTrue(shown, shown.contains("Chapter 1|The Left Bank|"));
        assertTrue(shown, shown.contains("Cabernet Sauvignon"));
        assertTrue(shown, shown.contains("Chapter 2|The Right Bank|"));
    }

    @Test
    @Config(qualifiers = "h6000dp") // the bands below the text, all laid out
    public void chapterBandsShowTheirVintageTopListAndExploresFromTheServer() throws Throwable {
        Adventures.sync();
        // Opens the chapter directly with the three extras the row would pass, without going
        // through the adventure screen.
        WineAdventureChapterActivity chapter = Robolectric.buildActivity(WineAdventureChapterActivity.class, new Intent()
                .putExtra("ARG_ADVENTURE_ID", 5L).putExtra("ARG_CHAPTER_NUMBER", 1).putExtra("ARG_CHAPTER_ID", 11L)).setup().get();
        ViewGroup list = chapter.findViewById(R.id.recycler_view);
        // The bands load from the server after setup, so the test waits until the explore band
        // shows its last expected wine before checking any band.
        Adventures.await(() -> bandTexts(list, R.id.explore_recycler_view).contains("Domaine Astelle 2019"));

        // the single vintage, the top list's items in their order, the red French wines, and two French wines
        assertTrue(bandTexts(list, R.id.one_vintage_recycler_view).contains("Chateau Lanore 2015|"));
        assertInOrder(bandTexts(list, R.id.top_list_recycler_view), "Chateau Lanore 2015|", "Clos Verrier 2018|");
        assertInOrder(bandTexts(list, R.id.explore_band_recycler_view), "Chateau Lanore 2015|", "Clos Verrier 2018|");
        assertInOrder(bandTexts(list, R.id.explore_recycler_view), "Chateau Lanore 2015|", "Domaine Astelle 2019|");
        // The see-all link must be shown, not only filled in.
        assertEquals(View.VISIBLE, list.findViewById(R.id.explore_see_all).getVisibility());
        // the count of French wines the explore matched
        assertEquals("See all 5 wines", ((TextView) list.findViewById(R.id.explore_see_all)).getText().toString());
    }

    @Test
    public void bandsWhoseLoadFailsEndEmpty() {
        // The assertions follow the load calls directly, so both loaders are expected to have
        // finished, failing on these ids, by the time they return.
        OneVintage vintage = new OneVintage();
        vintage.vintageId = 999999;
        EditorialBandLoader.loadOneVintage(vintage);
        TopListBand topList = new TopListBand();
        topList.topListId = 999;
        EditorialBandLoader.loadTopList(topList);
        // done, so their spinners go, with nothing to show
        assertTrue(vintage.callComplete && topList.callComplete);
        // A failed load leaves the data fields null rather than holding an empty result.
        assertEquals(null, vintage.vintage);
        assertEquals(null, topList.vintageBackendList);
    }

    @Test
    public void aTopListIsStoredWithItsAuthor() {
        // top list 501 is by Bo Somm, a user not stored on the device yet
        TopListBand topList = new TopListBand();
        topList.topListId = 501;
        EditorialBandLoader.loadTopList(topList);
        // The author is read back through the stored top list, so this fails unless the author row
        // was stored along with the list.
        assertEquals("Bo Somm", WineDatabaseHelper.getTopListDao().load(501L).getLocalAuthor().getAlias());
    }

    private static void assertInOrder(String texts, String first, String second) {
        // Fails when first is missing. When second is missing its indexOf is -1, so first cannot
        // come before it and the check fails too.
        assertTrue(texts, texts.contains(first) && texts.indexOf(first) < texts.indexOf(second));
    }

    /** The texts inside the first band list with that id. */
    private static String bandTexts(ViewGroup list, int bandId) {
        StringBuilder texts = new StringBuilder();
        View band = list.findViewById(bandId);
        // A band that is not laid out gives an empty string, which keeps the await above polling
        // rather than failing.
        if (band != null)
            collect(band, texts);
        return texts.toString();
    }

    private static void collect(View view, StringBuilder texts) {
        // Appends each TextView's text followed by '|', then recurses into a ViewGroup's children
        // in child order, so texts come out depth first.
        if (view instanceof TextView)
            texts.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), texts);
    }
}
