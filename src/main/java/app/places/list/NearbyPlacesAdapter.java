/*
 * Binds saved places into rows of a multi-view-type RecyclerView section. Each row shows name,
 * category, distance from a reference point, a verified badge and a bought-wine count. The
 * reference coordinates are fixed at construction. The places list and collapsed flag are public
 * and read on every count and bind, so callers change them and then notify the base adapter.
 * Tapping a row passes its Place to the listener as WineAddPlaceAdapter.onPlaceSaved.
 */
package app.places.list;

import android.location.Location;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.soltator.databasemanager.vivinomodels.Place;
import com.android.soltator.views.SpannableTextView;

import app.api.ApiClient;
import app.helpers.CommonHelpers;
import app.utils.DistanceUtils;

import java.util.ArrayList;
import java.util.List;

import soltator.web.app.R;

public class NearbyPlacesAdapter extends com.yqritc.recyclerviewmultipleviewtypesadapter.DataBinder {
    public List<Place> places = new ArrayList<>();
    public NearbyPlacesListener listener;
    public boolean collapsed = true;
    /**
     * Either coordinate may be null, and then every row is bound with a distance of 0.
     */
    public final Double latitude;
    public final Double longitude;

    public NearbyPlacesAdapter(com.yqritc.recyclerviewmultipleviewtypesadapter.DataBindAdapter baseAdapter, NearbyPlacesListener listener, Double latitude, Double longitude) {
        super(baseAdapter);
        this.listener = listener;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * For example, five places give 3 rows while collapsed and 5 once collapsed is false. Two
     * places give 2 either way.
     */
    @Override
    public int getItemCount() {
        // At most three entries while the flag is set
        return (places.size() > 3 && collapsed) ? 3 : places.size();
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(ViewGroup parent) {
        return new NearbyPlaceHolder(parent);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NearbyPlaceHolder vHolder = (NearbyPlaceHolder) holder;
        // position stays below getItemCount(), so while collapsed only the first three places are
        // ever bound.
        Place place = places.get(position);
        vHolder.bindPlace(place, latitude, longitude);
    }

    public class NearbyPlaceHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final TextView categoryView;
        public final SpannableTextView distanceView;
        public final TextView verifiedView;
        public final TextView winesCountView;
        public final TextView winesLabelView;
        public final ImageView logoView;

        public NearbyPlaceHolder(ViewGroup parent) {
            super(CommonHelpers.inflateView(parent, R.layout.nearby_list_item, parent, false));
            nameView = itemView.findViewById(R.id.txtLocationName);
            categoryView = itemView.findViewById(R.id.txtLocationCategory);
            distanceView = itemView.findViewById(R.id.txtDistanceToAddress);
            verifiedView = itemView.findViewById(R.id.txtHasVerifiedWineList);
            winesCountView = itemView.findViewById(R.id.txtNoOfWines);
            winesLabelView = itemView.findViewById(R.id.txtWines);
            logoView = itemView.findViewById(R.id.imgViewLocationLogo);
        }

        public void bindPlace(final Place place, Double lat, Double lng) {
            String name = place.getName();
            String category = place.getCategory();
            // The street is blank when the place has no address object.
            String address = place.getAddress() != null ? place.getAddress().street : "";
            long distanceResult = 0;
            // All four coordinates must be present; otherwise distanceResult stays 0.
            if (place.getLat() != null && place.getLng() != null && lat != null && lng != null) {
                float[] result = new float[1];
                Location.distanceBetween(lat, lng, place.getLat(), place.getLng(), result);
                // distanceBetween writes metres into result[0], and the cast truncates, so 1234.9
                // becomes 1234.
                distanceResult = (long) result[0];
            }

            if (!TextUtils.isEmpty(name)) {
                nameView.setText(name);
            } else {
                // This is cleared explicitly because holders are recycled and would otherwise keep
                // the previous row's name.
                nameView.setText("");
            }

            if (!TextUtils.isEmpty(category)) {
                categoryView.setVisibility(View.VISIBLE);
                categoryView.setText(category);
            } else {
                // The view is hidden rather than left empty, so a recycled row drops the earlier
                // category.
                categoryView.setVisibility(View.GONE);
            }
            // The last argument is true when the stored country preference is "us", and also when
            // it is unset, since "us" is the default.
            DistanceUtils.setDistanceText(distanceView, distanceResult, address, "us".equals(ApiClient.getInstance().getPreferences().getString("pref_key_country", "us")));
            if (place.getHas_verified_wine_list()) {
                verifiedView.setVisibility(View.VISIBLE);
            } else {
                verifiedView.setVisibility(View.GONE);
            }
            long wineResult = place.getBought_vintages_count();
            logoView.setBackgroundResource(R.drawable.icon_place_big);
            // A count of 1 shows "1" with the singular string, and 7 shows "7" with the plural.
            // Zero or less blanks both fields.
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
            // listener is cast to WineAddPlaceAdapter on tap, so any other NearbyPlacesListener
            // throws ClassCastException here.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((WineAddPlaceAdapter)listener).onPlaceSaved(place);
                }
            });
        }
    }

    public interface NearbyPlacesListener {

    }
}
