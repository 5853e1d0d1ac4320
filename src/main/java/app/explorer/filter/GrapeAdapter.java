/*
 * Shows grapes as selectable rows with a fixed grape icon, the name and a selection mark. The
 * listener must also be a FilterAdapter.GrapeHandler. The mark comes from that handler's selection
 * grape id list, which GrapeClickListener edits in place before asking this binder to rebind the
 * row. Each holder keeps the binder that created it, so the click listener can reach that list.
 */
package app.explorer.filter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.android.garvodex.R;

import app.features.wine.explorer.adapter.FilterAdapter.GrapeHandler;

import java.util.ArrayList;
import java.util.List;

public class GrapeAdapter extends app.view.Section {
    /**
     * Display order; the position the recycler passes maps straight to an index here.
     */
    public List<Grape> grapes = new ArrayList<>();
    public GrapeListener listener;

    public GrapeAdapter(com.yqritc.recyclerviewmultipleviewtypesadapter.DataBindAdapter context, GrapeListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return grapes != null ? grapes.size() : 0;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GrapeViewHolder viewHolder = (GrapeViewHolder) holder;
        Grape grape = grapes.get(position);
        // Every grape gets the same icon, so it is set without reference to the grape.
        viewHolder.iconView.setImageResource(R.drawable.icon_grape);
        viewHolder.itemView.setOnClickListener(new GrapeClickListener(viewHolder, grape));
        viewHolder.nameView.setText(grape.getName());
        // Membership in the handler's selection id list decides the mark, not a call on
        // GrapeListener. The cast fails if the listener is not a GrapeHandler.
        if (((GrapeHandler) getListener(viewHolder.adapter)).selection.getGrape_ids().contains(grape.getId())) {
            viewHolder.selectionView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.selectionView.setVisibility(View.GONE);
        }
    }

    /**
     * Static accessor for a binder's listener; it throws NullPointerException if the binder is
     * null.
     */
    public static GrapeAdapter.GrapeListener getListener(GrapeAdapter adapter) {
        return adapter.listener;
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(ViewGroup parent) {
        return new GrapeViewHolder(parent);
    }

    /**
     * Neither method is called by this binder or by GrapeClickListener, which both go through
     * GrapeHandler's selection instead.
     */
    public interface GrapeListener {
        void onGrapeSelected(int position, Grape grape);

        boolean isGapeSelected(Grape grape);
    }

    public class GrapeViewHolder extends RecyclerView.ViewHolder {
        // Binder that created this holder; read by the click listener.
        final GrapeAdapter adapter = GrapeAdapter.this;

        public ImageView iconView;
        public TextView nameView;
        public ImageView selectionView;

        public GrapeViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.filter_binder_item, parent, false));
            iconView = itemView.findViewById(R.id.icon);
            nameView = itemView.findViewById(R.id.name);
            selectionView = itemView.findViewById(R.id.selection);
        }
    }
}
