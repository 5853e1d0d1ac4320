/*
 * Only passes the row view to the RecyclerView.ViewHolder constructor and adds no fields.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A row holder that binds nothing of its own (the profile's loading row). */
public class ItemViewHolder extends RecyclerView.ViewHolder {

    public ItemViewHolder(View itemView) {
        super(itemView);
    }
}
