package app.jobs;

import android.util.Log;

import com.android.vivino.MainApplication;
import com.android.vivino.jsonModels.NetPromoterScore;
import com.android.vivino.jsonModels.NetPromoterScoreBasic;

import app.api.ApiClient;
import app.model.holder.EmptyMarker;
import app.model.holder.PlaceholderBase;
import j.d.a.a.p_2;

public class PromoterState extends Job {

    public static final String TAG = PromoterState.class.getSimpleName();
    public static NetPromoterScore promoterScore;
    /**
     * The score is stored in a static field, so the latest response is visible to any reader.
     */
    public static final long serialVersionUID = 4893964533772047489L;

    public PromoterState() {
        super(buildParams());

    }

    @Override
    public void p() {

    }

    @Override
    public void a(int cancelReason, Throwable throwable) {
        Log.e(TAG, "cancelled");
        w.c.b.c.c().b(new EmptyMarker());
    }

    @Override
    public void q() throws Throwable {

        x.d0<NetPromoterScore> response = ApiClient.getInstance().getGoRestInterface().
                getPromoterScore().B();

        if (response.a()) {

            PromoterState.promoterScore = response.b;

            w.c.b.c.c().b(new PlaceholderBase());

            // Remember the last promoter score
            NetPromoterScoreBasic prevScore = PromoterState.promoterScore.last_score;

            // The score is saved only when the server returns a previous score with a value.
            if (prevScore != null && prevScore.score != null) {
                MainApplication.getPreferences().edit()
                        .putInt("pref_net_promoter_score",
                                promoterScore.last_score.score).apply();
            }
        } else {
            // A failed response signals cancellation to listeners through the cancel hook, which
            // posts EmptyMarker.
            a(3, new Throwable());
        }
    }

    private static p_2 buildParams() {
        // Priority 1000 with no tag or other flags set.
        p_2 params = new p_2(1000);
        params.a();
        return params;
    }
}
