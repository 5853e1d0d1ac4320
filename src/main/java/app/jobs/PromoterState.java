/*
 * Fetches the user's net promoter score state, keeps it in the static promoterScore field for
 * other code to read, and signals the result on the event bus: a PlaceholderBase on success, an
 * EmptyMarker on cancel or failure. It also stores the last score given in preferences. Its Params
 * use priority 1000 with network required, no persistence and no group.
 */
package app.jobs;

import android.util.Log;

import com.android.vivino.MainApplication;
import com.android.vivino.jsonModels.NetPromoterScore;
import com.android.vivino.jsonModels.NetPromoterScoreBasic;

import app.api.ApiClient;
import app.model.holder.EmptyMarker;
import app.model.holder.PlaceholderBase;
import com.birbit.android.jobqueue.Params;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class PromoterState extends Job {

    public static final String TAG = PromoterState.class.getSimpleName();
    public static NetPromoterScore promoterScore;
    public static final long serialVersionUID = 4893964533772047489L;

    public PromoterState() {
        super(buildParams());

    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onCancel(int cancelReason, Throwable throwable) {
        Log.e(TAG, "cancelled");
        // Listeners get an EmptyMarker both when the queue cancels the job and when onRun gets a
        // non-success status.
        EventBus.getDefault().post(new EmptyMarker());
    }

    @Override
    public void onRun() throws Throwable {

        Response<NetPromoterScore> response = ApiClient.getInstance().getGoRestInterface().
                getPromoterScore().execute();

        if (response.isSuccessful()) {

            // The static field is set before PlaceholderBase is posted, so listeners can read it
            // while handling the event.
            PromoterState.promoterScore = response.body();

            EventBus.getDefault().post(new PlaceholderBase());

            // Remember the last promoter score
            NetPromoterScoreBasic prevScore = PromoterState.promoterScore.last_score;

            // Only a non-null last score is saved; otherwise the value stored earlier under
            // pref_net_promoter_score stays.
            if (prevScore != null && prevScore.score != null) {
                MainApplication.getPreferences().edit()
                        .putInt("pref_net_promoter_score",
                                promoterScore.last_score.score).apply();
            }
        } else {
            onCancel(3, new Throwable());
        }
    }

    private static Params buildParams() {
        Params params = new Params(1000);
        params.requireNetwork();
        return params;
    }
}
