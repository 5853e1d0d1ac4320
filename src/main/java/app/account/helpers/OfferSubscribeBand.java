/*
 * Drives a list band that invites the user to subscribe to deal emails. createViewHolder inflates
 * the band layout and wires the email field and button, and both of them lead into submitEmail. A
 * valid address queues a background subscription job, plays the icon animation, swaps the form for
 * a confirmation and logs an analytics event. An invalid address reveals the error view, which the
 * text watcher hides again on the next edit. showIfEligible separately decides, through a
 * remote-config switch and a blocking notification-settings request, whether the band should
 * appear at all. The fields savedEmail and subscribed live on this object rather than on the view
 * holder.
 */
package app.account.helpers;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.vivino.MainApplication;
import com.android.vivino.jsonModels.Notification;
import com.android.vivino.views.AnimationUtils;
import com.soltator.android.CoreApplication;
import com.soltator.android.views.R;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import app.api.ApiClient;
import app.config.RemoteConfigKey;
import app.config.RemoteConfigManager;
import app.jobs.DealsEmailSubscriptionJob;
import app.tracking.EventTracker;

import retrofit2.Response;

import java.util.List;

public class OfferSubscribeBand {
    /**
     * Reported as the "Band type" value in both the band-shown event and the subscribe event.
     */
    public final String bandType;
    /**
     * When non-null, the button takes this text after a successful subscription and then forwards
     * clicks to listener; when null, the button is hidden instead.
     */
    public final String buttonText;
    public final OfferListener listener;
    /**
     * Prefills the email field when non-empty; otherwise the field is filled from
     * ApiClient.getEmail().
     */
    public String savedEmail;
    /**
     * One-shot guard read and set by animateOnce, so that method plays the offer animation at most
     * once per band object.
     */
    public boolean subscribed;

    public OfferSubscribeBand(String bandType, String buttonText, OfferListener listener) {
        this.bandType = bandType;
        this.buttonText = buttonText;
        this.listener = listener;
    }

    /**
     * Inflates without attaching (attachToRoot false), because RecyclerView adds the holder's view
     * itself, then wires the listeners once per created holder.
     */
    public BandViewHolder createViewHolder(ViewGroup parent) {
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.band_offers_subscribe, parent, false);
        BandViewHolder holder = new BandViewHolder(layout);
        setupListeners(holder.emailField, holder.errorView, holder.subscribeButton, holder.confirmationText, holder.offerIcon, holder.dingIcon);
        return holder;
    }

    public void setupListeners(final EditText emailField, final View errorView, final Button subscribeButton, final View confirmationText, final View offerIcon, final View dingIcon) {
        // Only the IME send action submits; returning false for any other action leaves it to the
        // default editor handling.
        emailField.setOnEditorActionListener((v, actionId, event) -> {
            //Clicked on send
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                submitEmail(emailField.getText().toString(), errorView, subscribeButton, emailField, confirmationText, offerIcon, dingIcon);
                return true;
            }
            return false;
        });
        //Clear error when starting to write an email
        emailField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The error is hidden only while it is visible, so typing with no error showing
                // makes no call into AnimationUtils.
                if (errorView.getVisibility() == View.VISIBLE) {
                    AnimationUtils.hideView(errorView);
                }
            }
        });
        emailField.setText(TextUtils.isEmpty(savedEmail) ? ApiClient.getEmail() : savedEmail);
        // Places the cursor after the prefilled text; this must follow setText, because the length
        // is read from the new content.
        emailField.setSelection(emailField.getText().length());
        // The button click and the keyboard send action both read the field's current text, so
        // they submit the same value.
        subscribeButton.setOnClickListener(v -> submitEmail(emailField.getText().toString(), errorView, subscribeButton, emailField, confirmationText, offerIcon, dingIcon));
    }

    public void animateOnce(BandViewHolder holder) {
        if (!subscribed) {
            subscribed = true;
            animateOffer(holder.offerIcon, holder.dingIcon);
        }
    }

    /**
     * Over 6000 ms the icon rises 50 px by 41% (about 2460 ms), drops to +50 px by 92% (about 5520
     * ms) and returns to 0 at the end. Meanwhile the rotation swings to +45°, -45° and +45° at
     * each quarter (every 1500 ms) and then back to 0°. Each keyframe's interpolator shapes the
     * interval that ends at that keyframe.
     */
    public void animateOffer(View offerIcon, View dingIcon) {
        // create keyframes:
        Keyframe kf0 = Keyframe.ofFloat(.0f, .0f);
        Keyframe kf1 = Keyframe.ofFloat(0.41f, -50f);
        kf1.setInterpolator( new AnticipateOvershootInterpolator());
        Keyframe kf2 = Keyframe.ofFloat(0.92f, 50f);
        kf2.setInterpolator( new BounceInterpolator());
        Keyframe kf3 = Keyframe.ofFloat(1f, .0f);
        kf3.setInterpolator( new FastOutSlowInInterpolator());

        PropertyValuesHolder pvhRotation = PropertyValuesHolder.ofKeyframe("translationY", kf0, kf1, kf2, kf3);
        PropertyValuesHolder pvhRotation2 = PropertyValuesHolder.ofKeyframe("rotation",
                Keyframe.ofFloat(0f, .0f),
                Keyframe.ofFloat(.25f, 45f),
                Keyframe.ofFloat(.50f, -45f),
                Keyframe.ofFloat(.75f, 45f),
                Keyframe.ofFloat(1f, .0f));
        ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(offerIcon, pvhRotation, pvhRotation2);
        anim.setDuration(6000);
        // The ding icon is hidden while the offer icon moves and is revealed only when the
        // animation finishes.
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                //show ding
                AnimationUtils.showView(dingIcon);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                AnimationUtils.hideView(dingIcon);
            }
        });
        anim.start();
    }

    public final void submitEmail(String email, View errorView, Button subscribeButton, View emailField, View confirmationText, View offerIcon, View dingIcon) {
        // The text is matched exactly as typed, without trimming, so an address with surrounding
        // spaces counts as invalid and shows the error.
        if (Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            //Post the subscription and animate the offer icon
            MainApplication.eventBus.addJobInBackground(new DealsEmailSubscriptionJob(email.toString()));
            animateOffer(offerIcon, dingIcon);
            //Remove email field, error field
            AnimationUtils.hideView(errorView, emailField);
            if (buttonText != null) {
                AnimationUtils.changeText(subscribeButton, buttonText);
                // Replacing the click listener means later clicks no longer resubmit the email;
                // they only notify the listener, when one was given.
                subscribeButton.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onSubscribe();
                    }
                });
            } else {
                AnimationUtils.hideView(subscribeButton);
            }
            AnimationUtils.showView(confirmationText);
            CoreApplication.instance.trackEvent(EventTracker.AnalyticsEvent.MARKET_ACTION_BAND, "Band type", bandType);
        } else {
            AnimationUtils.showView(errorView);
        }
    }

    public void logBandShown(int position) {
        CoreApplication.instance.trackEvent(EventTracker.AnalyticsEvent.MARKET_SHOW_BAND, "Band type", bandType, "Position of the band", position);
    }

    /**
     * @return true if the band should be shown; when a position is given, the show action is also tracked
     */
    public boolean showIfEligible(Integer position) {
        // Stays false unless every step succeeds, so a config value other than 1, an unsuccessful
        // response, no entry with type id 8, or any exception all hide the band.
        boolean show = false;
        try {
            if (RemoteConfigManager.getInstance().getLongValue(RemoteConfigKey.offer_subscribe_module) == 1) {
                // execute() runs the request synchronously on the calling thread and blocks until
                // it returns.
                Response<List<Notification>> response = ApiClient.getInstance().getGoRestInterface().getUserNotificationsSettings(CoreApplication.getCurrentUserId()).execute();
                if (response.isSuccessful()) {
                    for (Notification noti : response.body()) {
                        // The first entry with type id 8 decides: the band shows only when that
                        // entry does not deliver email, so isDeliverEmail false gives show true.
                        if (noti.getTypeId() == 8) {
                            show = !noti.isDeliverEmail();
                            break;
                        }
                    }
                }
            }
            // A null position checks eligibility without logging a band-shown event.
            if (show && position != null) {
                logBandShown(position);
            }
        } catch (Exception e) {
        }
        return show;
    }

    /**
     * Looks up the band's views once by id; findViewById returns null for any id missing from the
     * inflated layout.
     */
    public static class BandViewHolder extends RecyclerView.ViewHolder {

        public final EditText emailField;
        public final Button subscribeButton;
        public final View errorView;
        public final ImageView offerIcon;
        public final ImageView dingIcon;
        public final TextView confirmationText;

        public BandViewHolder(View v) {
            super(v);
            emailField = v.findViewById(R.id.user_email);
            subscribeButton = v.findViewById(R.id.subscribe_button);
            errorView = v.findViewById(R.id.email_error);
            offerIcon = v.findViewById(R.id.offer_icon);
            dingIcon = v.findViewById(R.id.ding);
            ImageView emailFront = v.findViewById(R.id.envelope_front);
            ImageView emailBack = v.findViewById(R.id.envelope_back);
            confirmationText = v.findViewById(R.id.confirmation);
        }
    }

    /**
     * Called only when buttonText is non-null and the relabelled button is clicked after a
     * successful submit.
     */
    public interface OfferListener {
        void onSubscribe();
    }
}
