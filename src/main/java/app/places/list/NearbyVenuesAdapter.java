/*
 * Binds nearby venues, each a pair of an optional saved Place and a CompactVenue, into the same
 * row layout used for saved places. Every field comes from the Place when the pair's first element
 * is non-null, otherwise from the CompactVenue. Verified status and wine counts exist only on a
 * Place. Tapping a row passes the whole pair to the listener as
 * AddPlaceSectionAdapter.onPlaceChosen.
 */
package app.places.list;

import android.location.Location;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.soltator.databasemanager.vivinomodels.Place;
import com.android.vivino.jsonModels.CompactVenue;
import com.android.soltator.views.SpannableTextView;

import app.api.ApiClient;
import app.helpers.CommonHelpers;
import app.utils.DistanceUtils;

import java.util.ArrayList;
import java.util.List;

import soltator.web.app.R;

public class NearbyVenuesAdapter extends com.yqritc.recyclerviewmultipleviewtypesadapter.DataBinder {
    /**
     * The list is public and read on every count and bind, so callers replace or edit it and then
     * notify the base adapter.
     */
    public List<Pair<Place, CompactVenue>> venues = new ArrayList<>();
    public NearbyVenueListener listener;
    public final Double latitude;
    public final Double longitude;

    public NearbyVenuesAdapter(com.yqritc.recyclerviewmultipleviewtypesadapter.DataBindAdapter baseAdapter, NearbyVenueListener listener, Double latitude, Double longitude) {
        super(baseAdapter);
        this.listener = listener;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public int getItemCount() {
        return venues.size();
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(ViewGroup parent) {
        return new NearbyVenueHolder(parent);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NearbyVenueHolder vHolder = (NearbyVenueHolder)holder;
        Pair<Place, CompactVenue> pair = venues.get(position);
        vHolder.bindVenue(pair, latitude, longitude);
    }

    public class NearbyVenueHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final TextView categoryView;
        public final SpannableTextView distanceView;
        public final TextView verifiedView;
        public final TextView winesCountView;
        public final TextView winesLabelView;
        public final ImageView logoView;

        public NearbyVenueHolder(ViewGroup parent) {
            super(CommonHelpers.inflateView(parent, R.layout.nearby_list_item, parent, false));
            nameView = itemView.findViewById(R.id.txtLocationName);
            categoryView = itemView.findViewById(R.id.txtLocationCategory);
            distanceView = itemView.findViewById(R.id.txtDistanceToAddress);
            verifiedView = itemView.findViewById(R.id.txtHasVerifiedWineList);
            winesCountView = itemView.findViewById(R.id.txtNoOfWines);
            winesLabelView = itemView.findViewById(R.id.txtWines);
            logoView = itemView.findViewById(R.id.imgViewLocationLogo);
        }

        public void bindVenue(final Pair<Place, CompactVenue> venue, Double lat, Double lng) {
            // When first is null, second is dereferenced, so a pair with both elements null fails
            // here.
            String name = venue.first != null ? venue.first.getName() : venue.second.name;
            // The fallback category is the first primary category's name. It is blank when the
            // venue's category list is null or empty.
            String category = venue.first != null ? venue.first.getCategory() : ((venue.second.categories != null && !venue.second.categories.isEmpty()) ? getPrimaryCategory(venue.second.categories) : "");
            String address = venue.first != null ? (venue.first.getAddress() != null ? venue.first.getAddress().street : "") : (venue.second.location != null && venue.second.location.address != null ? venue.second.location.address : "");
            // Fallback leaves the coordinates null when the venue has no location, like the
            // address branch above.
            Double placeLat = null;
            Double placeLng = null;
            if (venue.first != null) {
                placeLat = venue.first.getLat();
                placeLng = venue.first.getLng();
            } else if (venue.second.location != null) {
                placeLat = venue.second.location.lat;
                placeLng = venue.second.location.lng;
            }
            long distanceResult = 0;
            // All four coordinates must be present; otherwise the distance passed on is 0. The
            // cast truncates metres, so 87.6 becomes 87.
            if(placeLat != null && placeLng != null && lat != null && lng != null ) {
                float[] result = new float[1];
                Location.distanceBetween(lat, lng, placeLat, placeLng, result);
                distanceResult = (long) result[0];
            }

            if (!TextUtils.isEmpty(name)) {
                nameView.setText(name);
            } else {
                nameView.setText("");
            }

            if (!TextUtils.isEmpty(category)) {
                categoryView.setVisibility(View.VISIBLE);
                categoryView.setText(category);
            } else {
                categoryView.setVisibility(View.GONE);
            }
            DistanceUtils.setDistanceText(distanceView, distanceResult, address, "us".equals(ApiClient.getInstance().getPreferences().getString("pref_key_country", "us")));
            // A venue without a saved Place never shows the badge.
            if (venue.first != null ? venue.first.getHas_verified_wine_list() : false) {
                verifiedView.setVisibility(View.VISIBLE);
            } else {
                verifiedView.setVisibility(View.GONE);
            }
            // The bought count is used first.
            long wineResult = venue.first != null ? venue.first.getBought_vintages_count() : 0;
            if (wineResult == 0) {
                // The user count applies only when the bought count is 0. For example, bought 0
                // and user 2 show "2" with the plural string. A pair with no Place gets 0 and both
                // fields are blanked.
                wineResult = venue.first != null ? venue.first.getUser_vintages_count() : 0;
            }
            logoView.setBackgroundResource(R.drawable.icon_place_big);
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
            // listener is cast to AddPlaceSectionAdapter on tap, so any other NearbyVenueListener
            // throws ClassCastException here.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((AddPlaceSectionAdapter)listener).onPlaceChosen(venue);
                }
            });
        }

        // Name of the first category flagged as primary, or empty when none is
        private String getPrimaryCategory(Iterable<CompactVenue.VenueCategory> categories) {
            // When several categories are primary, the first in iteration order wins. A list with
            // no primary entry yields "" even if it has categories.
            for (CompactVenue.VenueCategory venueCategory : categories) {
                if (venueCategory.primary) {
                    return venueCategory.name;
                }
            }
            return "";
        }
    }

    public interface NearbyVenueListener {

    }
}
