/*
 * Renders wine styles from a flat list as rows with a regional name, style name, the user's
 * average rating and a selection mark. The listener must also be a StyleSelectionAdapter.Listener.
 * Binding reads its owner's user styles keyed by id for the rating, its selectedIds for the mark
 * and its isSelected for dimming, and WineStyleClickListener acts on the same listener.
 * ShowAllClickListener inserts more styles into styles, using stylesByRegion to find where each
 * region's listed styles end.
 */
package app.explorer.filter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.android.CoreApplication;
import com.soltator.android.garvodex.R;

import app.features.wine.explorer.adapter.StyleSelectionAdapter.Listener;
import app.features.wine.explorer.adapter.StyleSelectionAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WineStyleAdapter extends com.yqritc.recyclerviewmultipleviewtypesadapter.DataBinder {

    public WineStyleListener listener;

    /**
     * Styles per regional group name as currently listed. ShowAllClickListener takes a group's
     * last entry here as the anchor for inserting that group's hidden styles.
     */
    public HashMap<String, List<WineStyle>> stylesByRegion = new HashMap<>();

    /**
     * Flat row order for this section, holding every listed style across all groups.
     */
    public List<WineStyle> styles = new ArrayList<>();

    public WineStyleAdapter(com.yqritc.recyclerviewmultipleviewtypesadapter.DataBindAdapter context,
                            WineStyleListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(ViewGroup parent) {
        return new WineStyleViewHolder(parent);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WineStyleViewHolder viewHolder = (WineStyleViewHolder) holder;
        WineStyle style = styles.get(position);
        viewHolder.regionalNameView.setText(style.getRegional_name());
        viewHolder.nameView.setText(style.getName());
        Listener styleListener = (Listener) viewHolder.adapter.listener;
        // Stays null when the user has no entry for this style, which leaves the rating text
        // empty.
        Float avgRating = null;
        if (StyleSelectionAdapter.getUserWineStylesById(styleListener.owner).containsKey(style.getId())) {
            avgRating = StyleSelectionAdapter.getUserWineStylesById(styleListener.owner).get(style.getId())
                    .getRatings_average();
        }

        // A rating of zero counts as no rating. For example, 3.5 fills the your_average_rating_x
        // template with "3.5", while 0 or a missing entry clears the text.
        if (avgRating != null && avgRating > 0) {
            viewHolder.ratingView.setText(CoreApplication.instance.getResources().getString(R
                    .string.your_average_rating_x, String.valueOf(avgRating.toString())));
        } else {
            // Clearing is needed because a recycled row may still show another style's rating.
            viewHolder.ratingView.setText("");
        }

        // The mark comes from selectedIds and the dimming from isSelected; the two are checked
        // independently.
        if (((Listener) viewHolder.adapter.listener).selectedIds.contains(style.getId())) {
            viewHolder.selectionView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.selectionView.setVisibility(View.GONE);
        }
        viewHolder.nameView
                .setAlpha(
                        ((Listener) viewHolder.adapter.listener).isSelected(style) ? 0.5f : 1f);
        // A fresh listener on each bind ties the row to the style now at this position.
        viewHolder.itemView.setOnClickListener(new WineStyleClickListener(viewHolder, style));
    }

    @Override
    public int getItemCount() {
        // styles must stay non-null; there is no null check here.
        return styles.size();
    }

    /**
     * Declares no methods; the binder casts to StyleSelectionAdapter.Listener instead.
     */
    public interface WineStyleListener {

    }

    public class WineStyleViewHolder extends RecyclerView.ViewHolder {

        // Binder that created this holder; read by the click listeners.
        final WineStyleAdapter adapter = WineStyleAdapter.this;

        public TextView regionalNameView;
        public TextView nameView;
        public TextView ratingView;
        public ImageView selectionView;

        public WineStyleViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.wine_style, parent, false));
            regionalNameView = itemView.findViewById(R.id.regional_style_name);
            nameView = itemView.findViewById(R.id.style_name);
            ratingView = itemView.findViewById(R.id.average_rating);
            selectionView = itemView.findViewById(R.id.selection);
        }
    }
}
