/*
 * Binds grape-variety filter rows: newViewHolder builds a GrapeViewHolder, and bindViewHolder
 * passes it the WineSummary at that position from the inherited items. The shared ItemViewHolder
 * bind sets the check state, cellar count and selection handling under CATEGORYTYPE_GRAPE. This
 * holder then writes the grape name, the price field as count text and a fixed grape icon.
 */
package app.collection.sorting;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.helpers.CommonHelpers;
import ui.types.CategoryType;
import ui.image.WineSummary;
import soltator.web.app.R;

public class GrapeFilterAdapter extends SortFilterCallbacks {

    public static final String TAG = RegionalFilterAdapter.class.getSimpleName();

    public GrapeFilterAdapter(com.yqritc.recyclerviewmultipleviewtypesadapter.DataBindAdapter baseContext, SortFilterListener listener, String filterName) {
        super(baseContext, listener, filterName);
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(ViewGroup parent) {
        return new GrapeViewHolder(parent);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This cast holds because newViewHolder(ViewGroup) here only creates a GrapeViewHolder.
        GrapeViewHolder grapeViewHolder = (GrapeViewHolder) holder;
        WineSummary item = items.get(position);
        grapeViewHolder.bind(item, position);
    }

    public class GrapeViewHolder extends ItemViewHolder {

        public GrapeViewHolder(ViewGroup parent) {
            super(parent, CategoryType.CATEGORYTYPE_GRAPE);
        }


        @Override
        public void bind(WineSummary wineSummary, int grapePosition) {
            // Calling super first installs the shared click handler, which reports
            // CATEGORYTYPE_GRAPE together with this summary when the row is tapped.
            super.bind(wineSummary, grapePosition);
            String tag = TAG;
            CommonHelpers.logConcat("bind: ", grapePosition);
            nameText.setText(wineSummary.grapeVariety);
            countText.setText(String.valueOf(wineSummary.price));
            image.setImageResource(R.drawable.icon_grape);
        }
    }
}
