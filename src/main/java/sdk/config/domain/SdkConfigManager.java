/*
 * Fetches the support server's config for the active user and keeps two host settings: a clear-PII
 * flag held in memory, and a review-disabled flag written to the settings store when one is
 * attached.
 */
package sdk.config.domain;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

import app.errors.CodedException;
import j.i.v.j.s.Network;
import j.i.v.j.s.Request;
import j.i.v.j.s.Response;
import sdk.account.domain.UserManager;
import sdk.config.model.ClearPiiEvent;
import sdk.config.response.ServerConfig;
import sdk.core.domain.SyncClient;

/**
 * Reads the support server's config and keeps the host's clear-PII setting.
 */
public class SdkConfigManager {
    public final SyncClient client;
    public Boolean clearPii;
    /** The settings store; set when the session is built on the Android platform. */
    public app.support.facade.storage.Connection connection;

    public SdkConfigManager(SyncClient client) {
        this.client = client;
    }

    /** Null when the server cannot be reached or answers no config. */
    public ServerConfig getServerConfig(UserManager users) {
        HashMap<String, String> params = new HashMap<>();
        // Because the uid comes from getActiveUser, calling this creates an active anonymous user
        // if none exists.
        params.put("uid", String.valueOf(users.getActiveUser().localId));
        try {
            // A body that is not a JSON object also gives null, while a key that is absent only
            // leaves that one time null.
            Response response = new Network(client.baseUrl, "/config/").makeRequest(new Request(params));
            JSONObject json = new JSONObject(response.body);
            return new ServerConfig(optLong(json, "user_redaction_time"), optLong(json, "conversation_redaction_time"));
        } catch (CodedException | JSONException e) {
            return null;
        }
    }

    /** Stops the periodic review prompt from showing again. */
    public void setReviewDisabled(boolean disabled) {
        // Until the Android platform sets connection, this call has no effect.
        if (connection != null) {
            connection.store.put("reviewDisabled", disabled);
        }
    }

    public void updateConfig(ClearPiiEvent event) {
        clearPii = event.clearPii;
    }

    private static Long optLong(JSONObject json, String key) {
        // Both an absent key and a JSON null give null, so a missing time is never read as 0 the
        // way optLong alone would read it.
        return json.has(key) && !json.isNull(key) ? json.optLong(key) : null;
    }
}
