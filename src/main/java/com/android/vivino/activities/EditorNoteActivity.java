/*
 * onCreate binds the views, fills the title and the note from the intent, colours the status bar
 * once the toolbar is attached, and requests the country manager for the saved country and state.
 * The response goes to a CuratorCallback that is given this activity. The expert views and
 * getExpertImageUri are public so that code outside the class can fill the curator's name and
 * picture.
 */
package com.android.vivino.activities;

import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.android.vivino.MainApplication;
import com.android.vivino.jsonModels.CountryManager;
import com.soltator.android.activities.BaseActivity;

import app.api.ApiClient;
import app.callbacks.CuratorCallback;
import app.callbacks.StatusBarColorRunnable;
import io.noties.markwon.Markwon;
import soltator.web.app.R;

/**
 * The whole editor's note of a deal (opened from the wine page's note card by "Read more"): its
 * title, the note, and the country's wine curator loaded from the server.
 */
public class EditorNoteActivity extends BaseActivity {
    public Toolbar toolbar;
    public TextView expertNameView;
    public ImageView expertImageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the findViewById calls, which return null without the layout.
        setContentView(R.layout.activity_editor_note);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        expertNameView = findViewById(R.id.expert_name);
        expertImageView = findViewById(R.id.expert_image);
        ((TextView) findViewById(R.id.offer_title)).setText(getIntent().getStringExtra("arg_offer_title"));
        String note = getIntent().getStringExtra("arg_note");
        // A missing note extra shows as empty text instead of passing null to Markwon.
        Markwon.create(this).setMarkdown(findViewById(R.id.editor_note), note != null ? note : "");
        // Posted to run after the current message, by which point the toolbar is attached.
        toolbar.post(new StatusBarColorRunnable(this));
        // Falls back to the device's country; the state stays null when none is saved.
        String country = MainApplication.getPreferences().getString("pref_key_country", MainApplication.defaultCountryCode);
        String state = MainApplication.getPreferences().getString("pref_key_state", null);
        // The country goes into both of the first two arguments. The call is asynchronous, and its
        // result goes to CuratorCallback.
        ApiClient.getInstance().getGoRestInterface().getCountryManager(country, country, state).enqueue(new CuratorCallback(this));
    }

    public void setStatusBarColorCompat(int color) {
        // Applies the colour straight to the window.
        getWindow().setStatusBarColor(color);
    }

    public Uri getExpertImageUri(CountryManager countryManager) {
        // Each link from the manager's user down to its variations is checked, so any missing one
        // gives null instead of an exception.
        return countryManager.user != null && countryManager.user.image != null && countryManager.user.image.variations != null
                ? countryManager.user.image.variations.large : null;
    }
}
