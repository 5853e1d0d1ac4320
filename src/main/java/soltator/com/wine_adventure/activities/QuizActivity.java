/*
 * Shows a challenge's questions in a list whose adapter calls back into this activity for
 * selections, the score and button actions. Answers live in a map from question to chosen option,
 * so choosing again replaces the earlier choice, and the score counts the correct options among
 * them. Starting over clears the map and scrolls back to the top. Passing marks the challenge
 * complete in the adventure manager, but only when it is not complete already.
 */
package soltator.com.wine_adventure.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.soltator.jsonModels.WineAdventure.Challenge;
import com.android.soltator.jsonModels.WineAdventure.Option;
import com.android.soltator.jsonModels.WineAdventure.Question;
import com.android.soltator.jsonModels.WineAdventure.UserAdventure;

import java.util.HashMap;
import java.util.Map;

import app.adventure.QuestionOptionsAdapter;
import app.adventure.QuizAdapter;
import app.adventure2.AdventureManager;
import soltator.com.wine_adventure.R;

/**
 * A chapter's quiz: one page per question, then the result. Passing completes the quiz
 * challenge of the adventure.
 */
public class QuizActivity extends AppCompatActivity implements QuizAdapter.QuizListener, QuestionOptionsAdapter.OptionListener {
    /**
     * Holds at most one option per question. It is not saved, so it is lost if the activity is
     * recreated.
     */
    public final Map<Question, Option> answers = new HashMap<>();
    public long adventureId;
    public Challenge challenge;
    public RecyclerView recyclerView;
    public QuizAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);
        adventureId = getIntent().getLongExtra("ARG_ADVENTURE_ID", 0);
        // The challenge must be in the intent; without it, reading its questions two lines below
        // fails.
        challenge = (Challenge) getIntent().getSerializableExtra("ARG_CHALLENGE");
        recyclerView = findViewById(R.id.quiz_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The activity is passed as both the quiz listener and the option listener.
        adapter = new QuizAdapter(this, challenge, challenge.questions, this, this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void selectOption(Question question, Option option) {
        answers.put(question, option);
        // Rebinds every row so the selection and any score shown are refreshed.
        adapter.notifyDataSetChanged();
    }

    @Override
    public Option getSelectedOption(Question question) {
        return answers.get(question);
    }

    @Override
    public int getScore() {
        int score = 0;
        // For example, three answers of which two are correct give 2; unanswered questions add
        // nothing.
        for (Option option : answers.values())
            if (option.correct)
                score++;
        return score;
    }

    @Override
    public void onStartOver() {
        answers.clear();
        adapter.notifyDataSetChanged();
        recyclerView.scrollToPosition(0);
    }

    @Override
    public void onCheckAnswers() {
        recyclerView.scrollToPosition(0);
    }

    @Override
    public void onQuizFailed(int score) {
    }

    @Override
    public void onQuizPassed(int score) {
        UserAdventure userAdventure = AdventureManager.getInstance().getUserAdventure(adventureId);
        // A missing adventure or an already completed challenge skips the call, so passing twice
        // completes the challenge only once.
        if (userAdventure != null && !AdventureManager.isChallengeCompleted(challenge.id, userAdventure))
            AdventureManager.getInstance().completeChallenge(userAdventure, challenge);
    }
}
