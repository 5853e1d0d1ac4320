/*
 * Hosts one ChapterFragment built from the intent extras, using 0 as the default for the ids and 1
 * for the chapter number.
 */
package soltator.com.wine_adventure.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.adventure.fragment.ChapterFragment;
import soltator.com.wine_adventure.R;

/**
 * One chapter on its own screen: the chapter page (ChapterFragment) in full-screen mode, for the
 * ARG_ADVENTURE_ID, ARG_CHAPTER_NUMBER and ARG_CHAPTER_ID extras.
 */
public class WineAdventureChapterActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wine_adventure_chapter);
        // Added only on first creation. After recreation the fragment manager restores the
        // existing fragment, so adding it again would stack a second one.
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, ChapterFragment.newInstance(
                    getIntent().getLongExtra("ARG_ADVENTURE_ID", 0), getIntent().getIntExtra("ARG_CHAPTER_NUMBER", 1),
                    getIntent().getLongExtra("ARG_CHAPTER_ID", 0), true)).commit();
    }
}
