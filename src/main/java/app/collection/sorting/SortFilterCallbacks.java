/*
 * Base binder shared by the filter sections of the sort-and-filter list. It keeps a section's
 * WineSummary rows, whether the section is cut to three rows, and one selected row position.
 * Subclasses supply newViewHolder and call ItemViewHolder.bind, which draws the check mark, the
 * optional cellar count and the tap handler. Rows are loaded with setItems or addItems, and
 * setShowAll expands a collapsed section through the section adapter. A tap updates
 * selectedPosition and reports to the listener, which must be a SortAndFilterAdapter.
 */
package app.collection.sorting;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.soltator.views.WhitneyCheckedTextView;
import com.android.soltator.views.WhitneyTextView;
import com.soltator.android.CoreApplication;

import java.util.ArrayList;
import java.util.List;

import app.helpers.CommonHelpers;
import ui.types.CategoryType;
import ui.image.WineSummary;
import soltator.web.app.R;

public abstract class SortFilterCallbacks extends com.yqritc.recyclerviewmultipleviewtypesadapter.DataBinder<RecyclerView.ViewHolder> {
    public List<WineSummary> items = new ArrayList<>();
    public String filterName;
    /**
     * When this is false and there are more than three items, getItemCount reports only three
     * rows.
     */
    public boolean showAll = true;
    public int maxItems;
    /**
     * Position of the checked row within this binder, or null when no row is checked; it holds a
     * single position for the whole section.
     */
    public Integer selectedPosition;
    public SortFilterListener listener;
    public boolean hasItems = true;
    // No show-all row follows the section (three or fewer rows, or an empty section).
    public boolean expanded = true;
    public boolean hidden = true;
    public int selectedIndex;

    public SortFilterCallbacks(com.yqritc.recyclerviewmultipleviewtypesadapter.DataBindAdapter baseContext, SortFilterListener listener, String filterName) {
        super(baseContext);
        this.listener = listener;
        this.filterName = filterName;
    }

    public void addItems(List<WineSummary> items) {
        this.items.addAll(items);
        // showAll starts true only for three or fewer rows, so a longer list opens collapsed; for
        // example, 5 items give showAll false and getItemCount 3.
        this.showAll = this.items.size() <= 3;
        this.hasItems = this.items.size() > 0;
        notifyDataSetChanged();
    }

    /**
     * The section's rows from the store; an empty section keeps one row for its "none of your
     * wines" message.
     */
    public void setItems(List<WineSummary> items) {
        this.items.clear();
        addItems(items);
        // An empty section ends with showAll false, even though a size of 0 is at most 3.
        showAll = showAll && hasItems;
        expanded = hidden = this.items.size() <= 3;
    }

    @Override
    public int getItemCount() {
        // For example, 7 collapsed items give 3, 7 items with showAll give 7, and 2 items give 2
        // either way.
        return items.size() > 3 && !showAll ? 3 : items.size();
    }

    public void setShowAll(boolean showAll) {
        this.showAll = expanded = showAll;
        // With 7 items, row 3 is rebound first and then 7 - 4 = 3 rows are announced as inserted
        // starting at binder position 4.
        int itemCountToUpdate = items.size() - 4;
        String logMessage = "setShowAll: " + itemCountToUpdate;
        notifyBinderItemChanged(3);
        sectionAdapter.notifyBinderItemRangeInserted(this, 4, itemCountToUpdate);
    }

    public static String getTag() {
        return "a";
    }

    /**
     * Holder for the shared filter_item layout; each subclass passes its CategoryType, which
     * onClick reports along with the tapped summary.
     */
    public abstract class ItemViewHolder<T extends CategoryType> extends RecyclerView.ViewHolder {

        public final ImageView image;
        public final WhitneyTextView countText;
        public final WhitneyTextView nameText;
        public final WhitneyCheckedTextView checkedMark;
        public final WhitneyTextView collectionCountText;
        public final ImageView collectionImage;
        public final CategoryType categoryType;
        public Context context;

        public ItemViewHolder(ViewGroup parent, CategoryType categoryType) {
            super(CommonHelpers.inflateView(parent, R.layout.filter_item, parent, false));
            image = itemView.findViewById(R.id.imgView);
            countText = itemView.findViewById(R.id.no_of_items_TextView);
            checkedMark = itemView.findViewById(R.id.checked_mark);
            nameText = itemView.findViewById(R.id.item_name_TextView);
            collectionCountText = itemView.findViewById(R.id.my_collection_count_TextView);
            collectionImage = itemView.findViewById(R.id.my_collection_ImageView);
            context = CoreApplication.instance.getApplicationContext();
            this.categoryType = categoryType;
        }

        public void bind(final WineSummary wineSummary, final int position) {

            // The check follows selectedPosition, so a recycled holder shows the mark only when
            // its position is the selected one.
            checkedMark.setChecked(selectedPosition != null && selectedPosition.equals(position));
            if (filterName.equalsIgnoreCase(context.getString(R.string.my_cellar))) {
                collectionCountText.setVisibility(View.VISIBLE);
                collectionImage.setVisibility(View.VISIBLE);
                collectionCountText.setText(String.valueOf(wineSummary.cellarCount));
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SortFilterCallbacks.getTag();
                    String clickMessage = "onClick: " + String.valueOf(wineSummary);
                    // A second tap on the checked row clears the selection and passes nulls to
                    // applySelection. A tap on another row checks it, stores its position, rebinds
                    // the old row so its mark goes away, and then reports categoryType and the
                    // summary.
                    if (checkedMark.isChecked()) {
                        checkedMark.setChecked(false);
                        selectedPosition = null;
                        ((SortAndFilterAdapter) listener).applySelection(null, null);
                    } else {
                        checkedMark.setChecked(true);
                        // The old position is saved before it is overwritten, so it can be passed
                        // to notifyBinderItemChanged() after the new selection is stored.
                        Integer previousPosition = selectedPosition != null ? selectedPosition : null;
                        selectedPosition = position;
                        if(previousPosition != null){
                            notifyBinderItemChanged(previousPosition);
                        }
                        ((SortAndFilterAdapter) listener).applySelection(categoryType, wineSummary);
                    }
                }
            });
        }
    }

    public interface SortFilterListener {

    }
}
