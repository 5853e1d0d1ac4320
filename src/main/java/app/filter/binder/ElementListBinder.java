/*
 * Shows a list of FilterItem rows as checkable items with an optional icon and count. The list
 * stays collapsed to the first three rows until the owning adapter's show-all action sets
 * expanded. Clicks write the checked state back into the FilterItem objects, which
 * SortFilterAdapter later reads to build its result, so the items list is shared with the caller.
 * bindViewHolder restores the checked state from item.selected each time a row is reused.
 */
package app.filter.binder;

import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.soltator.activities.SortAndFilterActivity;

import app.filter.FilterItem;
import app.helpers.CommonHelpers;

import java.util.List;

import soltator.web.app.R;

public class ElementListBinder extends com.yqritc.recyclerviewmultipleviewtypesadapter.DataBinder {
    public final com.yqritc.recyclerviewmultipleviewtypesadapter.DataBindAdapter parentAdapter;
    public final List<FilterItem> items;
    /**
     * While false, getItemCount caps the rows at three; SortFilterAdapter sets it and notifies the
     * inserted rows.
     */
    public boolean expanded = false;
    public boolean singleSelect;
    public SortAndFilterActivity.FilterType sortType;
    /**
     * Icon height in dp; null means wrap_content.
     */
    public Integer itemHeight;

    public ElementListBinder(com.yqritc.recyclerviewmultipleviewtypesadapter.DataBindAdapter baseAdapter, List<FilterItem> items, boolean singleSelect,
            SortAndFilterActivity.FilterType sortType) {
        super(baseAdapter);
        this.parentAdapter = baseAdapter;
        this.items = items;
        this.singleSelect = singleSelect;
        this.sortType = sortType;
    }

    @Override
    public int getItemCount() {
        // For example, 8 items give 3 rows collapsed and 8 rows expanded, while 2 items give 2
        // rows either way.
        return expanded ? items.size() : Math.min(items.size(), 3);
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(ViewGroup parent) {
        View inflateView = CommonHelpers.inflateView(parent, R.layout.binder_element, parent, false);
        final ElementViewHolder holder = new ElementViewHolder(inflateView);
        holder.itemView.setOnClickListener(view -> {
            // Converts the global adapter position to an index within this binder's items.
            int position = parentAdapter.getBinderPosition(holder.getAdapterPosition());
            if (!singleSelect) {
                if (items.get(position).selected) {
                    return;
                }

                for (FilterItem item : items) {
                    item.selected = false;
                }

                notifyDataSetChanged();
            }
            holder.label.toggle();
            // The toggled state is copied into the item so the choice survives view recycling and
            // reaches createResultIntent.
            items.get(position).selected = holder.label.isChecked();
        });
        return holder;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ElementViewHolder elementHolder = (ElementViewHolder) holder;
        CommonHelpers.logConcat("position: ", position);
        FilterItem item = items.get(position);

        // The divider is hidden on the first row so that it only separates rows.
        elementHolder.divider.setVisibility(position > 0 ? View.VISIBLE : View.GONE);

        // A count of zero or less shows the plain label; a positive count is appended in grey, for
        // example "Red (12)".
        if (item.getCount() > 0) {
            elementHolder.label.setText(Html.fromHtml(
                    item.getLabel() + " <font color=#a8a5a3>" + "(" + item.getCount() + ")" + "</font>"));
        } else {
            elementHolder.label.setText(item.getLabel());
        }

        // A Drawable takes priority over a resource id.
        if (item.getIcon() != null) {
            elementHolder.icon.setImageDrawable(item.getIcon());
        } else if (item.getIconId() != null) {
            elementHolder.icon.setImageResource(item.getIconId());
        }

        ViewGroup.LayoutParams imageParams = elementHolder.icon.getLayoutParams();
        final Integer userHeight = itemHeight;
        // Converts dp to pixels for the display density; for example, 40 dp at density 2.0 gives
        // 80 px.
        imageParams.height = userHeight != null ? (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, userHeight,
                elementHolder.itemView.getContext().getResources().getDisplayMetrics()) : ViewGroup.LayoutParams.WRAP_CONTENT;
        elementHolder.label.setChecked(item.selected);
    }

    public static class ElementViewHolder extends RecyclerView.ViewHolder {
        public final CheckedTextView label;
        public final ImageView icon;
        public final View divider;

        public ElementViewHolder(View v) {
            super(v);
            label = v.findViewById(android.R.id.text1);
            icon = v.findViewById(R.id.icon);
            divider = v.findViewById(R.id.divider);
        }
    }
}
