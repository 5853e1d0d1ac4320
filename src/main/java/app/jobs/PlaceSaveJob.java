/*
 * Uploads a locally saved place to the server as either a physical location or an online shop,
 * then stores the server's answer against the same local id. For a location it works out the
 * street and a two-letter country. The country comes from the stored address, a reverse geocode of
 * the coordinates, or the country preference as a fallback. It also maps the shown category text
 * back to its constant before building the request body.
 */
package app.jobs;

import android.location.Geocoder;

import com.android.vivino.MainApplication;
import com.android.vivino.databasemanager.othermodels.Address;
import com.android.soltator.databasemanager.vivinomodels.Place;
import com.android.vivino.jsonModels.PlaceBackend;
import com.android.vivino.requestbodies.AddPlaceBody;
import com.android.vivino.restmanager.R;
import com.soltator.android.CoreApplication;

import app.db.WineDatabaseHelper;
import app.helpers.CommonHelpers;
import common.util.ModelConverter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class PlaceSaveJob extends AppJob {

    public static final String TAG = PlaceSaveJob.class.getSimpleName();

    public final long localId;
    public final AddPlaceBody.Type type;

    public PlaceSaveJob(long localId, AddPlaceBody.Type type) {
        super(QUEUE_1, 2);
        this.localId = localId;
        this.type = type;
    }

    @Override
    public void onRun() throws Throwable {

        Place place = WineDatabaseHelper.getPlaceDao().load(localId);

        // Fallback country, used when the place has no address and the geocoder is missing or
        // returns nothing.
        String country = CommonHelpers.getStringPref("pref_key_country", "us");

        String address = null;
        AddPlaceBody body;

        boolean onlineShop;
        // type ordinal 1 is an online shop, every other type is a physical location
        switch (type.ordinal()) {
            default:
                onlineShop = false;
                // The address path replaces the fallback country with the stored one, even when
                // that value is null or empty.
                if (place.getAddress() != null) {
                    address = place.getAddress().street;
                    country = place.getAddress().country;
                    // A value longer than two characters is taken as a country display name. It is
                    // turned back into a code by building a display-name-to-ISO-code map in the
                    // app's default language; for example, with English, "Spain" maps to "ES" and
                    // is stored as "es".
                    if (country.length() > 2) {
                        Map<String, String> countries = new HashMap<>();
                        String[] isoCountries = Locale.getISOCountries();
                        for (String twoLetterCode : isoCountries) {
                            Locale obj = new Locale(MainApplication.defaultLocale.getLanguage(), twoLetterCode);
                            countries.put(obj.getDisplayCountry(), twoLetterCode);
                        }
                        // If the name is not found, country becomes null and the stored address
                        // keeps its old value.
                        country = countries.get(country);
                        if (country != null) {
                            country = country.toLowerCase(Locale.ENGLISH);
                            Address address1 = place.getAddress();
                            address1.country = country;
                            place.setAddress(address1);
                        }
                        // Runs whether or not the name was matched, so the place row is written
                        // back in both cases.
                        WineDatabaseHelper.getPlaceDao().update(place);
                    }
                } else {
                    // With no stored address, the first reverse-geocode result for the coordinates
                    // supplies the country code and its first address line.
                    if (Geocoder.isPresent()) {
                        Geocoder geocoder;
                        List<android.location.Address> addresses;
                        geocoder = new Geocoder(CoreApplication.instance);
                        addresses = geocoder.getFromLocation(place.getLat(), place.getLng(), 1);
                        if (addresses != null && !addresses.isEmpty()) {
                            android.location.Address fetchedAddress = addresses.get(0);
                            country = fetchedAddress.getCountryCode();
                            // An index of -1 means the result has no address lines, so address
                            // stays null.
                            if (fetchedAddress.getMaxAddressLineIndex() != -1) {
                                address = fetchedAddress.getAddressLine(0);
                            }
                        }
                    }
                }

                String category = place.getCategory();
                List<String> categories = new ArrayList<>();
                // Private constants come first and public constants second, matching the order of
                // the display lists below. A position in the display list therefore gives the
                // constant at the same position, as long as each pair of arrays has the same
                // length and order.
                categories.addAll(Arrays.asList(getResources().getStringArray(R.array.category_private_list_constants)));
                categories.addAll(Arrays.asList(getResources().getStringArray(R.array.category_public_list_constants)));

                List<String> displayCategories = new ArrayList<>();
                displayCategories.addAll(Arrays.asList(getResources().getStringArray(R.array.category_private_list)));
                displayCategories.addAll(Arrays.asList(getResources().getStringArray(R.array.category_public_list)));

                // The display list is not sorted, so it is searched from start to end.
                int i = displayCategories.indexOf(place.getCategory());
                // A category that is not among the display names is sent unchanged.
                if (i >= 0) {
                    category = categories.get(i);
                }

                body = AddPlaceBody.newLocation(place.getLat(), place.getLng(), category, address, country, place.getWebsite(), place.getName());
                if (place.getFoursquare() != null) {
                    body.external_reference_type = "foursquare";
                    body.external_reference_id = place.getFoursquare();
                }
                break;

            case 1:
                onlineShop = true;
                // An online shop is sent with its category as stored, and with no street or
                // country.
                body = AddPlaceBody.newOnlineShop(place.getLat(), place.getLng(), place.getCategory(), place.getWebsite(), place.getName());
                break;
        }

        retrofit2.Response response = getGoRestInterface().addPlace(CoreApplication.getCurrentUserId(), body).execute();
        if (response.isSuccessful()) {
            PlaceBackend placeBackend = (PlaceBackend) response.body();
            // The returned object is given this job's local id before savePlace stores it with the
            // onlineShop flag.
            placeBackend.setLocal_id(localId);
            ModelConverter.savePlace(placeBackend, onlineShop);
            // Reloads the place entity from the database so it reflects what savePlace wrote.
            place.refresh();
        }
    }

}
