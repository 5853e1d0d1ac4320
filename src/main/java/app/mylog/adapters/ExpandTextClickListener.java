/*
 * Click listener that toggles the holder's description text between expanded and collapsed,
 * checking its current state on every tap.
 */
package app.mylog.adapters;

import android.view.View;

/**
 * A tap on the description card opens the whole description, and a second tap folds it back.
 */
public class ExpandTextClickListener implements View.OnClickListener {
    public final WineDescriptionSection section;

    public final WineDescriptionSection.DescriptionViewHolder holder;

    public ExpandTextClickListener(WineDescriptionSection section, WineDescriptionSection.DescriptionViewHolder holder) {
        this.section = section;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The state comes from the text view itself on each tap, so the listener keeps no flag of
        // its own that could fall out of step with the view after a rebind.
        if (holder.descriptionText.getIsExpanded()) {
            holder.descriptionText.collapse();
        } else {
            holder.descriptionText.expand();
        }
    }
}
