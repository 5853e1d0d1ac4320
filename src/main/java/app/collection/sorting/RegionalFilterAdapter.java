/*
 * Binds regional filter rows: newViewHolder builds a WineStyleViewHolder, and bindViewHolder gives
 * it the WineSummary at that position from the inherited items. The holder keeps the shared
 * ItemViewHolder check, cellar and click behaviour, tagged CATEGORYTYPE_WINES_STYLE. It sets the
 * region name, the score as count text and a fixed wine-style icon.
 */
package app.collection.sorting;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ui.types.CategoryType;
import ui.image.WineSummary;
import soltator.web.app.R;

public class RegionalFilterAdapter extends SortFilterCallbacks {

    public RegionalFilterAdapter(com.yqritc.recyclerviewmultipleviewtypesadapter.DataBindAdapter baseContext, SortFilterListener listener, String filterName) {
        super(baseContext, listener, filterName);
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(ViewGroup parent) {
        return new WineStyleViewHolder(parent);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WineStyleViewHolder wineStyleViewHolder = (WineStyleViewHolder) holder;
        WineSummary item = items.get(position);
        wineStyleViewHolder.bind(item, position);
    }

    public static String getTag() {
        return "i";
    }

    public class WineStyleViewHolder extends ItemViewHolder {

        public WineStyleViewHolder(ViewGroup parent) {
            super(parent, CategoryType.CATEGORYTYPE_WINES_STYLE);
        }


        @Override
        public void bind(WineSummary wineSummary, int position) {
            // Because the constructor passes CATEGORYTYPE_WINES_STYLE to super, a tap on a
            // regional row is reported to applySelection under that category.
            super.bind(wineSummary, position);
            RegionalFilterAdapter.getTag();
            String bindMessage = "bind: onClick " + position;
            nameText.setText(wineSummary.region);
            countText.setText(String.valueOf(wineSummary.score));
            image.setImageResource(R.drawable.icon_winestyle);
        }
    }
}
