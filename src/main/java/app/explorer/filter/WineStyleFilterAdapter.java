/*
 * Shows wine styles as filter rows with a fixed style icon, the name, a selection mark and
 * dimming. The listener must also be a FilterAdapter.WineStyleHandler. The mark comes from its
 * selection wine style id list and the dimming from its isSelected. WineStyleFilterClickListener
 * uses both, then rebinds the row and posts a filter event. Each holder keeps the binder that
 * created it, so the click listener can reach the handler and the style list.
 */
package app.explorer.filter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.android.garvodex.R;

import app.features.wine.explorer.adapter.FilterAdapter.WineStyleHandler;

import java.util.ArrayList;
import java.util.List;

public class WineStyleFilterAdapter extends app.view.Section {

    public WineStyleFilterListener listener;

    /**
     * Row order; bindViewHolder indexes it directly by position.
     */
    public List<WineStyle> styles = new ArrayList<>();

    public WineStyleFilterAdapter(com.yqritc.recyclerviewmultipleviewtypesadapter.DataBindAdapter context,
                                  WineStyleFilterListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(ViewGroup parent) {
        return new WineStyleFilterViewHolder(parent);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WineStyleFilterViewHolder viewHolder = (WineStyleFilterViewHolder) holder;
        WineStyle style = styles.get(position);
        viewHolder.iconView.setImageResource(R.drawable.icon_winestyle);
        // A new click listener on each bind keeps recycled rows tied to their current style.
        viewHolder.itemView.setOnClickListener(new WineStyleFilterClickListener(viewHolder, style));
        viewHolder.nameView.setText(style.getName());
        // Throws ClassCastException if the listener is not a WineStyleHandler.
        if (((WineStyleHandler) viewHolder.adapter.listener).selection.getWine_style_ids().contains(style.getId())) {
            viewHolder.selectionView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.selectionView.setVisibility(View.GONE);
        }
        // Half opacity when isSelected reports true; this is decided apart from the id list that
        // drives the mark.
        viewHolder.nameView
                .setAlpha(((WineStyleHandler) viewHolder.adapter.listener).isSelected(style) ? 0.5f : 1f);
    }

    @Override
    public int getItemCount() {
        // Returns 0 when styles was set to null.
        return styles != null ? styles.size() : 0;
    }

    /**
     * Neither method is called by this binder or by WineStyleFilterClickListener, which both go
     * through WineStyleHandler.
     */
    public interface WineStyleFilterListener {
        void onWineStyleSelected(int position, WineStyle style);

        boolean isWineStyleDisabled(WineStyle style);
    }

    public class WineStyleFilterViewHolder extends RecyclerView.ViewHolder {
        // Binder that created this holder; read by the click listeners.
        final WineStyleFilterAdapter adapter = WineStyleFilterAdapter.this;

        public ImageView iconView;
        public TextView nameView;
        public ImageView selectionView;

        public WineStyleFilterViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.filter_binder_item, parent, false));
            iconView = itemView.findViewById(R.id.icon);
            nameView = itemView.findViewById(R.id.name);
            selectionView = itemView.findViewById(R.id.selection);
        }
    }
}
