/*
 * Pages through a challenge's questions, followed by one result page. Each question page gets a
 * fresh QuestionOptionsAdapter and shows the message of whatever option optionListener reports as
 * selected, so answers survive rebinding. The result page asks QuizListener for the score and
 * compares it with challenge.answersRequired. It then reports pass or fail to the listener and
 * wires its footer to checking answers or starting over.
 */
package app.adventure;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.soltator.jsonModels.WineAdventure.Challenge;
import com.android.soltator.jsonModels.WineAdventure.Option;
import com.android.soltator.jsonModels.WineAdventure.Question;

import app.helpers.CommonHelpers;

import soltator.com.wine_adventure.R;

public class QuizAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Challenge challenge;
    public Context context;
    public final QuizListener listener;
    public final Question[] questions;
    public final QuestionOptionsAdapter.OptionListener optionListener;

    public QuizAdapter(Context context, Challenge challenge, Question[] questions,
                       QuizListener listener, QuestionOptionsAdapter.OptionListener optionListener) {
        this.context = context;
        this.challenge = challenge;
        this.questions = questions;
        this.listener = listener;
        this.optionListener = optionListener;
    }

    @Override
    public int getItemCount() {
        // The extra 1 is the result page. With null questions the count is 1, showing only the
        // result page.
        return (questions != null ? questions.length : 0) + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Layout resource ids double as view types, so onCreateViewHolder can inflate viewType
        // directly and tell the holders apart by comparing it with quiz_item_view.
        return position < (questions != null ? questions.length : 0) ? R.layout.quiz_item_view : R.layout.quiz_complete_item_view;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position < (questions != null ? questions.length : 0)) {
            final QuestionViewHolder questionViewHolder = (QuestionViewHolder) holder;
            final Question question = questions[position];
            questionViewHolder.question.setText(question.question);
            // The options adapter is rebuilt on every bind; the selection itself is read back from
            // optionListener.
            final QuestionOptionsAdapter adapter = new QuestionOptionsAdapter(question, optionListener);
            questionViewHolder.optionsRecycler.setAdapter(adapter);
            final Option selectedOption = optionListener.getSelectedOption(question);
            // Cleared first because a reused holder may still show another question's message.
            questionViewHolder.message.setText("");
            if (selectedOption != null) {
                questionViewHolder.message.setText(selectedOption.message);
            }
        } else {
            final QuizCompleteViewHolder quizCompleteViewHolder = (QuizCompleteViewHolder) holder;
            // Runs whenever the result page is bound, so onQuizPassed or onQuizFailed fires on
            // each bind, not just once.
            final int quizScore = listener.getScore();
            boolean passed;

            // The threshold is inclusive: with answersRequired 3, a score of 3 passes and a score
            // of 2 fails.
            if (quizScore >= challenge.answersRequired) {
                quizCompleteViewHolder.footer.setText(R.string.check_your_answers);
                quizCompleteViewHolder.header.setText(challenge.congratulateText);
                listener.onQuizPassed(quizScore);
                passed = true;
            } else {
                quizCompleteViewHolder.footer.setText(R.string.start_over);
                quizCompleteViewHolder.header.setText(context.getString(R.string.you_can_do_better));
                listener.onQuizFailed(quizScore);
                passed = false;
            }
            // Null questions give a total of 0, matching getItemCount, which then shows only this
            // page.
            quizCompleteViewHolder.result.setText(context.getString(R.string.x_out_of_y, quizScore, questions != null ? questions.length : 0));
            final boolean passedFinal = passed;
            // The footer action follows the outcome computed in this bind: check answers after a
            // pass, start over after a fail.
            quizCompleteViewHolder.footer.setOnClickListener(v -> {
                if (passedFinal) {
                    listener.onCheckAnswers();
                } else {
                    listener.onStartOver();
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = CommonHelpers.inflateView(parent, viewType, parent, false);
        return R.layout.quiz_item_view == viewType ? new QuestionViewHolder(view) : new QuizCompleteViewHolder(view);
    }

    /**
     * Supplies the score shown on the result page and receives the pass or fail outcome plus the
     * footer actions.
     */
    public interface QuizListener {

        void onStartOver();

        void onCheckAnswers();

        void onQuizFailed(int score);

        void onQuizPassed(int score);

        int getScore();
    }

    /**
     * View holder for a quiz question
     */
    public static class QuestionViewHolder extends RecyclerView.ViewHolder {

        public final TextView question;
        public final TextView message;
        public final RecyclerView optionsRecycler;

        public QuestionViewHolder(View itemView) {
            super(itemView);
            question = itemView.findViewById(R.id.question);
            message = itemView.findViewById(R.id.message);
            optionsRecycler = itemView.findViewById(R.id.options_recycler_view);
        }
    }

    /**
     * Holds the header, score line and footer of the final result page.
     */
    public static class QuizCompleteViewHolder extends RecyclerView.ViewHolder {

        public final TextView header;
        public final TextView result;
        public final TextView footer;

        public QuizCompleteViewHolder(View itemView) {
            super(itemView);
            header = itemView.findViewById(R.id.header);
            final TextView you_scored = itemView.findViewById(R.id.you_scored);
            result = itemView.findViewById(R.id.result);
            footer = itemView.findViewById(R.id.footer);
        }
    }
}
