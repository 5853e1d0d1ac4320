/*
 * Sends one Net Promoter answer to the server when the job runs.
 */
package app.jobs;

import android.util.Log;

import com.android.vivino.MainApplication;
import com.android.soltator.restmanager.jsonModels.NetPromoterType;

import java.io.IOException;

public class NetPromoterEvent extends AppJob {

    public static final long serialVersionUID = -7068387296567695549L;

    public static final String tag = NetPromoterEvent.class.getSimpleName();
    /**
     * Read from preferences when the job object is created, not when it runs; -1 when no score was
     * stored.
     */
    public Integer promoterScore = MainApplication.getPreferences().getInt("pref_net_promoter_score", -1);
    public Boolean allowContact;
    public NetPromoterType promoterType;

    public NetPromoterEvent(boolean allowContact, NetPromoterType promoterType) {
        super(NetPromoterEvent.class.getSimpleName(), 2);
        this.allowContact = allowContact;
        this.promoterType = promoterType;
    }

    @Override
    public void onRun() throws IOException {
        // A refused prompt sends no score; any other type sends the stored score, which may be -1.
        if (promoterType == NetPromoterType.refused) {
            getGoRestInterface().addPromoterScore(null, null, allowContact, promoterType).execute();
        }else {
            getGoRestInterface().addPromoterScore(promoterScore, null, allowContact, promoterType).execute();
        }
    }

    @Override
    public void onCancel(int cancelReason, Throwable throwable) {
        // Cancellation only logs; nothing is posted.
        Log.e(tag, "cancelled");
    }

    @Override
    public void onAdded() {}
}
