/*
 * Binds user adventures to cards that show a card image, a progress ring and a new-content
 * indicator. Taps go to a DebouncedAdventureClickListener, which reads this adapter's activity and
 * adventures list to open the right screen.
 */
package app.adventure;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.soltator.jsonModels.WineAdventure.UserAdventure;
import com.android.soltator.views.CircularProgressIndicator;
import com.squareup.picasso.Picasso;

import app.adventure2.AdventureManager;

import java.util.ArrayList;
import java.util.List;

import soltator.com.wine_adventure.R;

public class AdventureAdapter extends RecyclerView.Adapter {

    public final Activity activity;
    /**
     * Replaced as a whole by setAdventures; click listeners index into it with the holder
     * position, so it must match what the list currently shows.
     */
    public List<UserAdventure> adventures = new ArrayList<>();

    public AdventureAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setAdventures(List<UserAdventure> adventures) {
        this.adventures = adventures;

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return adventures.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AdventureViewHolder viewHolder = (AdventureViewHolder) holder;
        UserAdventure userAdventure = adventures.get(position);
        // Loads the card image without a callback. When there is no image or card URL, the view is
        // cleared so a recycled card does not keep the previous adventure's picture.
        if (userAdventure.adventure.image != null && userAdventure.adventure.image.card != null) {
            Picasso.get()
                    .load(userAdventure.adventure.image.card)
                    .into(viewHolder.image, null);
        } else {
            viewHolder.image.setImageDrawable(null);
        }

        final int completedProgress = userAdventure.getCompletedProgress();
        // Both branches set the visibility because holders are recycled and would otherwise keep
        // the previous card's state. For example, 0 hides the ring, while 40 shows it set to 40.
        if (completedProgress > 0) {
            viewHolder.progress.setPercentage(completedProgress);
            viewHolder.progress.setVisibility(View.VISIBLE);
        } else {
            viewHolder.progress.setVisibility(View.GONE);
        }

        // Set in both branches for the same reason: recycled holders must not keep another card's
        // indicator.
        if (AdventureManager.hasEngagementCard(userAdventure)) {
            viewHolder.newIndicator.setVisibility(View.VISIBLE);
        } else {
            viewHolder.newIndicator.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_adventure_item, parent, false);
        AdventureViewHolder viewHolder = new AdventureViewHolder(inflate);
        // Created once per holder; the listener looks up the position at click time, so it stays
        // correct as the holder is rebound.
        viewHolder.itemView.setOnClickListener(new DebouncedAdventureClickListener(this, viewHolder));

        return viewHolder;
    }

    public class AdventureViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final CircularProgressIndicator progress;
        public final ImageView newIndicator;

        public AdventureViewHolder(View inflate) {
            super(inflate);
            image = (ImageView) inflate.findViewById(R.id.image);
            progress = (CircularProgressIndicator) inflate.findViewById(R.id.progress);
            newIndicator = (ImageView) inflate.findViewById(R.id.new_indicator);
        }
    }
}
