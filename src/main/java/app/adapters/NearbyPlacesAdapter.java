/*
 * Supplies list rows for a set of places, each showing a name, a category, a distance-and-street
 * line, a selection check mark and a verified-wine-list marker. The constructor copies the given
 * list and reads the stored country preference once. getView reuses or inflates a row, caches its
 * subviews in a PlaceViewHolder tag, and fills them from the Place at that position. Distances are
 * computed only after the caller has set latitude and longitude on the public fields.
 * selectedIndex, also set from outside, decides which single row shows the check mark.
 */
package app.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.vivino.MainApplication;
import com.android.soltator.databasemanager.vivinomodels.Place;
import com.android.soltator.views.SpannableTextView;

import app.account.helpers.AccountHelper;
import app.core.LanguageConfig;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import soltator.web.app.R;

/**
 * Adapter for nearby places.
 */
public class NearbyPlacesAdapter extends BaseAdapter {

    /**
     * Keeps the looked-up subviews on the row's tag, so recycled rows skip the findViewById calls.
     */
    public static class PlaceViewHolder {
        public TextView 		nameText;
        public TextView 		categoryText;
        public SpannableTextView  	addressText;
        public ImageView 		logoImage;
        public ImageView 		checkMarkImage;
        public TextView			verifiedWineListText;
    }

    public ArrayList<Place> 	places;
    public LayoutInflater 		inflater;
    public Context 			context;
    public DecimalFormat 		distanceFormat;
    /**
     * Reference point for distances; while either value is null, every row is given a distance of
     * 0 metres.
     */
    public Double 				latitude;
    public Double 				longitude;
    /**
     * Static, so all adapter instances share it, and the most recently constructed adapter's
     * preference wins.
     */
    public static boolean 		inUsCountry;
    /**
     * -1 means no row is selected, because no position equals -1.
     */
    public int 					selectedIndex 	= -1;

    /**
     * Constructor
     */
    public NearbyPlacesAdapter(Context context, List<Place> places){

        // Copied into a new list, so later adds or removes on the caller's list do not change this
        // adapter's rows.
        this.places = new ArrayList<Place>(places);
        this.context = context;

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        SharedPreferences preferences = MainApplication.getPreferences();
        // Falls back to "us" when the preference is unset; the flag is true only when the stored
        // code is in LanguageConfig.countryCodes.
        String country = preferences.getString("pref_key_country", "us");
        inUsCountry = LanguageConfig.countryCodes.contains(country);

        distanceFormat = new DecimalFormat("0.#");
        // English symbols keep the decimal separator a dot in every locale, so 1.5 never shows as
        // 1,5.
        distanceFormat.setDecimalFormatSymbols(new DecimalFormatSymbols(Locale.ENGLISH));
    }

    @Override
    public int getCount() {
        return places.size();
    }

    @Override
    public Object getItem(int position) {
        return (Object) places.get(position);
    }

    @Override
    public long getItemId(int id) {
        // The position doubles as the id, so ids shift whenever the list changes.
        return id;
    }

    @SuppressWarnings("deprecation")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The Place we are setting data for.
        Place place = places.get(position);

        View row = convertView;
        PlaceViewHolder placeViewHolder = null;

        // A recycled view without a holder tag is dropped, and a fresh row is inflated instead.
        if (convertView != null && convertView.getTag() != null) {
            placeViewHolder = (PlaceViewHolder) convertView.getTag();
        }
        else {
            placeViewHolder = new PlaceViewHolder();
            // Inflates against the parent for its layout params without attaching, since the list
            // adds the returned row itself.
            row = inflater.inflate(R.layout.scanning_activity_nearby_places_item, parent, false);
            placeViewHolder.nameText = (TextView) row.findViewById(R.id.txtLocationName);
            placeViewHolder.categoryText = (TextView) row.findViewById(R.id.txtLocationCategory);
            placeViewHolder.addressText = (SpannableTextView) row.findViewById(R.id.txtDistanceToAddress);
            placeViewHolder.checkMarkImage = (ImageView) row.findViewById(R.id.imgCheckMark);
            placeViewHolder.logoImage = (ImageView) row.findViewById(R.id.imgViewLocationLogo);
            placeViewHolder.verifiedWineListText = (TextView) row.findViewById(R.id.txtHasVerifiedWineList);
            row.setTag(placeViewHolder);
        }
        
        String locationName = place.getName();
        String category = place.getCategory();
        String address = place.getAddress() != null ? place.getAddress().street: null;

        long distanceInMeter = 0;
        if (place.getLat() != null && place.getLng() != null && latitude != null && longitude != null) {
            float[] results = new float[1];
            // distanceBetween writes the metres into results[0]; the long cast truncates, so
            // 1234.9 m becomes 1234.
            Location.distanceBetween(latitude, longitude, place.getLat(), place.getLng(), results);
            distanceInMeter = (long) results[0];
        }

        if (!TextUtils.isEmpty(locationName)) {
            placeViewHolder.nameText.setText(locationName);
        }
        else {
            // Cleared explicitly because a recycled row still holds the previous place's name.
            placeViewHolder.nameText.setText("");
        }

        if (!TextUtils.isEmpty(category)) {
            placeViewHolder.categoryText.setVisibility(View.VISIBLE);
            placeViewHolder.categoryText.setText(category);
        }
        else {
            placeViewHolder.categoryText.setText("");
        }

        // The distance and the street are rendered together into one spannable view, with the
        // country flag passed through unchanged.
        AccountHelper.setDistanceTextNew(placeViewHolder.addressText, distanceInMeter, address, inUsCountry);

        // Check mark visibility.
        if (selectedIndex != -1 && selectedIndex == position) {
            placeViewHolder.checkMarkImage.setVisibility(View.VISIBLE);
        }
        else {
            placeViewHolder.checkMarkImage.setVisibility(View.GONE);
        }

        // The logo background is set for verified places and cleared for the others.
        if (place.getHas_verified_wine_list()) {
        	placeViewHolder.verifiedWineListText.setVisibility(View.VISIBLE);
        	placeViewHolder.logoImage.setBackgroundResource(R.drawable.icon_place_verified_big);
        } else {
        	placeViewHolder.verifiedWineListText.setVisibility(View.GONE);
        	// Resource 0 removes the background, so a recycled row does not keep the verified icon
        	// of an earlier place.
        	placeViewHolder.logoImage.setBackgroundResource(0);
        }
        
        return row;
    }
}
