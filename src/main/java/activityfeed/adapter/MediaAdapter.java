/*
 * Shows picture file paths as thumbnails in a RecyclerView grid. setItems stores a copy of the
 * paths and Picasso loads each file into its cell. A tap passes the path to the host activity when
 * the host implements MediaStoreFragment.ImagePathListener.
 */
package activityfeed.adapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.activityfeed.R;
import com.squareup.picasso.Picasso;

import activityfeed.ui.MediaStoreFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The gallery grid of the story picker; a tap hands the picture's path to the host screen.
 */
public class MediaAdapter extends RecyclerView.Adapter<MediaAdapter.ImageHolder> {
    public final FragmentActivity activity;
    public List<String> items = new ArrayList<>();

    public MediaAdapter(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Copies the paths so later changes to the caller's list don't reach the grid; no notify call
     * is made here.
     */
    public void setItems(List<String> paths) {
        items = new ArrayList<>(paths);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public ImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageHolder holder = new ImageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.media_item, parent, false));
        // The listener is set once per holder and reads the adapter position at tap time, so a
        // recycled cell sends its current path. Taps at NO_POSITION, and taps on a host without
        // the listener interface, are ignored.
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (position != RecyclerView.NO_POSITION && activity instanceof MediaStoreFragment.ImagePathListener) {
                ((MediaStoreFragment.ImagePathListener) activity).onPathSelected(items.get(position));
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ImageHolder holder, int position) {
        // fit() waits for the image view's size and centerCrop fills it; the placeholder shows
        // until the file loads.
        Picasso.get().load(Uri.fromFile(new File(items.get(position)))).placeholder(R.drawable.thumbnail_placeholder_square).fit().centerCrop().into(holder.image);
    }

    public static class ImageHolder extends RecyclerView.ViewHolder {
        public final ImageView image;

        public ImageHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
        }
    }
}
