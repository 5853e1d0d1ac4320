/*
 * Holds one year entry. The constructor inflates the edit_wine_year layout against the parent
 * without attaching it, as RecyclerView requires, and keeps a reference to its checkable year text
 * view.
 */
package app.callbacks;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.android.views.R;

public class YearViewHolder extends RecyclerView.ViewHolder {
    public final CheckedTextView yearCheckBox;

    public YearViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.edit_wine_year, parent, false));
        yearCheckBox = itemView.findViewById(R.id.year);
    }
}
