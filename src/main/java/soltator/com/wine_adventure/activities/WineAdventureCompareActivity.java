/*
 * Shows a preview adventure and lets the user vote for it. The adventure arrives serialized in the
 * intent, but it is replaced by the manager's stored object when one exists, so a vote changes the
 * same object the list shows. After each vote the count and the button state are bound again.
 */
package soltator.com.wine_adventure.activities;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.soltator.jsonModels.WineAdventure.ProgressStatus;
import com.android.soltator.jsonModels.WineAdventure.UserAdventure;

import app.adventure2.AdventureManager;
import soltator.com.wine_adventure.R;

/**
 * A preview ("coming soon") adventure: its name, intro and votes, with a button to vote for it.
 */
public class WineAdventureCompareActivity extends AppCompatActivity {
    public UserAdventure userAdventure;
    public TextView votes;
    public Button vote;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wine_adventure_compare);
        // The extra must be present; if it is missing, the next line fails.
        userAdventure = (UserAdventure) getIntent().getSerializableExtra("ARG_WINE_USER_ADVENTURE");
        // the list's own copy, so a vote shows there too
        UserAdventure stored = AdventureManager.getInstance().getUserAdventure(userAdventure.adventure.id);
        if (stored != null)
            userAdventure = stored;
        ((TextView) findViewById(R.id.adventure_title)).setText(userAdventure.adventure.name);
        ((TextView) findViewById(R.id.adventure_info)).setText(userAdventure.adventure.introMessageUnlock);
        votes = findViewById(R.id.votes);
        vote = findViewById(R.id.vote);
        vote.setOnClickListener(v -> {
            AdventureManager.getInstance().voteAdventure(userAdventure);
            // Rebinds so that any change the vote made to the adventure shows at once.
            bindVotes();
        });
        bindVotes();
    }

    public void bindVotes() {
        Long total = userAdventure.adventure.totalVotes;
        // A null total shows as 0 and picks the zero plural. The int value selects the plural
        // form, while the Long is the number shown.
        votes.setText(getResources().getQuantityString(R.plurals.p8_votes, total != null ? total.intValue() : 0, total != null ? total : 0));
        // The button turns off once the progress status is VOTED; calling equals on the constant
        // also handles a null status.
        vote.setEnabled(!ProgressStatus.VOTED.equals(userAdventure.progress.status));
    }
}
