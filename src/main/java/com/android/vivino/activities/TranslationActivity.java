/*
 * Shows a placeholder, translates the extra text on a worker thread, then replaces the placeholder
 * with the result or a failure message. translate reads a stored bearer token from preferences and
 * calls the translator. With no token or a 401 answer, it gets a new token, saves it with the
 * current time, and retries once.
 */
package com.android.vivino.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import com.android.soltator.restmanager.jsonModels.BingTranslate;
import com.android.soltator.restmanager.jsonModels.Translation;
import com.soltator.android.activities.BaseActivity;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import app.api.ApiClient;
import retrofit2.Response;
import soltator.web.app.R;

/**
 * The translation of a text (the wine page's description, from its Translate button) into the device's
 * language, shown just below the button that opened it. The translator's token is the one the language
 * task stores; a new one is issued when there is none or the translator refuses it.
 */
public class TranslationActivity extends BaseActivity {
    public static final String TAG = TranslationActivity.class.getSimpleName();

    public TextView translatedText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_translation);
        translatedText = findViewById(R.id.translated_text);
        // The text's top is the anchor's top plus its height, the button's bottom edge: top 400
        // and height 48 give 448. Missing extras count as 0.
        int top = getIntent().getIntExtra("BUNDLE_KEY_ANCHOR_TOP", 0) + getIntent().getIntExtra("BUNDLE_KEY_ANCHOR_HEIGHT", 0);
        // Below the button, kept on the screen when the button sits low.
        android.view.View root = findViewById(R.id.translation_root);
        // Padding is set at once for the first layout, then corrected after layout, once the view
        // heights are known.
        root.setPadding(root.getPaddingLeft(), Math.max(top, 0), root.getPaddingRight(), root.getPaddingBottom());
        // Clamped so three text heights fit below: with a root 1000 high and text 100 high the top
        // is at most 700, and a negative result becomes 0.
        root.post(() -> root.setPadding(root.getPaddingLeft(), Math.max(0, Math.min(top, root.getHeight() - 3 * translatedText.getHeight())),
                root.getPaddingRight(), root.getPaddingBottom()));
        translatedText.setText(R.string.translating);
        final String text = getIntent().getStringExtra("BUNDLE_KEY_TEXT_TO_TRANSLATE");
        final String from = getIntent().getStringExtra("BUNDLE_KEY_FROM");
        new Thread(() -> {
            // An empty source language goes as null; the target is the device's language code.
            String result = translate(text, TextUtils.isEmpty(from) ? null : from, Locale.getDefault().getLanguage());
            // A null result from any failure maps to the failure text.
            runOnUiThread(() -> translatedText.setText(result != null ? result : getString(R.string.translation_failed)));
        }, "translate").start();
    }

    /** The translated text, or null when the translator cannot be reached or answers nothing. */
    public static String translate(String text, String from, String to) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            // A missing token skips the first call and goes straight to issuing one.
            String token = ApiClient.getInstance().getPreferences().getString("PREF_KEY_BING_ACCESS_TOKEN", null);
            List<Translation> body = Collections.singletonList(new Translation(text));
            Response<List<BingTranslate>> response = token == null ? null
                    : ApiClient.getInstance().translateApi.translate("Bearer " + token, from, to, body).execute();
            // Only a 401 leads to a new token; other errors fall through to the checks below and
            // return null.
            if (response == null || response.code() == 401) {
                Response<String> issued = ApiClient.getInstance().translateTokenApi.issueToken().execute();
                if (!issued.isSuccessful() || TextUtils.isEmpty(issued.body())) {
                    return null;
                }
                // The new token and the time it was issued are saved for later calls.
                ApiClient.getInstance().getPreferences().edit().putString("PREF_KEY_BING_ACCESS_TOKEN", issued.body())
                        .putLong("PREF_KEY_BING_TIME_SINCE_LAST_TOKEN_CALL", System.currentTimeMillis()).apply();
                // Retried once with the new token; a second 401 is not retried.
                response = ApiClient.getInstance().translateApi.translate("Bearer " + issued.body(), from, to, body).execute();
            }
            // Only the first text's first translation is used.
            if (!response.isSuccessful() || response.body() == null || response.body().isEmpty()
                    || response.body().get(0).translations == null || response.body().get(0).translations.isEmpty()) {
                return null;
            }
            return response.body().get(0).translations.get(0).text;
        } catch (Exception e) {
            Log.w(TAG, "not translated", e);
            return null;
        }
    }
}
