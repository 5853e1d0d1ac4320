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
        Adventures.sync();
        AdventureManager manager = AdventureManager.getInstance();
        // rating a French wine unlocks chapter 2, so chapter 1 hints at it
        manager.completeChallenge(manager.getUserAdventure(1), manager.findChallenge(1, 101));

        WineAdventureActivity adventure = Robolectric.buildActivity(WineAdventureActivity.class,
                new Intent().putExtra("ARG_ADVENTURE_ID", 1L)).setup().get();
        ((ViewGroup) adventure.findViewById(R.id.chapters)).getChildAt(0).performClick();
        Intent opened = shadowOf(adventure).getNextStartedActivity();
        assertEquals(11L, opened.getLongExtra("ARG_CHAPTER_ID", 0));

        WineAdventureChapterActivity chapter = Robolectric.buildActivity(WineAdventureChapterActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        StringBuilder texts = new StringBuilder();
        collect(chapter.findViewById(R.id.recycler_view), texts);
        String shown = texts.toString();
        assertTrue(shown, shown.contains("Chapter 1|The Left Bank|"));
        assertTrue(shown, shown.contains("Cabernet Sauvignon"));
        assertTrue(shown, shown.contains("Chapter 2|The Right Bank|"));
    }

    private static void collect(View view, StringBuilder texts) {
        if (view instanceof TextView)
            texts.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), texts);
    }
}
