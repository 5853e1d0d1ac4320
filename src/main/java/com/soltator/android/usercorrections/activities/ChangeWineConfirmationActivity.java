/*
 * Lets the user confirm moving a stored user vintage to another wine, and then performs the
 * change. onCreate reads both records from the local database. loadVintage fetches the target
 * vintage from the server if needed, and showConfirmationDialog fetches its winery if needed,
 * before showing ConfirmationDialog. The dialog reloads both rows from the ids in its arguments
 * and shows the winery, name with year, location, type, and, when a same-year vintage is stored,
 * its price and rating. Confirming calls submitNewVintage, which creates a vintage of the new wine
 * in the user's year on the server, stores it, queues ChangeVintageJob and opens EditWineActivity.
 * The progress dialog and the pending winery and vintage-creation calls are kept in fields so that
 * onDestroy can dismiss or cancel them.
 */
package com.soltator.android.usercorrections.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.vivino.MainApplication;
import com.android.soltator.databasemanager.othermodels.WineType;
import com.android.soltator.databasemanager.othermodels.WineryReviewStatus;
import com.android.soltator.databasemanager.vivinomodels.PriceAvailability;
import com.android.soltator.databasemanager.vivinomodels.UserVintage;
import com.android.soltator.databasemanager.vivinomodels.Vintage;
import com.android.soltator.databasemanager.vivinomodels.VintageDao;
import com.android.vivino.requestbodies.CreateNewVintageBody;
import com.android.soltator.restmanager.vivinomodels.VintageBackend;
import com.android.soltator.restmanager.vivinomodels.WineryBackend;
import com.android.vivino.retrofit.TopListInclude;
import com.android.soltator.views.ViewUtils;
import com.soltator.android.CoreApplication;
import com.soltator.android.activities.BaseActivity;
import com.soltator.android.usercorrections.R;

import app.account.helpers.UserVintageRepository;
import app.account.helpers.VintageUtils;
import app.api.ApiClient;
import app.db.WineDatabaseHelper;
import app.helpers.CommonHelpers;
import app.jobs.ChangeVintageJob;
import app.tracking.EventTracker;
import app.ui.scroll.ImageUtils;
import wine.correction.ChangeWineCallback;

import androidx.appcompat.app.AlertDialog;
import common.util.ModelConverter;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.Serializable;
import java.util.Locale;

import org.greenrobot.greendao.query.QueryBuilder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Asks the user to confirm changing the wine of a user vintage.
 */
public class ChangeWineConfirmationActivity extends BaseActivity {
    public static final String TAG = ChangeWineConfirmationActivity.class.getSimpleName();
    /**
     * Local database key of the user vintage being edited, read from the LOCAL_USER_VINTAGE_ID
     * extra; it is 0 when the extra is absent.
     */
    public long localUserVintageId;
    /**
     * Id of the vintage the user picked; showConfirmationDialog may swap the loaded vintage for a
     * same-year one, so vintage.getId() can later differ from this value.
     */
    public long newVintageId;
    /**
     * Target vintage; it starts as the row for newVintageId and is replaced by matchedVintage when
     * one exists.
     */
    public Vintage vintage;
    /**
     * Copied from the FROM_SEARCH extra in showConfirmationDialog and forwarded to
     * EditWineActivity after a successful change; it stays null until that method runs.
     */
    public Boolean fromSearch;
    /**
     * Stored vintage of the target wine in the same year as the user's current vintage, or null
     * when none is stored.
     */
    public Vintage matchedVintage;
    /**
     * Pending winery lookup, kept so onDestroy can cancel it; both callbacks clear it.
     */
    public Call<WineryBackend> wineryRequest;
    /**
     * Server id of the user vintage; null when the local row is missing.
     */
    public Long userVintageId;
    public ProgressDialog progressDialog;
    /**
     * Pending vintage-creation call from submitNewVintage, cancelled in onDestroy.
     */
    public Call<VintageBackend> vintageRequest;
    public UserVintage userVintage;

    /**
     * Static wrapper used by the anonymous Retrofit callbacks to dismiss the enclosing activity's
     * progress dialog.
     */
    public static void hideProgress(ChangeWineConfirmationActivity changeWineConfirmationActivity) {
        changeWineConfirmationActivity.dismissProgressDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both ids default to 0 when their extra is missing.
        localUserVintageId = getIntent().getLongExtra("LOCAL_USER_VINTAGE_ID", 0);
        newVintageId = getIntent().getLongExtra("arg_new_vintage_id", 0);
        userVintage = WineDatabaseHelper.getUserVintageDao().load(localUserVintageId);
        userVintageId = userVintage != null ? userVintage.getId() : null;
        vintage = WineDatabaseHelper.getVintageDao().load(newVintageId);
        // The user vintage is fetched from the server only when the local row exists, has a server
        // id and has no vintage id yet. Every other case goes straight to loadVintage, and
        // showConfirmationDialog closes the screen if the vintage id is still missing.
        if (userVintage == null || userVintage.getVintage_id() != null || userVintageId == null) {
            loadVintage();
        } else {
            showProgressDialog();
            // The response is handled by ChangeWineCallback, which receives this activity.
            ApiClient.getInstance().getGoRestInterface().getUserVintage(userVintageId, true).enqueue(new ChangeWineCallback(this));
        }
    }

    /**
     * Ensures the target vintage is stored locally before confirmation. A local hit goes straight
     * to showConfirmationDialog; a miss fetches the vintage details from the server, saves them
     * and reloads the row by newVintageId.
     */
    public final void loadVintage() {
        if (vintage == null) {
            showProgressDialog();
            ApiClient.getInstance().getGoRestInterface().getVintageDetails(String.valueOf(newVintageId), true, TopListInclude.reference, true, null, null, CommonHelpers.getStringPref("pref_key_state", null)).enqueue(new Callback<VintageBackend>() {
                @Override
                public void onFailure(Call<VintageBackend> call, Throwable th) {
                    ChangeWineConfirmationActivity.hideProgress(ChangeWineConfirmationActivity.this);
                    supportFinishAfterTransition();
                }

                @Override
                public void onResponse(Call<VintageBackend> call, Response<VintageBackend> apiResponse) {
                    ChangeWineConfirmationActivity.hideProgress(ChangeWineConfirmationActivity.this);
                    // A response that arrives after the activity began finishing is ignored, so no
                    // dialog opens on a closing screen.
                    if (!isFinishing()) {
                        if (apiResponse.isSuccessful()) {
                            VintageUtils.saveVintageBackend(apiResponse.body());
                            vintage = WineDatabaseHelper.getVintageDao().load(newVintageId);
                            showConfirmationDialog();
                            return;
                        }
                        // An unsuccessful response closes the screen without showing a dialog.
                        supportFinishAfterTransition();
                    }
                }
            });
            return;
        }
        showConfirmationDialog();
    }

    /**
     * Nulling the field lets showProgressDialog build a fresh dialog next time; once the field is
     * null, further calls do nothing.
     */
    public final void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Chooses the vintage the user vintage will move to and shows the ConfirmationDialog, fetching
     * the winery first when its local data lack a review status.
     */
    public final void showConfirmationDialog() {
        FragmentTransaction transaction;
        // Needs both records and a vintage id on the user vintage; without them the screen closes.
        if (userVintage == null || userVintage.getVintage_id() == null || vintage == null) {
            supportFinishAfterTransition();
            return;
        }
        fromSearch = Boolean.valueOf(getIntent().getBooleanExtra("FROM_SEARCH", false));
        QueryBuilder queryBuilder = WineDatabaseHelper.getVintageDao().queryBuilder();
        // Looks for a stored vintage of the target wine in the user's current year. For example,
        // if the user logged year 2015 and picked wine 42 year 2018, a stored wine 42 / 2015 row
        // becomes the target; otherwise the 2018 vintage stays.
        queryBuilder.where(VintageDao.Properties.Wine_id.eq(vintage.getWine_id()), VintageDao.Properties.Year.eq((Object) userVintage.getLocal_vintage().getYear()));
        queryBuilder.limit(1);
        matchedVintage = (Vintage) queryBuilder.build().unique();
        // The event records the vintage that will actually be offered, which is the matched one
        // when present.
        CoreApplication.instance.trackEvent(EventTracker.AnalyticsEvent.WINE_EDIT_CONFIRMATION_SHOW, new Serializable[]{"Previous Vintage id", userVintage.getVintage_id(), "New Vintage id", (matchedVintage == null ? vintage : matchedVintage).getId()});
        if (matchedVintage != null) {
            vintage = matchedVintage;
        }
        // The dialog is shown at once when the stored winery already has a review status, or when
        // the wine has no winery id at all. Otherwise the winery details are fetched first, so the
        // dialog can read the review status and the name.
        if ((vintage.getLocal_wine().getLocal_winery() != null && vintage.getLocal_wine().getLocal_winery().getReview_status() != null) || vintage.getLocal_wine().getWinery_id() == null) {
            transaction = getSupportFragmentManager().beginTransaction();
            // Any earlier dialog with the same tag is removed in this transaction, so only one
            // confirmation is on screen.
            Fragment previous = getSupportFragmentManager().findFragmentByTag("dialog");
            if (previous != null) {
                transaction.remove(previous);
            }
            transaction.addToBackStack((String) null);
            long localId = userVintage.getLocal_id();
            // Only ids go into the arguments; the dialog reloads both rows in its own onCreate, so
            // it can be rebuilt from these arguments alone.
            long newId = vintage.getId();
            ConfirmationDialog dialog = new ConfirmationDialog();
            Bundle bundle = new Bundle();
            bundle.putLong("LOCAL_USER_VINTAGE_ID", localId);
            bundle.putLong("arg_new_vintage_id", newId);
            dialog.setArguments(bundle);
            dialog.show(transaction, "dialog");
            return;
        }
        showProgressDialog();
        // Looks up the winery by the wine's winery id; the call stays in wineryRequest until a
        // callback runs.
        wineryRequest = ApiClient.getInstance().getGoRestInterface().getWineryDetails(vintage.getLocal_wine().getWinery_id());
        wineryRequest.enqueue(new Callback<WineryBackend>() {
            @Override
            public void onFailure(Call<WineryBackend> call, Throwable th) {
                wineryRequest = null;
                dismissProgressDialog();
                supportFinishAfterTransition();
            }

            @Override
            public void onResponse(Call<WineryBackend> call, Response<WineryBackend> apiResponse) {
                ChangeWineConfirmationActivity.hideProgress(ChangeWineConfirmationActivity.this);
                wineryRequest = null;
                if (apiResponse.isSuccessful()) {
                    // Stores the winery, then links the wine to it. A winery not yet attached is
                    // loaded by the returned id; an attached one is refreshed so it reflects the
                    // saved data.
                    ModelConverter.saveWineryBackend(apiResponse.body());
                    vintage.getLocal_wine().setWinery_id(apiResponse.body().getId());
                    if (vintage.getLocal_wine().getLocal_winery() == null) {
                        vintage.getLocal_wine().setLocal_winery(WineDatabaseHelper.getWineryDao().load(apiResponse.body().getId()));
                    } else {
                        vintage.getLocal_wine().getLocal_winery().refresh();
                    }
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    Fragment previous = getSupportFragmentManager().findFragmentByTag("dialog");
                    if (previous != null) {
                        transaction.remove(previous);
                    }
                    transaction.addToBackStack((String) null);
                    long localId = userVintage.getLocal_id();
                    long newId = vintage.getId();
                    ConfirmationDialog dialog = new ConfirmationDialog();
                    Bundle bundle = new Bundle();
                    bundle.putLong("LOCAL_USER_VINTAGE_ID", localId);
                    bundle.putLong("arg_new_vintage_id", newId);
                    dialog.setArguments(bundle);
                    dialog.show(transaction, "dialog");
                    return;
                }
                // An unsuccessful response closes the screen.
                supportFinishAfterTransition();
            }
        });
    }

    /**
     * Runs when the user confirms. It asks the server to create a vintage of the target wine in
     * the user's current year, sending an empty CreateNewVintageBody.
     */
    public void submitNewVintage() {
        showProgressDialog();
        Callback callback = new Callback<VintageBackend>() {
            @Override
            public void onFailure(Call<VintageBackend> call, Throwable th) {
                ChangeWineConfirmationActivity.hideProgress(ChangeWineConfirmationActivity.this);
                vintageRequest = null;
                supportFinishAfterTransition();
            }

            @Override
            public void onResponse(Call<VintageBackend> call, Response<VintageBackend> apiResponse) {
                ChangeWineConfirmationActivity.hideProgress(ChangeWineConfirmationActivity.this);
                vintageRequest = null;
                // A response that is unsuccessful or has no body only dismisses the progress
                // dialog; the activity stays open.
                if (apiResponse.isSuccessful() && apiResponse.body() != null) {
                    VintageBackend vintageBackend = apiResponse.body();
                    VintageUtils.saveVintageBackend(vintageBackend);
                    // When the response has no nested wine, the stored vintage is linked to the
                    // local target wine by id and written again.
                    if (vintageBackend.wine == null) {
                        vintageBackend.setWine_id(vintage.getLocal_wine().getId());
                        vintageBackend.update();
                    }

                    // The user vintage now points at the new vintage; ChangeVintageJob, queued in
                    // the background, is given this user vintage.
                    userVintage.setLocal_vintage(vintageBackend);
                    MainApplication.jobManager.addJobInBackground(new ChangeVintageJob(userVintage));
                    // Pending local corrections are deleted. The local id is read before the
                    // delete and restored afterwards, so the following update writes to the same
                    // row.
                    if (userVintage.getLocal_corrections() != null) {
                        Long local_id = userVintage.getLocal_id();
                        userVintage.getLocal_corrections().delete();
                        userVintage.setLocal_id(local_id);
                    }

                    userVintage.update();
                    // EditWineActivity starts 500 ms later while this activity finishes
                    // immediately; arg_wine_changed and arg_close are both true, and FROM_SEARCH
                    // is passed on.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(ChangeWineConfirmationActivity.this, EditWineActivity.class);
                            intent.putExtra("arg_wine_changed", true);
                            intent.putExtra("arg_close", true);
                            intent.putExtra("FROM_SEARCH", fromSearch);
                            // The correction screens above the wine page close with it.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                    }, 500);
                    supportFinishAfterTransition();
                }
            }
        };
        // The year comes from the user's current vintage, so the change keeps the year and
        // switches only the wine.
        vintageRequest = ApiClient.getInstance().getGoRestInterface().createNewVintage(vintage.getWine_id(), userVintage.getLocal_vintage().getYear(), new CreateNewVintageBody());
        vintageRequest.enqueue(callback);
    }

    /**
     * Creates a dialog only when none is showing; a stored dialog that is no longer visible is
     * dismissed and replaced.
     */
    public final void showProgressDialog() {
        if (progressDialog == null || !progressDialog.isShowing()) {
            dismissProgressDialog();
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.loading));
            progressDialog.show();
        }
    }

    /**
     * Cancels any pending winery lookup and vintage creation, and dismisses the progress dialog so
     * it does not outlive the activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (wineryRequest != null) {
            wineryRequest.cancel();
            wineryRequest = null;
        }
        dismissProgressDialog();
        if (vintageRequest != null) {
            vintageRequest.cancel();
            vintageRequest = null;
        }
    }

    /**
     * Confirmation dialog hosted by ChangeWineConfirmationActivity; its buttons either start
     * submitNewVintage on the host or close the host.
     */
    public static class ConfirmationDialog extends DialogFragment implements DialogInterface.OnClickListener {
        public UserVintage userVintage;
        public Vintage vintage;
        public Vintage matchedVintage;

        public ConfirmationDialog() {
            // Not cancelable, so back presses and outside touches do not dismiss it; only the
            // buttons end it.
            setCancelable(false);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Both rows are reloaded from the argument ids. The activity has already swapped in a
            // same-year vintage where one existed, so this repeated query finds a row in the same
            // cases as the activity's query.
            userVintage = WineDatabaseHelper.getUserVintageDao().load(getArguments().getLong("LOCAL_USER_VINTAGE_ID", 0));
            vintage = WineDatabaseHelper.getVintageDao().load(getArguments().getLong("arg_new_vintage_id", 0));
            QueryBuilder queryBuilder = WineDatabaseHelper.getVintageDao().queryBuilder();
            queryBuilder.where(VintageDao.Properties.Wine_id.eq(vintage.getWine_id()), VintageDao.Properties.Year.eq((Object) userVintage.getLocal_vintage().getYear()));
            queryBuilder.limit(1);
            matchedVintage = (Vintage) queryBuilder.build().unique();
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Builds the dialog from the inflated layout; both buttons report to onClick.
            View inflaterView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_change_wine_confirmation, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setView(inflaterView);
            builder.setNegativeButton(R.string.cancel, this);
            builder.setPositiveButton(R.string.change, this);
            String name = null;
            // The image pair is shown only when the wine's stored winery has review status
            // Completed; otherwise the image row is hidden.
            if (vintage.getLocal_wine() == null || vintage.getLocal_wine().getLocal_winery() == null || vintage.getLocal_wine().getLocal_winery().getReview_status() != WineryReviewStatus.Completed) {
                inflaterView.findViewById(R.id.wineImages).setVisibility(View.GONE);
            } else {
                // Each image loads only when its uri is non-null, with a placeholder, a centre
                // crop fitted to the view and rounded corners.
                Uri imageUri = UserVintageRepository.getImageUri(userVintage);
                if (imageUri != null) {
                    RequestCreator userImageRequest = Picasso.get().load(imageUri);
                    userImageRequest.placeholder(R.drawable.thumbnail_placeholder);
                    userImageRequest.centerCrop();
                    userImageRequest.fit();
                    userImageRequest.transform(ImageUtils.roundedCorners);
                    userImageRequest.into((ImageView) inflaterView.findViewById(R.id.yourImage), null);
                }
                Uri vintageImageUri = VintageUtils.getVintageImageUri(vintage);
                if (vintageImageUri != null) {
                    RequestCreator wineImageRequest = Picasso.get().load(vintageImageUri);
                    wineImageRequest.placeholder(R.drawable.thumbnail_placeholder);
                    wineImageRequest.centerCrop();
                    wineImageRequest.fit();
                    wineImageRequest.transform(ImageUtils.roundedCorners);
                    wineImageRequest.into((ImageView) inflaterView.findViewById(R.id.wineImage), null);
                }
            }
            // The winery name comes from the stored winery, falling back to the light winery; the
            // text view keeps its inflated text when no name is found.
            if (vintage.getLocal_wine() == null || vintage.getLocal_wine().getLocal_winery() == null) {
                if (!(vintage.getLocal_wine() == null || vintage.getLocal_wine().getLightWinery() == null)) {
                    name = vintage.getLocal_wine().getLightWinery().getName();
                }
            } else {
                name = vintage.getLocal_wine().getLocal_winery().getName();
            }
            if (!TextUtils.isEmpty(name)) {
                ((TextView) inflaterView.findViewById(R.id.winery_name_textView)).setText(name);
            }
            String year = userVintage.getLocal_vintage().getYear();
            String name2 = vintage.getLocal_wine() != null ? vintage.getLocal_wine().getName() : null;
            // The suffix depends on the stored year string. 'U.V.' adds nothing, 'N.V.' adds the
            // localized n_v text, and any other value is appended, so wine 'Reserva' with '2015'
            // becomes 'Reserva 2015'.
            if (!"U.V.".equalsIgnoreCase(year)) {
                if ("N.V.".equalsIgnoreCase(year)) {
                    name2 = CommonHelpers.stringBuilder(name2, " ").append(getString(R.string.n_v)).toString();
                } else {
                    name2 = CommonHelpers.concat(name2, " ", year);
                }
            }
            ((TextView) inflaterView.findViewById(R.id.wine_name_textView)).setText(name2);

            // The year variable is reused for the location line: region and country name joined by
            // a comma, or whichever one exists. Region 'Rioja' with country code 'es' gives
            // 'Rioja, Spain' in an English default locale.
            String region = VintageUtils.getVintageRegion(vintage);
            String country = VintageUtils.getVintageCountry(vintage);
            if (!TextUtils.isEmpty(region)) {
                if (!TextUtils.isEmpty(country)) {
                    year = CommonHelpers.stringBuilder(region, ", ").append(new Locale("", country).getDisplayCountry(MainApplication.defaultLocale)).toString();
                } else {
                    year = region;
                }
            } else if (TextUtils.isEmpty(country)) {
                year = null;
            } else {
                year = new Locale("", country).getDisplayCountry(MainApplication.defaultLocale);
            }
            // The location text and flag are set only when a country code exists, so a region
            // without a country is not shown.
            if (!TextUtils.isEmpty(country)) {
                TextView textView = (TextView) inflaterView.findViewById(R.id.country);
                textView.setCompoundDrawablesWithIntrinsicBounds(ViewUtils.getCountryFlagDrawable(getContext(), country), null, null, null);
                textView.setText(year);
            }

            ImageView imageView = (ImageView) inflaterView.findViewById(R.id.wineTypeIcon);
            ((TextView) inflaterView.findViewById(R.id.wineType)).setText(ModelConverter.getWineTypeName(vintage.getLocal_wine().getType_id(), getContext()));
            // The type label above uses the value from before this repair. A missing type is
            // reloaded from the database and, if still missing, stored as WineType.UNKNOWN, so the
            // switch below never sees null.
            if (vintage.getLocal_wine().getType_id() == null) {
                vintage.getLocal_wine().refresh();
            }
            if (vintage.getLocal_wine().getType_id() == null) {
                vintage.getLocal_wine().setType_id(WineType.UNKNOWN);
                vintage.getLocal_wine().update();
            }
            // The switch depends on the declaration order of WineType; ordinals outside 0 to 6
            // fall back to the other-type icon.
            switch (vintage.getLocal_wine().getType_id().ordinal()) {
                case 0:
                    imageView.setImageResource(R.drawable.winetype_red);
                    break;
                case 1:
                    imageView.setImageResource(R.drawable.winetype_white);
                    break;
                case 2:
                    imageView.setImageResource(R.drawable.winetype_sparkling);
                    break;
                case 3:
                    imageView.setImageResource(R.drawable.winetype_rose);
                    break;
                case 4:
                    imageView.setImageResource(R.drawable.winetype_dessert);
                    break;
                case 5:
                    imageView.setImageResource(R.drawable.winetype_fortified);
                    break;
                case 6:
                    imageView.setImageResource(R.drawable.winetype_other);
                    break;
                default:
                    imageView.setImageResource(R.drawable.winetype_other);
                    break;
            }
            PriceAvailability priceAvailability = vintage.getPriceAvailability();
            // Price and rating rows appear only when a same-year vintage was found and the data
            // exist; the rating also needs an average above zero.
            if (matchedVintage == null || priceAvailability == null || priceAvailability.getMedian() == null) {
                inflaterView.findViewById(R.id.priceLayout).setVisibility(View.GONE);
            } else {
                inflaterView.findViewById(R.id.priceLayout).setVisibility(View.VISIBLE);
                ((TextView) inflaterView.findViewById(R.id.winePrice)).setText(com.android.vivino.views.TextUtils.avgPriceFormatter(priceAvailability.getMedian().getAmount(), priceAvailability.getCurrency(), MainApplication.defaultLocale));
            }
            if (matchedVintage == null || vintage.getLocal_statistics() == null || vintage.getLocal_statistics().getRatings_average() <= 0.0f) {
                inflaterView.findViewById(R.id.ratingsLayout).setVisibility(View.GONE);
            } else {
                inflaterView.findViewById(R.id.ratingsLayout).setVisibility(View.VISIBLE);
                ((TextView) inflaterView.findViewById(R.id.wineRating)).setText(Html.fromHtml(getString(R.string.rating_num_ratings, Float.valueOf(vintage.getLocal_statistics().getRatings_average()), vintage.getLocal_statistics().getRatings_count())));
            }
            return builder.create();
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            // -1 and -2 are DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE. Confirm tracks
            // the event and calls submitNewVintage on the host, which must be a
            // ChangeWineConfirmationActivity; cancel and any other button close the host, and only
            // cancel is tracked.
            if (i == -1) {
                CoreApplication.instance.trackEvent(EventTracker.AnalyticsEvent.WINE_EDIT_CONFIRMATION_CONFIRM, new Serializable[]{"Previous Vintage id", userVintage.getVintage_id(), "New Vintage id", (matchedVintage == null ? vintage : matchedVintage).getId()});
                ((ChangeWineConfirmationActivity) getActivity()).submitNewVintage();
            } else if (i == -2) {
                CoreApplication.instance.trackEvent(EventTracker.AnalyticsEvent.WINE_EDIT_CONFIRMATION_CANCEL, new Serializable[]{"Previous Vintage id", userVintage.getVintage_id(), "New Vintage id", (matchedVintage == null ? vintage : matchedVintage).getId()});
                getActivity().supportFinishAfterTransition();
            } else {
                getActivity().supportFinishAfterTransition();
            }
        }
    }
}
