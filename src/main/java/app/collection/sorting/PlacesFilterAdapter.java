/*
 * Binds purchase-place filter rows: each WineSummary from the inherited items is shown in a
 * PlaceViewHolder. That holder keeps the shared check, cellar and selection behaviour of
 * ItemViewHolder under CATEGORYTYPE_PLACE. bind writes the name and review count, then bindIcon
 * picks the icon from the thumbnailUrl field.
 */
package app.collection.sorting;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import ui.types.CategoryType;
import ui.image.WineSummary;
import soltator.web.app.R;

public class PlacesFilterAdapter extends SortFilterCallbacks {

    public PlacesFilterAdapter(com.yqritc.recyclerviewmultipleviewtypesadapter.DataBindAdapter baseContext, SortFilterListener listener, String filterName) {
        super(baseContext, listener, filterName);
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(ViewGroup parent) {
        return new PlaceViewHolder(parent);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast relies on newViewHolder creating only PlaceViewHolder instances.
        PlaceViewHolder viewHolder = (PlaceViewHolder) holder;
        WineSummary item = items.get(position);
        viewHolder.bind(item, position);
    }

    public static String getTag() {
        return "h";
    }

    public class PlaceViewHolder extends ItemViewHolder {

        public PlaceViewHolder(ViewGroup parent) {
            super(parent, CategoryType.CATEGORYTYPE_PLACE);
        }

        @Override
        public void bind(WineSummary wineSummary, int placePosition) {
            super.bind(wineSummary, placePosition);
            PlacesFilterAdapter.getTag();
            String bindMessage = "bind: " + placePosition;
            nameText.setText(wineSummary.name);
            countText.setText(String.valueOf(wineSummary.reviewCount));
            bindIcon(wineSummary.thumbnailUrl, image);
        }
    }

    /**
     * Only the exact string "online" selects the web-store icon; any other value, null included,
     * gets the place icon. Calling equals on the literal keeps a null label from throwing.
     */
    public final void bindIcon(final String label, final ImageView imageView) {
        if ("online".equals(label)) {
            imageView.setImageResource(R.drawable.icon_webstore);
        } else {
            imageView.setImageResource(R.drawable.icon_place);
        }
    }
}
