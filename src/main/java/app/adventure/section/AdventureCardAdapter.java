/*
 * A section binder for a multi-view-type RecyclerView that shows at most one card: an icon, a
 * title and a subtitle from resource ids, above a nested list of adventures drawn by
 * AdventureAdapter. The row count depends only on whether the public adventures list is empty. All
 * content is set when the holder is created, so the list must already be filled by then to appear
 * in the card.
 */
package app.adventure.section;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import com.android.soltator.jsonModels.WineAdventure.UserAdventure;

import java.util.ArrayList;
import java.util.List;

import soltator.com.wine_adventure.R;

import app.adventure.AdventureAdapter;

public class AdventureCardAdapter extends com.yqritc.recyclerviewmultipleviewtypesadapter.DataBinder {

    /**
     * Public and replaceable by callers. It is read for the row count and handed to the inner
     * adapter when a holder is created.
     */
    public List<UserAdventure> adventures = new ArrayList<>();
    public final Activity activity;
    public final int iconResId;
    public final int titleResId;
    public final int subtitleResId;

    public AdventureCardAdapter(com.yqritc.recyclerviewmultipleviewtypesadapter.DataBindAdapter baseContext, Activity activity, @DrawableRes int iconResId, @StringRes int titleResId, @StringRes int subtitleResId) {
        super(baseContext);
        this.activity = activity;
        this.iconResId = iconResId;
        this.titleResId = titleResId;
        this.subtitleResId = subtitleResId;
    }

    /**
     * Null until newViewHolder runs, and replaced with a fresh adapter each time a holder is
     * created.
     */
    public AdventureAdapter innerAdapter;

    @Override
    public int getItemCount() {
        // The whole list is drawn inside one card row, so the section has either 0 or 1 items.
        // With 0 adventures the card is not shown at all.
        return adventures.isEmpty() ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.binder_adventure, parent, false);

        CardViewHolder cardViewHolder = new CardViewHolder(view);
        // The inner adapter is given whatever the adventures field holds at this moment. Assigning
        // a different list to the field afterwards does not reach an adapter that already exists.
        innerAdapter = new AdventureAdapter(activity);
        innerAdapter.setAdventures(adventures);
        cardViewHolder.adventuresRecycler.setAdapter(innerAdapter);

        cardViewHolder.icon.setImageResource(iconResId);
        cardViewHolder.title.setText(titleResId);
        cardViewHolder.subtitle.setText(subtitleResId);

        return cardViewHolder;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CardViewHolder cardViewHolder = (CardViewHolder) viewHolder;
    }

    /**
     * Only looks up the card's views. All of its content is set in newViewHolder.
     */
    public class CardViewHolder extends RecyclerView.ViewHolder {

        public final ImageView icon;
        public final TextView title;
        public final TextView subtitle;
        public final RecyclerView adventuresRecycler;

        public CardViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            title = itemView.findViewById(R.id.title);
            subtitle = itemView.findViewById(R.id.subtitle);
            adventuresRecycler = itemView.findViewById(R.id.adventures_recycler_view);
        }
    }
}
