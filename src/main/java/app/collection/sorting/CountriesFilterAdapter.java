/*
 * Supplies the country rows of the sort-and-filter list: newViewHolder builds a CountryViewHolder,
 * and bindViewHolder takes the WineSummary at that position from the inherited items list and
 * hands it to that holder. The shared ItemViewHolder.bind in SortFilterCallbacks sets the check
 * mark, cellar count and tap selection under CATEGORYTYPE_COUNTRY. This holder fills in only the
 * name, the count and the flag.
 */
package app.collection.sorting;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.helpers.CommonHelpers;
import ui.types.CategoryType;
import com.android.soltator.views.ViewUtils;
import ui.image.WineSummary;

public class CountriesFilterAdapter extends SortFilterCallbacks {
    public static final String TAG = PlacesFilterAdapter.class.getSimpleName();

    public CountriesFilterAdapter(com.yqritc.recyclerviewmultipleviewtypesadapter.DataBindAdapter baseContext, SortFilterListener listener, String filterName) {
        super(baseContext, listener, filterName);
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(ViewGroup parent) {
        return new CountryViewHolder(parent);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This cast holds because newViewHolder(ViewGroup) here only ever creates a CountryViewHolder.
        CountryViewHolder viewHolder = (CountryViewHolder) holder;
        // getItemCount in SortFilterCallbacks reports at most items.size() rows, so position stays
        // inside items.
        WineSummary item = items.get(position);
        viewHolder.bind(item, position);
    }

    public class CountryViewHolder extends ItemViewHolder {

        public CountryViewHolder(ViewGroup parent) {
            super(parent, CategoryType.CATEGORYTYPE_COUNTRY);
        }

        @Override
        public void bind(WineSummary wineSummary, int position) {
            // Super sets the check state, the cellar count and the click handler shared by all
            // filter rows; the lines after it fill in only the country text and flag.
            super.bind(wineSummary, position);
            String tag = TAG;
            CommonHelpers.logConcat("bind: ", position);
            nameText.setText(wineSummary.country);
            countText.setText(String.valueOf(wineSummary.ratingCount));
            // The flag drawable is looked up from wineSummary.label, not from the country text
            // shown above.
            image.setImageDrawable(ViewUtils.getCountryFlagDrawable(context, wineSummary.label));
        }
    }
}
