/*
 * Sends a single user setting to the server as a JSON object holding one property, named by the
 * key and set to the value, for the current user id.
 */
package app.jobs;

import com.google.gson.JsonObject;

import app.api.ApiClient;

public class UserSettingsUpdateJob extends AppJob {
    public final String value;
    public final String key;

    public UserSettingsUpdateJob(String key, String value) {
        super(Job.QUEUE_1, 20);
        this.key = key;
        this.value = value;
    }

    @Override
    public void onRun() throws Throwable {
        JsonObject object = new JsonObject();
        object.addProperty(key, value);
        // The response is not checked, so a server error still ends the job as done.
        getGoRestInterface().updateUserSettings(ApiClient.getInstance().getUserId(), object).execute();
    }

}
