/*
 * Shows the options of one quiz question and colours them once an answer is chosen. The
 * OptionListener holds the selection: each bind asks it for the chosen option, and a tap reports
 * the choice through selectOption. Rows therefore change only when they are bound again. Before a
 * choice every row is clickable; after it, the chosen row shows correct or wrong styling and the
 * correct answer is highlighted.
 */
package app.adventure;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.soltator.jsonModels.WineAdventure.Option;
import com.android.soltator.jsonModels.WineAdventure.Question;

import soltator.com.wine_adventure.R;

public class QuestionOptionsAdapter extends RecyclerView.Adapter {
    public final Question question;
    public final Option[] options;
    /**
     * Supplies the selection on every bind and receives each tap.
     */
    public final OptionListener listener;

    public QuestionOptionsAdapter(Question question, OptionListener listener) {
        this.question = question;
        this.options = question.options;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A question with null options shows no rows.
        return options != null ? options.length : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OptionViewHolder viewHolder = (OptionViewHolder) holder;

        final Option option = options[position];

        // Resets every styled property first, because a recycled holder may carry the previous
        // row's click listener, enabled state and colours.
        viewHolder.text.setEnabled(false);
        viewHolder.text.setOnClickListener(null);
        viewHolder.text.setBackgroundColor(Color.WHITE);
        viewHolder.text.setText(option.option);
        viewHolder.circle.setBackgroundResource(R.drawable.default_option_circle);

        final Option selectedOption = listener.getSelectedOption(question);
        // With no answer yet, only this branch re-enables the row and attaches the click.
        if (selectedOption == null) {
            viewHolder.text.setEnabled(true);
            viewHolder.text.setOnClickListener(view -> listener.selectOption(question, option));
        } else {
            // Uses equals as Option defines it. For options A, B (correct) and C after picking A:
            // A gets the wrong background and circle, B gets the correct background with the
            // default circle, and C stays white and disabled.
            if (selectedOption.equals(option)) {
                if (option.correct) {
                    viewHolder.text.setBackgroundResource(R.drawable.correct_option_background);
                    viewHolder.circle.setBackgroundResource(R.drawable.correct_option_circle);
                } else {
                    viewHolder.text.setBackgroundResource(R.drawable.wrong_option_background);
                    viewHolder.circle.setBackgroundResource(R.drawable.wrong_option_circle);
                }
            } else {
                if (option.correct) {
                    viewHolder.text.setBackgroundResource(R.drawable.correct_option_background);
                }
            }
        }

        // INVISIBLE keeps the divider's space, so the last row stays the same height as the
        // others.
        if (position == options.length-1) {
            viewHolder.divider.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.divider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.option_item_view, parent, false);
        return new OptionViewHolder(inflate);
    }

    public interface OptionListener {
        void selectOption(Question question, Option option);

        Option getSelectedOption(Question question);
    }

    public static class OptionViewHolder extends RecyclerView.ViewHolder {
        public final TextView text;
        public final View circle;
        public final View divider;

        public OptionViewHolder(View inflate) {
            super(inflate);

            text = (TextView) inflate.findViewById(R.id.option);
            circle = inflate.findViewById(R.id.option_circle);
            divider = inflate.findViewById(R.id.divider);
        }
    }
}
