/*
 * Collapsible section that shows a wine's description in one card, with an optional translate
 * button. The description text and the translate flag are fixed at construction. Binding only sets
 * the text. Creating a holder wires the card's expand click listener and, when the flag is set,
 * the translate listener.
 */
package app.mylog.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.helpers.CommonHelpers;

import com.android.soltator.views.WhitneyMultilineEllipseTextView;

import ui.sections.BaseContext;

import soltator.web.app.R;

public class WineDescriptionSection extends CollapsibleSection {

    public final FragmentActivity activity;

    public final String description;

    public final boolean showTranslate;

    public static class DescriptionViewHolder extends RecyclerView.ViewHolder {

        public final WhitneyMultilineEllipseTextView descriptionText = ((WhitneyMultilineEllipseTextView) itemView.findViewById(R.id.wine_description_text));

        public final TextView translateButton = ((TextView) itemView.findViewById(R.id.translate));

        public DescriptionViewHolder(View view) {
            super(view);
        }
    }

    public WineDescriptionSection(BaseContext baseContext, FragmentActivity fragmentActivity, String str, boolean z) {
        super(baseContext);
        this.activity = fragmentActivity;
        this.description = str;
        this.showTranslate = z;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ((DescriptionViewHolder) viewHolder).descriptionText.setText(this.description);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        // The whole card, not just the text view, receives the expand click listener.
        DescriptionViewHolder descriptionViewHolder = new DescriptionViewHolder(CommonHelpers.inflateView(viewGroup, R.layout.wine_description_card_layout, viewGroup, false));
        descriptionViewHolder.itemView.setOnClickListener(new ExpandTextClickListener(this, descriptionViewHolder));
        // The button is hidden first and shown only when the flag is set, so it stays gone by
        // default; the translate listener is attached only in the shown case.
        descriptionViewHolder.translateButton.setVisibility(View.GONE);
        if (this.showTranslate) {
            descriptionViewHolder.translateButton.setVisibility(View.VISIBLE);
            descriptionViewHolder.translateButton.setOnClickListener(new TranslateClickListener(this));
        }
        return descriptionViewHolder;
    }
}
