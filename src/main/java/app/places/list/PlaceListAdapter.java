/*
 * Binds Place objects into rows drawn with the webstore icon. Only the name and bought-wine count
 * vary, and the category and verified badge are always hidden. Like NearbyPlacesAdapter, it caps
 * rows at three while collapsed, and a tap hands the Place to the listener through
 * WineAddPlaceAdapter.onPlaceSaved.
 */
package app.places.list;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.soltator.databasemanager.vivinomodels.Place;

import app.helpers.CommonHelpers;

import java.util.ArrayList;
import java.util.List;

import soltator.web.app.R;

public class PlaceListAdapter extends com.yqritc.recyclerviewmultipleviewtypesadapter.DataBinder {
    public List<Place> places = new ArrayList<>();
    /**
     * It is typed as NearbyPlacesListener, but the tap handler casts it to WineAddPlaceAdapter, so
     * it must be one.
     */
    public NearbyPlacesAdapter.NearbyPlacesListener listener;
    public boolean collapsed = true;

    public PlaceListAdapter(com.yqritc.recyclerviewmultipleviewtypesadapter.DataBindAdapter baseAdapter, NearbyPlacesAdapter.NearbyPlacesListener listener) {
        super(baseAdapter);
        this.listener = listener;
    }

    /**
     * For example, four places give 3 rows while collapsed and 4 otherwise.
     */
    @Override
    public int getItemCount() {
        // At most three entries while the flag is set
        return (places.size() > 3 && collapsed) ? 3 : places.size();
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(ViewGroup parent) {
        return new PlaceListHolder(parent);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PlaceListHolder vHolder = (PlaceListHolder)holder;
        Place place = places.get(position);
        vHolder.bindPlace(place);
    }

    /**
     * Callers read the flag that getItemCount() uses to cap the row count at three.
     */
    public boolean isCollapsed() {
        return collapsed;
    }

    public class PlaceListHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final TextView categoryView;
        public final TextView verifiedView;
        public final TextView winesCountView;
        public final TextView winesLabelView;
        public final ImageView logoView;

        public PlaceListHolder(ViewGroup parent) {
            // Only these six views are looked up. The layout's distance field keeps its inflated
            // state.
            super(CommonHelpers.inflateView(parent, R.layout.nearby_list_item, parent, false));
            nameView = itemView.findViewById(R.id.txtLocationName);
            categoryView = itemView.findViewById(R.id.txtLocationCategory);
            verifiedView = itemView.findViewById(R.id.txtHasVerifiedWineList);
            winesCountView = itemView.findViewById(R.id.txtNoOfWines);
            winesLabelView = itemView.findViewById(R.id.txtWines);
            logoView = itemView.findViewById(R.id.imgViewLocationLogo);
        }

        public void bindPlace(final Place place) {
            String name = place.getName();

            if (!TextUtils.isEmpty(name)) {
                nameView.setText(name);
            } else {
                nameView.setText("");
            }
            // Both are hidden on every bind, so recycled rows never show a category or badge left
            // from another section.
            categoryView.setVisibility(View.GONE);
            verifiedView.setVisibility(View.GONE);
            long wineResult = place.getBought_vintages_count();
            logoView.setBackgroundResource(R.drawable.icon_webstore_big);
            // A count of 1 shows the singular string and larger counts the plural. Zero or less
            // blanks both fields.
            if (wineResult > 0) {
                winesLabelView.setText(R.string.wines);
                winesCountView.setText(String.valueOf(wineResult));
                if (wineResult == 1) {
                    winesLabelView.setText(R.string.wine);
                }
            } else {
                // Don't show any no of wines at all
                winesCountView.setText("");
                winesLabelView.setText("");
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((WineAddPlaceAdapter)listener).onPlaceSaved(place);
                }
            });
        }
    }
}
