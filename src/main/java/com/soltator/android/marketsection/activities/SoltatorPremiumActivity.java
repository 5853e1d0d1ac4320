/*
 * Shows the premium subscription screen for the current user and picks one of three setups. With
 * the "settings" action it shows a trial's renewal notice and cancel link. When no plans are
 * cached it fetches them from the API. Otherwise it shows the cached yearly plan at once. Fetched
 * subscriptions are saved through PremiumSubscriptionHelper before the screen uses them.
 * showPlanDetails records canTrial and trialPeriod, which the go-premium click handler reads
 * later. One confirmation dialog, built in onCreate, deletes the subscription, refetches and saves
 * it, then closes the screen.
 */
package com.soltator.android.marketsection.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.vivino.MainApplication;
import com.android.soltator.databasemanager.othermodels.SubscriptionName;
import com.android.soltator.databasemanager.othermodels.Term;
import com.android.soltator.databasemanager.vivinomodels.Plan;
import com.android.soltator.databasemanager.vivinomodels.PremiumSubscription;
import com.android.soltator.databasemanager.vivinomodels.User;
import com.android.vivino.jsonModels.ErrorResponse;
import com.android.vivino.jsonModels.PremiumSubscriptionHelper;
import com.android.vivino.views.AnimationUtils;
import com.android.vivino.views.TextUtils;
import com.soltator.android.CoreApplication;
import com.soltator.android.activities.BaseActivity;
import com.soltator.android.marketsection.R;

import androidx.appcompat.app.AlertDialog;
import common.util.ModelConverter;

import app.api.ApiClient;
import app.market.vintage.ui.PremiumSubscriptionCallback;
import app.market.vintage.ui.SubscribeClickListener;
import app.market.vintage.ui.PremiumClickListener;
import app.tracking.EventTracker.AnalyticsEvent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SoltatorPremiumActivity extends BaseActivity {
    public TextView renewNoticeText;
    public TextView cancelPremiumText;
    public TextView termsText;
    public View progressBar;
    public TextView premiumCostText;
    public Button goPremiumButton;
    public TextView helpText;

    /**
     * Set only on the settings path when the stored subscription is absent or is not the premium
     * trial.
     */
    public boolean isNotTrial;
    public boolean goPremium;
    /**
     * canTrial and trialPeriod are assigned together in showPlanDetails, so a true canTrial always
     * comes with a set trialPeriod.
     */
    public boolean canTrial;
    public boolean inCheckout;
    /**
     * True when onCreate found no cached plans and has to wait for the fetch; it keeps the block
     * below from revealing the go-premium button before plan details arrive.
     */
    public boolean trialCancelMode;
    /**
     * Stays null until showPlanDetails sees a subscription that allows a trial.
     */
    public Integer trialPeriod;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_soltator_premium);

        final User user = MainApplication.getCurrentUser();

        // Both flags default to false when the extras or keys are absent; together they decide
        // below whether the go-premium button is wired up or the terms and help links are.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("go_premium")) {
                goPremium = extras.getBoolean("go_premium");
            }
            if (extras.containsKey("in_checkout")) {
                inCheckout = extras.getBoolean("in_checkout");
            }
        }

        renewNoticeText = (TextView) findViewById(R.id.renew_notice);
        goPremiumButton = (Button) findViewById(R.id.go_premium);
        termsText = (TextView) findViewById(R.id.terms_and_conditions);
        cancelPremiumText = (TextView) findViewById(R.id.cancel_premium);
        helpText = (TextView) findViewById(R.id.help);

        premiumCostText = (TextView) findViewById(R.id.premium_cost_text);

        TextView popupDescription2 = (TextView) findViewById(R.id.popup_description_2);

        progressBar = findViewById(R.id.progressBar);


        ImageView close = (ImageView) findViewById(R.id.close);
        if (close != null) {
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    supportFinishAfterTransition();
                }
            });
        }

        // Read from the cached user, so it can have no available plans yet; the branches below
        // treat that case by fetching.
        PremiumSubscription premiumSubscription = null;
        if (user != null) {
            premiumSubscription = user.getPremiumSubscription();
        }

        if (user != null) {
            // The settings path only adjusts the trial notice and cancel link; it never calls
            // showPlanDetails, so canTrial stays false on this path.
            if ("settings".equals(getIntent().getAction())) {
                if (premiumSubscription == null || !SubscriptionName.Premium_Trial.equals(premiumSubscription.getName())) {
                    isNotTrial = true;
                } else {
                    // Inside the trial case: cached plans are used directly, otherwise the
                    // subscription is fetched, saved and then shown, and a failed request leaves
                    // the notice and cancel link untouched.
                    termsText.setVisibility(View.GONE);
                    if (!premiumSubscription.getAvailable_plans().isEmpty()) {
                        showRenewNotice(user, premiumSubscription);
                        updateCancelVisibility(premiumSubscription);
                    } else {
                        ApiClient.getInstance().getGoRestInterface().getSubscriptions(user.getId()).enqueue(new Callback<PremiumSubscription>() {
                            @Override
                            public void onResponse(Call<PremiumSubscription> call, Response<PremiumSubscription> response) {
                                if (response.isSuccessful()) {
                                    PremiumSubscription premiumSubscription = response.body();
                                    PremiumSubscriptionHelper.savePremiumSubscription(premiumSubscription);
                                    showRenewNotice(user, premiumSubscription);
                                    updateCancelVisibility(premiumSubscription);
                                }
                            }

                            @Override
                            public void onFailure(Call<PremiumSubscription> call, Throwable t) {

                            }
                        });
                    }
                }

                // Runs on every settings visit, trial or not, after the branch above; the
                // refreshed subscription goes to PremiumSubscriptionCallback along with this
                // activity.
                AnimationUtils.showView(progressBar);

                User currentUser = MainApplication.getCurrentUser();
                if (currentUser != null)
                    ApiClient.getInstance().getGoRestInterface().getSubscriptions(currentUser.getId()).enqueue(new PremiumSubscriptionCallback(this));
            } else if (premiumSubscription == null || premiumSubscription.getAvailable_plans().isEmpty()) {
                // No plans are cached, so the button and price stay INVISIBLE, keeping their
                // layout space, until showPlanDetails(..., true) animates them in after a
                // successful fetch.
                trialCancelMode = true;
                goPremiumButton.setVisibility(View.INVISIBLE);
                premiumCostText.setVisibility(View.INVISIBLE);
                premiumCostText.setText(R.string.soltator_premium_trial_cancel);
                AnimationUtils.showView(progressBar);
                ApiClient.getInstance().getGoRestInterface().getSubscriptions(user.getId()).enqueue(new Callback<PremiumSubscription>() {
                    @Override
                    public void onFailure(Call<PremiumSubscription> call, Throwable t) {
                        // On a network failure or an unsuccessful response only the spinner is
                        // hidden, and the button and price stay invisible.
                        AnimationUtils.hideView(progressBar);
                    }

                    @Override
                    public void onResponse(Call<PremiumSubscription> call, Response<PremiumSubscription> response) {
                        if (response.isSuccessful()) {
                            PremiumSubscription premiumSubscription = response.body();
                            PremiumSubscriptionHelper.savePremiumSubscription(premiumSubscription);
                            showPlanDetails(premiumSubscription, true);
                        } else {
                            AnimationUtils.hideView(progressBar);
                        }
                    }
                });
            } else {
                // Cached plans exist, so the details are filled in synchronously; this is the only
                // path where canTrial is already set when the go-premium block below runs.
                showPlanDetails(premiumSubscription, false);
            }
        }

        // The dialog is built once and reused; the cancel link only shows it when it is not
        // already on screen, so repeated taps do not stack dialogs.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(SoltatorPremiumActivity.this);
        alertDialogBuilder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, int which) {
                // After a successful delete the subscription is fetched again so the saved copy
                // matches the server before the screen finishes; the dialog is dismissed whether
                // that refetch succeeds or fails.
                ApiClient.getInstance().getGoRestInterface().deleteSubscription(user.getId()).enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        if (response.isSuccessful()) {
                            ApiClient.getInstance().getGoRestInterface().getSubscriptions(user.getId()).enqueue(new Callback<PremiumSubscription>() {
                                @Override
                                public void onResponse(Call<PremiumSubscription> call, Response<PremiumSubscription> response) {
                                    dialog.dismiss();
                                    if (response.isSuccessful()) {
                                        PremiumSubscriptionHelper.savePremiumSubscription(response.body());
                                        finish();
                                    }
                                }

                                @Override
                                public void onFailure(Call<PremiumSubscription> call, Throwable t) {
                                    dialog.dismiss();
                                }
                            });
                        } else {
                            // The server's error message is used when the body parses and carries
                            // one; otherwise the generic oops string is shown, and the dialog
                            // stays open.
                            ErrorResponse errorResponse = ModelConverter.parseError(response);
                            String errorMessage = errorResponse != null && errorResponse.getError() != null ? errorResponse.getError().getMessage() : getString(R.string.oops_error);
                            MainApplication.showToast(errorMessage);
                        }
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        MainApplication.showToast(R.string.error);
                    }
                });
            }
        });
        alertDialogBuilder.setTitle(R.string.cancel_premium);
        alertDialogBuilder.setMessage(R.string.really_cancel_premium);
        final AlertDialog dialog = alertDialogBuilder.create();

        cancelPremiumText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!dialog.isShowing()) dialog.show();
            }
        });

        // Checkout or an explicit go-premium request turns the help link into the terms link and
        // wires the purchase button.
        if (goPremium || inCheckout) {
            termsText.setVisibility(View.GONE);
            helpText.setText(R.string.soltator_premium_terms_and_conditions);
            helpText.setOnClickListener(new SubscribeClickListener(this));

            // In trialCancelMode the button stays hidden here; showPlanDetails reveals it once the
            // fetch completes.
            if (!trialCancelMode)
                goPremiumButton.setVisibility(View.VISIBLE);

            // Only true here if showPlanDetails already ran synchronously; on the fetch path
            // showPlanDetails sets the trial text itself.
            if (canTrial) {
                String buttonText = getString(R.string.soltator_premium_go_premium_trial, String.valueOf(trialPeriod));
                goPremiumButton.setText(buttonText);
            }

            goPremiumButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tracked label follows canTrial at click time, so a fetch that finished
                    // after onCreate still yields "Try free" for trial-eligible users.
                    CoreApplication.instance.trackEvent(AnalyticsEvent.MARKET_ACTION_BAND,
                            "Band type", "Premium banner", "Action", canTrial ? "Try free" : "Go premium");

                    // The flag is written before leaving the screen, whether or not the
                    // confirmation screen is opened.
                    ApiClient.getInstance().getPreferences().edit().putBoolean("assume_premium", true).apply();

                    // The confirmation screen is skipped while checking out
                    if (!inCheckout) {
                        Intent goPremiumIntent = new Intent(SoltatorPremiumActivity.this, SoltatorPremiumConfirmationActivity.class);
                        goPremiumIntent.putExtra("trial", canTrial);
                        goPremiumIntent.putExtra("trial_duration", trialPeriod);
                        startActivity(goPremiumIntent);
                    }

                    // The launching intent is returned with RESULT_OK so the caller can tell the
                    // user chose to go premium.
                    Intent intent = getIntent();
                    setResult(Activity.RESULT_OK, intent);

                    supportFinishAfterTransition();
                }
            });
        } else {
            // Outside checkout the terms text is underlined over its full length, from 0 to its
            // length, to read as a link.
            SpannableString termsAndConditions = new SpannableString(getString(R.string.soltator_premium_terms_and_conditions));
            termsAndConditions.setSpan(new UnderlineSpan(), 0, termsAndConditions.length(), 0);
            termsText.setText(termsAndConditions);
            termsText.setOnClickListener(new SubscribeClickListener(SoltatorPremiumActivity.this));
            helpText.setOnClickListener(new PremiumClickListener(SoltatorPremiumActivity.this));
        }
    }

    /**
     * Hides the cancel link first, then shows it only for an auto-renewing subscription; a null or
     * non-renewing subscription leaves it hidden and the terms text unchanged.
     */
    public final void updateCancelVisibility(PremiumSubscription premiumSubscription) {
        AnimationUtils.hideView(cancelPremiumText);
        if (premiumSubscription != null && premiumSubscription.getAuto_renewable()) {
            termsText.setVisibility(View.GONE);
            AnimationUtils.showView(cancelPremiumText);
        }
    }

    /**
     * Uses the first plan with a yearly renewal period; if there is none, the notice is left as it
     * is.
     */
    public final void showRenewNotice(User user, PremiumSubscription subscription) {
        for (Plan plan : subscription.getAvailable_plans()) {
            if (Term.YEAR.equals(plan.getRenewal_period())) {
                // The price is formatted from the plan's tax-inclusive price and currency in the
                // app's default locale.
                String priceString = TextUtils.avgPriceFormatter(plan.getPrice_with_tax(), plan.getCurrency(), MainApplication.defaultLocale);
                renewNoticeText.setVisibility(View.VISIBLE);
                // The expiry date comes from the subscription stored on the user, not from the one
                // passed in.
                String dateString = TextUtils.formatDate(user.getPremiumSubscription().getValid_until());

                // An auto-renewing trial states both date and price; a cancelled one states only
                // the date, since nothing will be charged.
                if (subscription.getAuto_renewable()) {
                    renewNoticeText.setText(getString(R.string.your_free_trial_will_expire, dateString, priceString));
                } else {
                    renewNoticeText.setText(getString(R.string.your_free_trial_will_expire_cancelled, dateString));
                }
                break;
            }
        }
    }

    /**
     * isNew marks a call after a fetch: views are then animated in and the progress bar hidden,
     * while the synchronous call just makes the price visible.
     */
    public final void showPlanDetails(PremiumSubscription premiumSubscription, boolean isNew) {
        // Only the yearly plan is shown
        Plan priceWithTax = null;
        // The loop stops at the first yearly plan; any other plans are ignored.
        for (Plan plan : premiumSubscription.getAvailable_plans()) {
            if (Term.YEAR.equals(plan.getRenewal_period())) {
                priceWithTax = plan;
                break;
            }
        }

        // Without a yearly plan nothing is shown, though a fetch-path call still hides the spinner
        // below.
        if (priceWithTax != null) {
            String url = getString(premiumSubscription.getCan_trial() ? R.string.soltator_premium_trial_cancel : R.string.soltator_premium_cancel, TextUtils.avgPriceFormatter(priceWithTax.getPrice_with_tax(), priceWithTax.getCurrency(), MainApplication.defaultLocale));
            premiumCostText.setText(url);
            if (isNew)
                AnimationUtils.showView(premiumCostText);
            else
                premiumCostText.setVisibility(View.VISIBLE);

            if (premiumSubscription.getCan_trial()) {
                // For example, a trial_period of 14 formats the button text with "14" and sets
                // trialPeriod to 14.
                String buttonText = getString(R.string.soltator_premium_go_premium_trial, String.valueOf(premiumSubscription.getTrial_period()));
                goPremiumButton.setText(buttonText);
                canTrial = true;
                trialPeriod = premiumSubscription.getTrial_period();
            }
            if (isNew) AnimationUtils.showView(goPremiumButton);
        }
        // The progress bar is hidden here only on the fetch path, because the synchronous path
        // never showed it.
        if (isNew) AnimationUtils.hideView(progressBar);
    }
}
