package app.account.helpers;

import app.config.RemoteConfigManager;
import app.helpers.CommonHelpers;

import j.g.c.k.a;
import j.g.c.k.b;
import j.g.c.k.i_2;
import j.g.c.k.l_2;
import j.g.c.k.q_2;

import java.util.ArrayList;
import java.util.List;

public class MerchantOffersLoader {

    public static String getLogTag() {
        return "p1";
    }

    public interface MerchantIdsCallback {
        void onMerchantIdsLoaded(List<Long> merchantIds);
    }

    /**
     * Does nothing when the country preference or the remote reference is missing, so the callback
     * may never fire. On error the callback gets null, so callers must handle both null and
     * missing replies.
     */
    public static void loadOfferMerchants(MerchantIdsCallback callback) {
        String country = CommonHelpers.getStringPref("pref_key_country", null);
        if (country != null) {
            l_2 call = RemoteConfigManager.getInstance().getReference("market_stats/" + country + "/offers_merchants");
            if (call != null) {
                call.a(new q_2() {
                    @Override
                    public void a(a body) {
                        // The anonymous subclass keeps the generic ArrayList<Long> type available
                        // at runtime for parsing.
                        i_2<ArrayList<Long>> typeToken = new i_2<ArrayList<Long>>() {

                        };
                        ArrayList<Long> merchants = RemoteConfigManager.getInstance().parseValue(body, typeToken);
                        getLogTag();
                        callback.onMerchantIdsLoaded(merchants);
                    }

                    @Override
                    public void a(b error) {
                        getLogTag();
                        callback.onMerchantIdsLoaded(null);
                    }
                });
            }
        }
    }
}
