/*
 * Binds completed adventures to rows that show a badge image and a name, and opens
 * WineAdventureActivity for the tapped adventure. Clicks go to a lambda attached once per holder
 * in onCreateViewHolder, which reads the adventures list and the holder's position when the tap
 * happens.
 */
package app.adventure;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.soltator.jsonModels.WineAdventure.UserAdventure;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import soltator.com.wine_adventure.R;
import soltator.com.wine_adventure.activities.WineAdventureActivity;

public class CompletedAdventureAdapter extends RecyclerView.Adapter {
    public final Activity activity;
    /**
     * Replaced by setAdventures, which rebinds every row; holder positions index into this list.
     */
    public List<UserAdventure> adventures = new ArrayList<>();

    public CompletedAdventureAdapter(Activity activity) {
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
        CompletedViewHolder viewHolder = (CompletedViewHolder) holder;
        UserAdventure userAdventure = adventures.get(position);
        if (userAdventure.adventure.image != null && userAdventure.adventure.image.badge != null) {
            Picasso.get()
                    .load(userAdventure.adventure.image.badge)
                    .into(viewHolder.badge, null);
        } else {
            // Cancels any load still pending from an earlier bind of this recycled view before
            // clearing it, so a late result cannot fill the badge that should be empty.
            Picasso.get().cancelRequest(viewHolder.badge);
            viewHolder.badge.setImageDrawable(null);
        }
        viewHolder.name.setText(userAdventure.adventure.name);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_completed_item, parent, false);
        CompletedViewHolder viewHolder = new CompletedViewHolder(inflate);
        // The position is read on each tap instead of being captured at creation, because the
        // holder is rebound to different adventures. NO_POSITION means the row has no current
        // data, so the tap is ignored.
        viewHolder.selectableView.setOnClickListener( (v) -> {
            int adapterPosition = viewHolder.getAdapterPosition();
            if (adapterPosition == RecyclerView.NO_POSITION) {
                return;
            }
            UserAdventure userAdventure = adventures.get(adapterPosition);
            Intent intent;
            intent = new Intent(activity, WineAdventureActivity.class);
            // Only the adventure id is passed, under the same "ARG_ADVENTURE_ID" key the other
            // adventure click handlers use.
            intent.putExtra("ARG_ADVENTURE_ID", userAdventure.adventure.id);
            activity.startActivity(intent);
        });

        return viewHolder;
    }


    public class CompletedViewHolder extends RecyclerView.ViewHolder {
        public final ImageView badge;
        public final TextView name;
        public final View selectableView;

        public CompletedViewHolder(View inflate) {
            super(inflate);
            badge = (ImageView) inflate.findViewById(R.id.badge);
            name = (TextView) inflate.findViewById(R.id.name);
            selectableView = inflate.findViewById(R.id.selectable_view);
        }
    }
}
