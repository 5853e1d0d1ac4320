/*
 * Shows the winery, region, country and photo of a locally stored user vintage whose wine has a
 * light winery, and offers two ways to correct the wine. Tapping the change-winery row opens
 * ChangeWineryActivity for a result. When a winery id comes back, EditWineSearchActivity is opened
 * with that winery and this screen closes. The search menu item opens the same search screen
 * without a winery and leaves this screen open. userVintage is loaded in onCreate, and the click
 * handlers and menu later read its local id, so they depend on that load having succeeded.
 */
package com.soltator.android.usercorrections.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.vivino.MainApplication;
import com.android.soltator.databasemanager.vivinomodels.LightWinery;
import com.android.soltator.databasemanager.vivinomodels.UserVintage;
import com.android.soltator.views.ViewUtils;
import com.soltator.android.CoreApplication;
import com.soltator.android.activities.BaseActivity;
import com.soltator.android.usercorrections.R;

import app.db.WineDatabaseHelper;
import app.account.helpers.UserVintageRepository;
import app.helpers.CommonHelpers;
import app.ui.scroll.ImageUtils;
import app.tracking.EventTracker.AnalyticsEvent;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.Serializable;
import java.util.Locale;

public class ChangeWineForLightWineActivity extends BaseActivity {

    public static final String logTag = ChangeWineForLightWineActivity.class.getSimpleName();
    public TextView wineryNameView;
    public View changeWineryView;
    public UserVintage userVintage;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the one the change-winery click handler passes to
        // startActivityForResult; any other result goes to the base class.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            long wineryId = data.getLongExtra("arg_winery_id", -1);
            // The default of -1 marks a missing winery extra; in that case nothing is launched and
            // this screen stays open.
            if (wineryId != -1) {
                Intent changeWineIntent = new Intent(ChangeWineForLightWineActivity.this, EditWineSearchActivity.class);
                changeWineIntent.putExtra("LOCAL_USER_VINTAGE_ID", userVintage.getLocal_id());
                changeWineIntent.putExtra("arg_winery_id", wineryId);
                startActivity(changeWineIntent);
                // This screen finishes once EditWineSearchActivity is started, so going back from
                // there skips it.
                supportFinishAfterTransition();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Get the user vintage
        userVintage = WineDatabaseHelper.getUserVintageDao().load(getIntent().getLongExtra("LOCAL_USER_VINTAGE_ID", 0));
        // A missing intent extra loads id 0. A null vintage or one without a vintage id closes the
        // screen before any layout is set, so no view is touched.
        if (userVintage == null || userVintage.getVintage_id() == null) {
            Log.w(logTag, "user vintage not found");
            supportFinishAfterTransition();
            return;
        }

        setContentView(R.layout.activity_change_wine_for_light_winery);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        ViewUtils.setActionBarTypeface(this);

        changeWineryView = findViewById(R.id.change_winery);
        changeWineryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                CoreApplication.instance.trackEvent(AnalyticsEvent.WINE_EDIT_CHANGE_WINERY, new Serializable[0]);

                Intent changeWineryIntent = new Intent(ChangeWineForLightWineActivity.this, ChangeWineryActivity.class);
                changeWineryIntent.putExtra("LOCAL_USER_VINTAGE_ID", userVintage.getLocal_id());
                // The result of this launch arrives in onActivityResult under request code 1.
                startActivityForResult(changeWineryIntent, 1);
            }
        });

        wineryNameView = (TextView) findViewById(R.id.winery_name);

        // The thumbnail is requested only when the repository yields a uri; otherwise the
        // ImageView keeps what the layout gives it.
        Uri imageUri = UserVintageRepository.getImageUri(userVintage);
        if (imageUri != null) {
            RequestCreator request = Picasso.get().load(imageUri);
            request.placeholder(R.drawable.thumbnail_placeholder);
            // fit() scales to the ImageView's measured size and centerCrop fills it; the
            // rounded-corner transform is applied to that result.
            request.fit();
            request.centerCrop();
            request.transform(ImageUtils.roundedCorners);
            request.into((ImageView) findViewById(R.id.wineImage), null);
        }

        // This exit comes after the layout is shown and the image is requested, so the screen can
        // flash briefly before closing.
        if (userVintage.getLocal_vintage().getLocal_wine().getLightWinery() == null) {
            supportFinishAfterTransition();
            return;
        }

        LightWinery lightWinery = userVintage.getLocal_vintage().getLocal_wine().getLightWinery();

        // Winery
        if (!TextUtils.isEmpty(lightWinery.getName())) {
            // With an empty name the layout's own text stays.
            wineryNameView.setText(lightWinery.getName());
        }

        CoreApplication.instance.trackEvent(AnalyticsEvent.WINE_EDIT_WINERY_SHOW, new Serializable[0]);

        // Country + region
        String region = lightWinery.getRegion();
        String country = lightWinery.getCountry();
        // Example: region "Rioja" and country code "es" give "Rioja, Spain" when defaultLocale is
        // English. Country "es" alone gives "Spain", and a region alone is used unchanged.
        String regionCountry = null;
        if (!TextUtils.isEmpty(region)) {
            if (!TextUtils.isEmpty(country)) {
                regionCountry = CommonHelpers.newBuilderPair(region, ", ")
                        .append(new Locale("", country).getDisplayCountry(MainApplication.defaultLocale)).toString();
            } else {
                regionCountry = region;
            }
        } else if (!TextUtils.isEmpty(country)) {
            regionCountry = new Locale("", country).getDisplayCountry(MainApplication.defaultLocale);
        }

        TextView regionTextView = (TextView) findViewById(R.id.country);
        // The text and flag are set only when a country code exists. INVISIBLE, unlike GONE, keeps
        // the row's space in the layout.
        if (!TextUtils.isEmpty(country)) {
            regionTextView.setCompoundDrawablesWithIntrinsicBounds(ViewUtils.getCountryFlagDrawable(this, country), null, null, null);
            regionTextView.setText(regionCountry);
        } else {
            regionTextView.setVisibility(View.INVISIBLE);
        }

        // The uri is captured as final for the click listener. When it is null no listener is set,
        // so tapping the image area does nothing.
        final Uri imageUri2 = UserVintageRepository.getImageUri(userVintage);
        if (imageUri2 != null) {
            findViewById(R.id.image_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // v is the image_layout container, so the lookup finds the thumbnail inside it
                    // to pass along with the uri string.
                    ViewUtils.startShowImageActivity(ChangeWineForLightWineActivity.this, imageUri2.toString(), v.findViewById(R.id.wineImage));
                }
            });
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.changewinemenu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Unlike the winery-result path, this launch passes no winery id and does not finish this
        // screen, so going back returns here.
        if (item.getItemId() == R.id.search) {

            CoreApplication.instance.trackEvent(AnalyticsEvent.WINE_EDIT_SEARCH, new Serializable[0]);

            Intent changeWineIntent = new Intent(ChangeWineForLightWineActivity.this, EditWineSearchActivity.class);
            changeWineIntent.putExtra("LOCAL_USER_VINTAGE_ID", userVintage.getLocal_id());
            startActivity(changeWineIntent);
        } else if (item.getItemId() == android.R.id.home) {
            // The action-bar up arrow behaves like the back button.
            onBackPressed();
        }
        // The base result is returned for every item, including the two handled above.
        return super.onOptionsItemSelected(item);
    }
}
