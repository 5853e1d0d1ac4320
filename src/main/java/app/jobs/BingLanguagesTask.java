/*
 * Refreshes the locally cached set of Bing translation language codes, at most once a day, and
 * only alongside a token request. onRun first checks the daily timestamp. It then requests a new
 * access token only if none is stored or the last one is more than eight minutes old, and fetches
 * the language list with that new token; a token still inside its eight-minute window ends the run
 * without a fetch. The token and its issue time are written to shared preferences after a
 * successful token call, and the language code set and its fetch time only after a successful
 * language call.
 */
package app.jobs;

import android.text.TextUtils;

import com.android.soltator.restmanager.jsonModels.Language;

import app.api.ApiClient;
import app.helpers.CommonHelpers;
import retrofit2.Response;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class BingLanguagesTask extends AppJob {

    public static final String TAG = BingLanguagesTask.class.getSimpleName();

    public BingLanguagesTask() {
        super(TAG, 2);
    }

    @Override
    public void onRun() throws Throwable {
        long lastGetSupportedLanguageCall = ApiClient.getInstance().getPreferences().getLong("PREF_KEY_BING_TIME_SINCE_LAST_GET_SUPPORTED_LANGUAGE_CALL", 0);

        // This call should be queued at the most once per day, so if it is called before that time has passed, then kill the task.
        long CACHE_SUPPORTED_LANGUAGES_REFRESH_INTERVAL_MS = TimeUnit.DAYS.toMillis(1);
        // A stored value of 0 means the list was never fetched, so the check is skipped.
        // Otherwise, for example, a fetch 20 hours ago gives 72,000,000 ms, which is within the
        // 86,400,000 ms day and ends the run.
        if (lastGetSupportedLanguageCall != 0 && System.currentTimeMillis() - lastGetSupportedLanguageCall <= CACHE_SUPPORTED_LANGUAGES_REFRESH_INTERVAL_MS)
            return;

        String bearerToken = CommonHelpers.getStringPref("PREF_KEY_BING_ACCESS_TOKEN", null);
        // Assigned only on the path that issues a new token; every other path returns before the
        // language request reads it.
        String issueMessage;
        {
            // Request a new token at most once per eight minutes
            long TOKEN_RECYCLING_INTERVAL_MS = TimeUnit.MINUTES.toMillis(8);
            long lastIssueTokenCallTimerMS = ApiClient.getInstance().getPreferences().getLong("PREF_KEY_BING_TIME_SINCE_LAST_TOKEN_CALL", 0);
            if (bearerToken == null || lastIssueTokenCallTimerMS == 0 || System.currentTimeMillis() - lastIssueTokenCallTimerMS > TOKEN_RECYCLING_INTERVAL_MS) {
                Response<String> response = ApiClient.getInstance().translateTokenApi.issueToken().execute();
                if (response.isSuccessful()) {
                    String body = response.body();
                    if (body != null && !TextUtils.isEmpty(body)) {
                        bearerToken = body;
                        issueMessage = "Bearer " + bearerToken;
                        // Stored without the "Bearer " prefix, so later runs read back the raw
                        // token.
                        ApiClient.getInstance().getPreferences().edit().putString("PREF_KEY_BING_ACCESS_TOKEN", bearerToken).apply();
                        ApiClient.getInstance().getPreferences().edit().putLong("PREF_KEY_BING_TIME_SINCE_LAST_TOKEN_CALL", System.currentTimeMillis()).apply();
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            } else {
                // The supported languages are only fetched right after a new token was issued
                return;
            }
        }

        {
            Response<Language> response = ApiClient.getInstance().translateApi.getLanguagesForTranslate(issueMessage).execute();
            if (response.isSuccessful()) {
                Language languages = response.body();
                if (languages != null && languages.translation != null) {
                    // Only the map's keys are kept; its values are Void and carry nothing.
                    Set<String> langCodes = new HashSet(languages.translation.size());
                    for (Map.Entry<String, Void> entry : languages.translation.entrySet()) {
                        langCodes.add(entry.getKey());
                    }
                    ApiClient.getInstance().getPreferences().edit().putStringSet("PREF_KEY_BING_SUPPORTED_LANGUAGES", langCodes).apply();
                    // The daily timestamp is written only when a body with a translation map
                    // arrives, so a failed or empty response lets the next run try again.
                    ApiClient.getInstance().getPreferences().edit().putLong("PREF_KEY_BING_TIME_SINCE_LAST_GET_SUPPORTED_LANGUAGE_CALL", System.currentTimeMillis()).apply();
                }
            }
        }
    }
}
