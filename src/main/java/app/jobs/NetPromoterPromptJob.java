/*
 * Fetches the net promoter prompt once network is available, stores the body in the static prompt
 * field and posts NetPromoterInit so listeners can read it. If the job is cancelled, it posts
 * NetPromoterPromptCancelledEvent instead.
 */
package app.jobs;

import com.android.vivino.jsonModels.NetPromoterPrompt;
import com.birbit.android.jobqueue.Params;

import org.greenrobot.eventbus.EventBus;

import app.api.ApiClient;
import app.model.holder.NetPromoterPromptCancelledEvent;
import app.model.holder.NetPromoterInit;
import retrofit2.Response;

public class NetPromoterPromptJob extends Job {
    public static final String TAG = NetPromoterPromptJob.class.getSimpleName();

    public static final long serialVersionUID = 6646915113415361061L;

    public NetPromoterPromptJob() {
        super(new Params(1).requireNetwork());
    }

    @Override
    public void onAdded() {}

    /**
     * Static slot shared with readers of NetPromoterInit; it is written only on a successful
     * response and keeps the last body until the next success.
     */
    public static NetPromoterPrompt prompt;

    @Override
    public void onCancel(int attempt, Throwable failure) {
        // Posts NetPromoterPromptCancelledEvent on failure so listeners are not left waiting.
        EventBus.getDefault().post(new NetPromoterPromptCancelledEvent());
    }


    @Override
    public void onRun() throws Throwable {

        Response<NetPromoterPrompt> response = ApiClient.getInstance().getGoRestInterface().getNetPromoterPrompt().execute();
        // A failed response returns without throwing, so this run posts no event and causes no
        // retry.
        if(response.isSuccessful()) {
            prompt = response.body();
            EventBus.getDefault().post(new NetPromoterInit());
        }
    }
}
