/*
 * Loads, once, the list of merchant ids with offers for the user's country from the Firebase
 * Realtime Database path market_stats/<country>/offers_merchants. The result is passed to the
 * callback, which receives null if the read is cancelled. When no country preference is stored or
 * no reference is returned, the callback is never invoked, so callers must not wait on it.
 */
package app.account.helpers;

import app.config.RemoteConfigManager;
import app.helpers.CommonHelpers;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.GenericTypeIndicator;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

public class MerchantOffersLoader {

    public static String getLogTag() {
        return "p1";
    }

    public interface MerchantIdsCallback {
        void onMerchantIdsLoaded(List<Long> merchantIds);
    }

    public static void loadOfferMerchants(MerchantIdsCallback callback) {
        String country = CommonHelpers.getStringPref("pref_key_country", null);
        if (country != null) {
            DatabaseReference call = RemoteConfigManager.getInstance().getReference("market_stats/" + country + "/offers_merchants");
            if (call != null) {
                // A single-value listener fires at most once and is then removed, so the callback
                // is not called again on later data changes.
                call.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot body) {
                        // The anonymous subclass keeps the ArrayList<Long> type argument at
                        // runtime, which Firebase needs to deserialize a generic list.
                        GenericTypeIndicator<ArrayList<Long>> typeToken = new GenericTypeIndicator<ArrayList<Long>>() {

                        };
                        ArrayList<Long> merchants = RemoteConfigManager.getInstance().parseValue(body, typeToken);
                        getLogTag();
                        callback.onMerchantIdsLoaded(merchants);
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {
                        getLogTag();
                        // Callers must handle a null list, which signals a cancelled read.
                        callback.onMerchantIdsLoaded(null);
                    }
                });
            }
        }
    }
}
