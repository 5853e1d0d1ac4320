/*
 * Shows the options of a picker as a list and highlights the parts of each label that matched a
 * search. onBindViewHolder builds the label text and its spoken description from a
 * SearchResultItem, and the holder turns a tap into a selectResult call on the search query
 * listener of the fragment's viewModel. The options list is read both when binding and when a row
 * is tapped.
 */
package app.chat.picker;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.helpshift.R;

import app.support.form.FormContainer;
import app.support.form.FormFragment;
import app.util.NetworkUtils;
import app.chat.timeline.MatchRange;
import app.chat.timeline.SearchQueryListener;
import app.chat.timeline.SearchResultItem;
import com.google.android.gms.common.util.CollectionUtils;

import java.util.List;

public class PickerOptionAdapter extends RecyclerView.Adapter {

    public List<SearchResultItem> options;
    public FormContainer listener;

    public PickerOptionAdapter(List<SearchResultItem> options, FormContainer listener) {
        this.options = options;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PickerOptionViewHolder optionViewHolder = (PickerOptionViewHolder) holder;
        SearchResultItem option = options.get(position);

        // The option's key is both the text shown and the text read aloud.
        String optionLabel = option.option.key;
        // When CollectionUtils.isEmpty(option.matches) holds, the label is set as plain text with no spans.
        if (CollectionUtils.isEmpty(option.matches)) {
            optionViewHolder.optionText.setText(optionLabel);
        } else {
            // Highlight every matched range of the label
            int matchColor = NetworkUtils.getThemeColor(optionViewHolder.optionText.getContext(), R.attr.hs__searchHighlightColor);
            Spannable text = new SpannableString(optionLabel);
            for (MatchRange match : option.matches) {
                // A new span object is needed for each range, because setting the same span object
                // again moves it instead of adding a second highlight.
                BackgroundColorSpan span = new BackgroundColorSpan(matchColor);
                // Each range runs from start up to start + length, end excluded: start 2 and
                // length 3 highlight characters 2, 3 and 4 of the label.
                text.setSpan(span, match.start, match.start + match.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            optionViewHolder.optionText.setText(text);
        }

        // The description uses the plain label, so highlighted matches do not change what is
        // spoken.
        String contentDescription = optionViewHolder.optionText.getContext().getString(R.string.hs__picker_option_list_item_voice_over, optionLabel);
        optionViewHolder.layout.setContentDescription(contentDescription);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hs__picker_option, parent, false);
        return new PickerOptionViewHolder(view);
    }


    public class PickerOptionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final TextView optionText;
        public final View layout;

        public PickerOptionViewHolder(View itemView) {
            super(itemView);
            optionText = itemView.findViewById(R.id.hs__option);
            layout = itemView.findViewById(R.id.option_list_item_layout);
            // The listener is set once per holder rather than per bind, so onClick must find the
            // current option at tap time.
            layout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // The position is read at tap time because the holder may have been rebound to
                // another option since it was created.
                SearchResultItem selection = options.get(getAdapterPosition());
                SearchQueryListener queryListener = ((FormFragment) listener).viewModel.searchQueryListener;
                if (queryListener != null) {
                    // With no search query listener on the fragment's viewModel, the tap is
                    // dropped.
                    queryListener.selectResult(selection, false);
                }
            }
        }
    }

}
