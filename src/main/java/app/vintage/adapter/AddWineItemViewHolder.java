/*
 * View holder for the add-wine item row, inflated without attaching to the parent so that
 * RecyclerView can add the view itself.
 */
package app.vintage.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.android.usercorrections.R;

public class AddWineItemViewHolder extends RecyclerView.ViewHolder {
    public AddWineItemViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.addwine_itemlayout, parent, false));
    }
}
