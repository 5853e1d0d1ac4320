/*
 * Lists expert-review filter rows using its own holder and the filter_expert_item layout instead
 * of the shared ItemViewHolder. bindViewHolder takes the WineSummary at a position from the
 * inherited items and passes it to ExpertViewHolder.bind. That method fills in the name, count and
 * subtitle, shows the cellar count when the filter is the cellar one, and installs a click
 * handler. The handler toggles the inherited selectedPosition, rebinds the row that was checked
 * before, and reports the choice to the listener, which must be a SortAndFilterAdapter.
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

import app.helpers.CommonHelpers;
import ui.types.CategoryType;
import ui.image.WineSummary;
import soltator.web.app.R;

public class ExpertFilterAdapter extends SortFilterCallbacks {

    public ExpertFilterAdapter(com.yqritc.recyclerviewmultipleviewtypesadapter.DataBindAdapter baseContext, SortFilterListener listener, String filterName) {
        super(baseContext, listener, filterName);
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(ViewGroup parent) {
        return new ExpertViewHolder(parent);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast relies on newViewHolder above creating only ExpertViewHolder instances.
        ExpertViewHolder expertViewHolder = (ExpertViewHolder) holder;
        WineSummary wineSummary = items.get(position);
        expertViewHolder.bind(wineSummary, position);
    }

    public static String getTag() {
        return "d";
    }

    public class ExpertViewHolder extends RecyclerView.ViewHolder {
        public final WhitneyTextView countText;
        public final WhitneyTextView nameText;
        public final WhitneyTextView expertText;
        public final WhitneyCheckedTextView checkedMark;
        public final WhitneyTextView collectionCountText;
        public final ImageView collectionImage;
        /**
         * The application context is used here only to read the cellar filter name string.
         */
        public Context context;

        public ExpertViewHolder(ViewGroup parent) {
            super(CommonHelpers.inflateView(parent, R.layout.filter_expert_item, parent, false));
            countText = itemView.findViewById(R.id.no_of_items_TextView);
            checkedMark = itemView.findViewById(R.id.checked_mark);
            nameText = itemView.findViewById(R.id.item_name_TextView);
            expertText = itemView.findViewById(R.id.expert_intial_text);
            collectionCountText = itemView.findViewById(R.id.my_collection_count_TextView);
            collectionImage = itemView.findViewById(R.id.my_collection_ImageView);
            context = CoreApplication.instance.getApplicationContext();
        }

        public void bind(final WineSummary wineSummary, final int position) {
            ExpertFilterAdapter.getTag();
            String bindMessage = "bind: " + position;
            nameText.setText(wineSummary.url);
            // selectedPosition is shared by every row of this binder, so a recycled holder shows
            // the check only when its new position matches it.
            checkedMark.setChecked(selectedPosition != null && selectedPosition.equals(position));
            countText.setText(String.valueOf(wineSummary.quantity));
            // The comparison ignores case; for other filter names this method does not touch the
            // visibility of the cellar views.
            if (filterName.equalsIgnoreCase(context.getString(R.string.my_cellar))) {
                collectionCountText.setText(String.valueOf(wineSummary.cellarCount));
                collectionImage.setVisibility(View.VISIBLE);
                collectionCountText.setVisibility(View.VISIBLE);
            }
            expertText.setText(wineSummary.subtitle);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ExpertFilterAdapter.getTag();
                    String clickMessage = "onClick: " + String.valueOf(wineSummary);
                    // Tapping a checked row clears the selection and sends nulls to
                    // applySelection, which removes the expert filter; tapping an unchecked row
                    // makes it the selected one.
                    if (checkedMark.isChecked()) {
                        checkedMark.setChecked(false);
                        selectedPosition = null;
                        ((SortAndFilterAdapter) listener).applySelection(null, null);
                    } else {
                        checkedMark.setChecked(true);
                        // The old position is saved before it is overwritten, so it can be passed
                        // to notifyBinderItemChanged() once the new one is stored.
                        Integer previousPosition = selectedPosition != null ? selectedPosition : null;
                        // For example, with row 2 checked, a tap on row 5 stores 5 here and then
                        // rebinds row 2 so that its check mark is cleared.
                        selectedPosition = position;
                        if(previousPosition != null){
                            notifyBinderItemChanged(previousPosition);
                        }
                        ((SortAndFilterAdapter) listener).applySelection(CategoryType.CATEGORYTYPE_EXPERT_REVIEWS, wineSummary);
                    }
                }
            });
        }
    }
}
