/*
 * Sends the current user's settings to the server and broadcasts the outcome. It runs only when a
 * user is signed in, meaning the current user id is greater than 0. Settings are read into a fresh
 * UserSettingsHelper and turned into JSON with the user id. A UserLoadResult is posted on the
 * default EventBus whether or not a request went out. It carries the optional request label set
 * through setRequest before the job runs.
 */
package app.jobs;

import com.android.vivino.restmanager.vivinomodels.UserBackend;
import com.google.gson.JsonObject;
import com.soltator.android.CoreApplication;

import app.account.helpers.TrackingSource;
import app.api.ApiClient;
import app.model.holder.UserLoadResult;
import app.util.ModelConverter;
import ui.settings.sync.UserSettingsHelper;
import org.greenrobot.eventbus.EventBus;
import retrofit2.Response;

public class ShippingDestinationEvent extends AppJob {

    public static final long serialVersionUID = -7969509806422708618L;
    /**
     * Optional source of the request. Only its label is forwarded, and it becomes null when no
     * request was set.
     */
    public TrackingSource request;

    public ShippingDestinationEvent() {
        super(Job.QUEUE_1, 20);
    }

    public void setRequest(TrackingSource request) {
        this.request = request;
    }

    @Override
    public void onRun() throws Throwable {
        Response apiResponse = null;

        // Signed-out users, with an id of 0 or below, get neither a request nor an event.
        if (CoreApplication.getCurrentUserId() > 0) {
            UserSettingsHelper settings = new UserSettingsHelper();

            long userId = CoreApplication.getCurrentUserId();
            JsonObject object = UserSettingsHelper.toJson(settings.values, userId);
            // When toJson returns null, no request is sent and apiResponse stays null.
            if (object != null) {
                apiResponse = ApiClient.getInstance().getGoRestInterface().updateUserSettings(userId, object).execute();
            }

            if (apiResponse != null) {
                // Retrofit returns a null body for unsuccessful responses, so data is null in that
                // case and the check is skipped.
                UserBackend data = (UserBackend) apiResponse.body();
                if (data != null) {
                    ModelConverter.requireNonNullArg(data);
                }
            }
            // Posted even when apiResponse is null, so subscribers must handle a result without a
            // response.
            EventBus.getDefault().post(new UserLoadResult(apiResponse, request != null ? request.label : null));
        }
    }

    /**
     * Nothing happens when the job is added to the queue.
     */
    @Override
    public void onAdded() {

    }
}
