/*
 * Shows one adventure, looked up by id in the adventure manager, with one row per chapter. The
 * view is built in onResume rather than onCreate, so progress made in a chapter or quiz shows on
 * return. Unlocked chapters open the chapter screen with the adventure id, the chapter number and
 * the chapter id.
 */
package soltator.com.wine_adventure.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.soltator.jsonModels.WineAdventure.Chapter;
import com.android.soltator.jsonModels.WineAdventure.UserAdventure;

import app.adventure2.AdventureManager;
import soltator.com.wine_adventure.R;

/**
 * One adventure: its name and progress, then its chapters in order, each marked open or locked.
 * Opened with ARG_ADVENTURE_ID (and FROM_SCREEN from a notification or the flurp).
 */
public class WineAdventureActivity extends AppCompatActivity {
    public long adventureId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wine_adventure);
        // Defaults to 0 when the extra is missing.
        adventureId = getIntent().getLongExtra("ARG_ADVENTURE_ID", 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        UserAdventure userAdventure = AdventureManager.getInstance().getUserAdventure(adventureId);
        TextView title = findViewById(R.id.adventure_title);
        TextView info = findViewById(R.id.adventure_info);
        LinearLayout chapters = findViewById(R.id.chapters);
        // Cleared first because onResume runs on every return; without this, rows would pile up.
        chapters.removeAllViews();
        if (userAdventure == null) {
            // An unknown id shows a not-found title and no chapters.
            title.setText(R.string.p8_adventure_not_found);
            info.setText("");
            return;
        }
        title.setText(userAdventure.adventure.name);
        info.setText(getString(R.string.x_of_y_challenges_complete, userAdventure.adventure.completedChallengesCount, userAdventure.adventure.allChallengesCount));
        // A missing chapter list leaves that section empty below the header.
        if (userAdventure.adventure.chapters == null)
            return;
        // Chapters are numbered from 1 in list order, not by their ids.
        int number = 1;
        for (Chapter chapter : userAdventure.adventure.chapters) {
            View row = LayoutInflater.from(this).inflate(R.layout.adventure_chapter_row, chapters, false);
            ((TextView) row.findViewById(R.id.chapter_number)).setText(getString(R.string.chapter_x, number++));
            ((TextView) row.findViewById(R.id.heading)).setText(chapter.name);
            row.findViewById(R.id.chapter_locked_image_view).setVisibility(chapter.unlocked ? View.GONE : View.VISIBLE);
            // An open chapter's row opens its chapter page.
            final int chapterNumber = number - 1;
            final long chapterId = chapter.id;
            // Locked rows get no click listener and show the lock image instead.
            if (chapter.unlocked)
                row.setOnClickListener(v -> startActivity(new Intent(this, WineAdventureChapterActivity.class).putExtra("ARG_ADVENTURE_ID", adventureId)
                        .putExtra("ARG_CHAPTER_NUMBER", chapterNumber).putExtra("ARG_CHAPTER_ID", chapterId)));
            chapters.addView(row);
        }
    }
}
