/*
 * Shows one "show all" row per entry in items, each tied to a regional group name. Tapping a row
 * runs ShowAllClickListener. That listener removes the name from items and inserts the group's
 * remaining styles into the wine style list.
 */
package app.explorer.filter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.android.garvodex.R;

import java.util.ArrayList;
import java.util.List;

public class ShowAllAdapter extends com.yqritc.recyclerviewmultipleviewtypesadapter.DataBinder {

    /**
     * Must also be a StyleSelectionAdapter.ShowAllHandler, since the click listener casts it to
     * reach the owning adapter.
     */
    public ShowAllListener listener;

    /**
     * Group names, one row each. This list must stay non-null, because getItemCount does not check
     * it.
     */
    public List<String> items = new ArrayList<>();

    public ShowAllAdapter(com.yqritc.recyclerviewmultipleviewtypesadapter.DataBindAdapter context,
                          ShowAllListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(ViewGroup parent) {
        return new ShowAllViewHolder(parent);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ShowAllViewHolder viewHolder = (ShowAllViewHolder) holder;
        String styleName = items.get(position);
        // Only the click target is set; this binder does not display the name.
        viewHolder.itemView.setOnClickListener(new ShowAllClickListener(viewHolder, styleName));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Declares no methods; the click listener relies on the ShowAllHandler subtype.
     */
    public interface ShowAllListener {

    }

    public class ShowAllViewHolder extends RecyclerView.ViewHolder {

        // Binder that created this holder; read by the click listener.
        final ShowAllAdapter adapter = ShowAllAdapter.this;

        public ShowAllViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.show_all_filter, parent, false));
        }
    }
}
