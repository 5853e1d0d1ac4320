/*
 * Caches the icon, name and selection views of one wine type row, so the list can bind them
 * without looking them up each time.
 */
package app.garvodex.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.android.garvodex.R;

/**
 * Holds the icon, name and selection views of a wine type row.
 */
public class WineTypeViewHolder extends RecyclerView.ViewHolder {

    public ImageView icon;
    public TextView name;
    public ImageView selectionIcon;

    public WineTypeViewHolder(View itemView) {
        super(itemView);

        // If the row layout lacks any of these ids, the matching field is left null.
        icon = (ImageView) itemView.findViewById(R.id.icon);
        name = (TextView) itemView.findViewById(R.id.name);
        selectionIcon = (ImageView) itemView.findViewById(R.id.selection);

    }

}
