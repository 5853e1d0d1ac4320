package app.jobs;

import com.android.vivino.jsonModels.NetPromoterPrompt;

import app.api.ApiClient;
import app.model.holder.EmptyMarker2;
import app.model.holder.NetPromoterInit;

/**
 * Fetches the net promoter prompt and keeps it in a static field.
 */
public class NetPromoterPromptJob extends Job {
    public static final String TAG = NetPromoterPromptJob.class.getSimpleName();

    public static final long serialVersionUID = 6646915113415361061L;

    public NetPromoterPromptJob() {
        super(new j.d.a.a.p_2(1).a());
    }

    @Override
    public void onStart() {}

    /**
     * Shared by every instance and left unchanged when the request is unsuccessful.
     */
    public static NetPromoterPrompt prompt;

    @Override
    public void onFailure(int attempt, Throwable failure) {
        // Posts an empty marker on failure so listeners are not left waiting.
        w.c.b.c.c().b(new EmptyMarker2());
    }


    @Override
    public void run() throws Throwable {

        x.d0 response = ApiClient.getInstance().getGoRestInterface().getNetPromoterPrompt().B();
        if(response.a()) {
            prompt = (NetPromoterPrompt) response.b;
            // Posted only after the prompt is stored, so listeners can read it.
            w.c.b.c.c().b(new NetPromoterInit());
        }
    }
}
