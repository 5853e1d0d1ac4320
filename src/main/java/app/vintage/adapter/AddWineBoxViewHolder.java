/*
 * View holder whose row is inflated from the add-wine box layout; attachToRoot is false because
 * RecyclerView attaches row views itself.
 */
package app.vintage.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.android.usercorrections.R;

public class AddWineBoxViewHolder extends RecyclerView.ViewHolder {
    public AddWineBoxViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.add_wine_item_box, parent, false));
    }
}
