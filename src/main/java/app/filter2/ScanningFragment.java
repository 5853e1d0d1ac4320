/*
 * Shows the label photo from the host activity, lets the user use, retake or discard it, and then
 * drives a timed progress display until the scan is matched or handed off. onCreate loads the user
 * vintage from the local database using the id in the arguments, and onViewCreated loads the
 * preview image. startScanning then marks the scan offline, goes to the label screen for an
 * unfinished or failed status, or shrinks the preview and starts a chain of step timers that flip
 * progress texts. Match results arrive through EventBus while the fragment is started;
 * updateMatchState, also run on each resume, moves on to wine or label details once scanning is
 * on. The hosting activity must implement ScanHost, because it is cast to it.
 */
package app.filter2;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;
import android.widget.ViewFlipper;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;

import com.android.vivino.MainApplication;
import com.android.soltator.databasemanager.othermodels.MatchStatus;
import com.android.soltator.databasemanager.othermodels.UploadStatus;
import com.android.soltator.databasemanager.vivinomodels.UserVintage;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.soltator.android.CoreApplication;
import com.soltator.android.camera.R;
import com.soltator.android.models.VCPromoCoupon;

import app.animation.AnimationUtil;
import app.config.RemoteConfigManager;
import app.core.AnalyticsEvents;
import app.db.WineDatabaseHelper;
import app.helpers.CommonHelpers;
import app.jobs.LabelScanDeleteJob;
import app.model.holder.IdFlag;
import app.model.holder.LabelScanBundle;
import app.model.holder.UserVintageChangedEvent;
import app.model.holder.LabelScanFailedEvent;
import app.model.holder.ScanIntent;
import app.model.holder.StartVintageForResultEvent;
import app.model.holder.UserVintageDeletedEvent;
import app.model.holder.UserVintageHolder;
import app.network.util.NetworkUtils;
import app.tracking.EventTracker;

import com.google.firebase.database.DatabaseReference;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.DaoException;

public class ScanningFragment extends Fragment {
    public static final String TAG = ScanningFragment.class.getSimpleName();
    private static final String ARGUMENT_WINE_ID = "wine_id";
    private static final String ARGUMENT_ACCEPTED = "accepted";
    private static final String ARGUMENT_UPLOAD = "upload";
    public UserVintage userVintage;
    public ViewAnimator rightActionAnimator;
    public ViewAnimator cameraButtonFlipper;
    public RelativeLayout previewLayout;
    public ImageView scanningFrameImage;
    public ViewFlipper scanningViewFlipper;
    public ViewFlipper previewTextFlipper;
    public View retakeButton;
    public ImageView useButton;
    public ImageView cancelButton;
    public TextView clippyText;
    public ImageView stepIndicator;
    public ProgressBar uploadProgressBar;
    public Animation inAnimation;
    public Animation outAnimation;
    public CountDownTimer stepTimer;
    /**
     * Position in the current step sequence; set to 0 when progress starts and incremented on each
     * advance call, so it selects which timer runs next.
     */
    public int stepIndex = 0;

    /**
     * Set in onStart; onStop subtracts it from the current time and stores the elapsed
     * milliseconds as the progress screen shown time attribute.
     */
    public long startTime;

    /**
     * Target scale of the preview when scanning starts: 0.55 shrinks width and height to 55
     * percent.
     */
    public float shrinkScale = 0.55f;
    /**
     * Written by PromoCouponCallback and passed on in StartVintageForResultEvent; stays null when
     * no coupon was found.
     */
    public VCPromoCoupon promoCoupon;
    /**
     * Set to true by startScanning after its null check and cleared by retake; updateMatchState
     * and both step sequences do nothing while it is false.
     */
    public boolean scanning;
    /**
     * Read from the upload argument in onCreate; it only changes the offline branch of
     * startScanning.
     */
    public boolean uploadMode;

    /**
     * Only the local id is stored, so onCreate reloads the vintage from the database. The scanning
     * flag, stored as accepted, makes onViewCreated start scanning at once; when it is false the
     * root view starts fully transparent.
     */
    public static ScanningFragment newInstance(UserVintage uv, boolean scanning, boolean upload) {
        ScanningFragment fragment = new ScanningFragment();
        Bundle args = new Bundle();
        args.putLong(ARGUMENT_WINE_ID, uv.getLocal_id());
        args.putBoolean(ARGUMENT_ACCEPTED, scanning);
        args.putBoolean(ARGUMENT_UPLOAD, upload);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Deletes the vintage and its label scan and posts a UserVintageDeletedEvent with the old local id.
     * Any failure is swallowed, but the field is still cleared, so later calls do nothing.
     */
    public void discardVintage() {
        if (this.userVintage != null) {
            try {
                // Refreshing first means the label scan lookup and the delete act on the stored
                // row; any exception here skips the rest, including the event.
                this.userVintage.refresh();
                if (this.userVintage.getLabelScan() != null) {
                    // The label scan is removed by a background job, not on the calling thread.
                    MainApplication.eventBus.addJobInBackground(new LabelScanDeleteJob(this.userVintage.getLabelScan()));
                }
                this.userVintage.delete();
                EventBus.getDefault().post(new UserVintageDeletedEvent(this.userVintage.getLocal_id()));
            } catch (Exception ignored) {
                ;
            }

            this.userVintage = null;
        }

    }

    public void hidePreview() {
        this.previewTextFlipper.setVisibility(View.GONE);
        this.uploadProgressBar.setVisibility(View.GONE);
    }

    /**
     * Logs the retake with the last recorded match status. It then disables the retake button and
     * drops its listener so a second tap cannot run this again, and clears scanning so pending
     * step chains and match updates stop advancing. Finally it deletes the vintage and calls the
     * host's onRetake.
     */
    public final void retake() {
        AnalyticsEvents.logCameraFlowRetake();
        CoreApplication.instance.trackEvent(EventTracker.AnalyticsEvent.CAMERA_FLOW_ANALYZING_FEEDBACK_RETAKE,
                new Serializable[]{"API - Match status", AnalyticsEvents.attributes.get("API - Match status")});

        AnalyticsEvents.attributes.put("Retake", "true");
        retakeButton.setEnabled(false);
        retakeButton.setOnClickListener(null);
        scanning = false;
        this.discardVintage();
        ((ScanningFragment.ScanHost) getActivity()).onRetake();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Chooses the layout by aspect ratio: a 1920 by 1080 screen (ratio 1.78) gets
        // scanning_activity, while a 1280 by 1024 screen (ratio 1.25) gets scanning_activity43.
        int id = (float) metrics.heightPixels / metrics.widthPixels > 1.3333333333333333 ? R.layout.scanning_activity : R.layout.scanning_activity43;
        View root = inflater.inflate(id, container, false);

        clippyText = root.findViewById(R.id.clippy);
        rightActionAnimator = root.findViewById(R.id.right_action_animator);

        previewLayout = root.findViewById(R.id.previewLayout);
        // These views are looked up under previewLayout, so both layouts must nest them inside it.
        scanningFrameImage = previewLayout.findViewById(R.id.scanningframeImage);
        scanningViewFlipper = previewLayout.findViewById(R.id.scanningview_flipper);
        previewTextFlipper = previewLayout.findViewById(R.id.previewtxt_viewFlipper);
        stepIndicator = previewLayout.findViewById(R.id.scanStep_img_indicator);
        uploadProgressBar = previewLayout.findViewById(R.id.imageUploadingBar);

        RelativeLayout bottomBar = root.findViewById(R.id.bottom_bar);
        cameraButtonFlipper = root.findViewById(R.id.camerabtn_view_flipper);

        retakeButton = cameraButtonFlipper.findViewById(R.id.cameraRetakeBtn);
        retakeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                retake();
            }
        });

        useButton = root.findViewById(R.id.cameraUseButton);
        useButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startScanning();
            }
        });

        cancelButton = root.findViewById(R.id.cameraCancelButton);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AnalyticsEvents.logCameraFlowDiscard();
                discardVintage();
                getActivity().supportFinishAfterTransition();
            }
        });

        // Without the accepted flag the whole view starts fully transparent.
        if (!getArguments().getBoolean(ARGUMENT_ACCEPTED, false)) {
            root.setAlpha(0F);
        }

        // Fixed starting children for the two animators; the indexes depend on the child order in
        // the layouts.
        rightActionAnimator.setDisplayedChild(2);
        cameraButtonFlipper.setDisplayedChild(1);

        return root;
    }

    // Feedback result: open the wine when matched, otherwise re-check the match state
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IdFlag sourceClass) {
        String feedbackMessage = "Feedback sent called in ScanningActivity: " + sourceClass.id;
        String matchedMessage = "matched: " + sourceClass.flag;
        // A true flag means a match: the current vintage is posted before leaving for wine
        // details.
        if (sourceClass.flag) {
            EventBus.getDefault().post(new UserVintageHolder(userVintage));
            openWineDetails();
        } else {
            updateMatchState();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-checks the match status held by the vintage's label scan on every resume, because
        // events are not received while the fragment is stopped.
        updateMatchState();
    }

    @Override
    public void onStart() {
        super.onStart();
        startTime = System.currentTimeMillis();
        // Registration lasts from onStart to onStop, so both @Subscribe handlers only run while
        // the fragment is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        // Cancelling the pending step timer ends the progress chain; nothing in onStart or
        // onResume starts it again.
        if (stepTimer != null) {
            stepTimer.cancel();
            stepTimer = null;
        }

        long duration = System.currentTimeMillis() - startTime;
        AnalyticsEvents.attributes.put("Progress screen shown time", String.valueOf(duration));
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Throws ClassCastException if the activity does not implement ScanHost.
        ScanningFragment.ScanHost activityCallback = (ScanningFragment.ScanHost) getActivity();

        File file = activityCallback.getFile();
        // A file from the host takes priority. Posting to the image view defers the load until the
        // view is attached.
        if (file != null) {
            scanningFrameImage.post(new ScanImageLoader(this, file, activityCallback));
        } else if (userVintage != null) {
            Uri uri = userVintage.getLabelScan().getWineImage().getVariation_large();
            if (uri != null) {
                RequestCreator request = Picasso.get().load(uri);
                request.noFade();
                request.fit();
                request.into(scanningFrameImage, new ImageLoadCallback(this,
                        activityCallback));
            }
        }

        setRetakeEnabled(true);
        // Tapping the preview starts scanning, the same as the use button.
        scanningFrameImage.setOnClickListener(new UseClickListener(this));

        // The animation fields outlive the view, so they are created once and reused when the view
        // is recreated.
        if (inAnimation == null) {
            inAnimation = AnimationUtil.fadeIn(350, new LinearInterpolator());
            inAnimation.setFillAfter(true);
        }
        if (outAnimation == null) {
            outAnimation = AnimationUtil.fadeOut(350, new LinearInterpolator());
            outAnimation.setInterpolator(new LinearInterpolator());
            outAnimation.setDuration(350);
        }

        previewTextFlipper.setInAnimation(inAnimation);
        previewTextFlipper.setOutAnimation(outAnimation);

        // With the accepted flag set, scanning starts at once without waiting for a tap.
        if (getArguments().getBoolean(ARGUMENT_ACCEPTED, false)) {
            startScanning();
        }
    }

    /**
     * Acts only while scanning and once the label scan has a match status: Matched plays the
     * matched animation, and any other status goes to label details. Runs on resume and when a
     * feedback event has a false flag.
     */
    public void updateMatchState() {
        if (userVintage != null) {
            if (userVintage.getLabelScan().getMatch_status() != null && scanning) {
                if (userVintage.getLabelScan().getMatch_status() == MatchStatus.Matched) {
                    showMatchedAnimation();
                } else {
                    openLabelDetails();
                }
            }
        }
    }

    /**
     * Slides the scanning flipper back one child, replaces the status texts with the done message,
     * shows a checkmark, and schedules wine details.
     */
    public final void showMatchedAnimation() {
        scanningViewFlipper.setInAnimation(AnimationUtils.loadAnimation(getContext(),
                R.anim.right_in));
        scanningViewFlipper.setOutAnimation(AnimationUtils.loadAnimation(getContext(),
                R.anim.left_out));
        if (scanningViewFlipper != null) {
            scanningViewFlipper.showPrevious();
        }
        TextView txtIndicate = getView().findViewById(R.id.noconnection_indicator_txt);
        txtIndicate.setText(
                getString(R.string.voila)
        );
        txtIndicate.setVisibility(View.VISIBLE);
        ((TextView) getView().findViewById(R.id.noconnection_txt)).setText("");
        stepIndicator.setVisibility(View.VISIBLE);
        stepIndicator.setImageResource(R.drawable.checkmark);

        // openWineDetails runs 1000 ms later, so the checkmark stays on screen for that second
        // before the host activity is finished.
        stepIndicator.postDelayed(new Runnable() {
            @Override
            public void run() {
                ScanningFragment.this.openWineDetails();
            }
        }, 1000L);
    }

    /**
     * A failed label scan always goes to label details, whether or not scanning has started.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LabelScanFailedEvent labelScanFailed) {
        openLabelDetails();
    }

    /**
     * Builds an intent with the label and vintage local ids, the host intent's fromsendto extra,
     * and a scene transition that shares the preview image as EXTRA_IMAGE. It posts these as a
     * ScanIntent for a subscriber to start; it does not finish the host activity.
     */
    public final void openLabelDetails() {
        Intent intent = new Intent();
        intent.putExtra("local_label_id", userVintage.getLabelScan().getLocal_id());
        intent.putExtra("LOCAL_USER_VINTAGE_ID", userVintage.getLocal_id());
        intent.putExtra("fromsendto", getActivity().getIntent().getBooleanExtra("fromsendto", false));
        String width = "width:" + scanningFrameImage.getMeasuredWidth();
        ArrayList<Pair<View, String>> sharedElementList = new ArrayList<>();
        sharedElementList.add(new Pair<View, String>(scanningFrameImage, "EXTRA_IMAGE"));
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                getActivity(), sharedElementList.toArray(new Pair[sharedElementList.size()]));
        EventBus.getDefault().post(new ScanIntent(intent, options.toBundle(), userVintage.getLabelScan()));
    }

    /**
     * Refreshes the vintage, then posts StartVintageForResultEvent when it has both a row id and a
     * vintage id, otherwise a LabelScanBundle. Exceptions are only logged. The host activity is
     * finished whenever it still exists, even if the vintage was null or the post failed.
     */
    public void openWineDetails() {
        try {
            if (userVintage != null) {
                userVintage.refresh();
                if (userVintage.getId() != null && userVintage.getVintage_id() != null) {
                    EventBus.getDefault().post(new StartVintageForResultEvent(getActivity(), userVintage, userVintage.getVintage_id(),
                            userVintage.getLabelScan().getId(), scanningFrameImage, null, false, null,
                            true, promoCoupon));
                } else {
                    EventBus.getDefault().post(new LabelScanBundle(userVintage.getLabelScan(), userVintage, scanningFrameImage, null));
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Exception: ", e);
        }

        // This can run from a delayed post after the fragment is detached, and then there is no
        // activity to finish.
        if (getActivity() == null) {
            return;
        }

        getActivity().supportFinishAfterTransition();
    }

    /**
     * Runs from the use button, a tap on the preview, or the accepted argument. It blocks further
     * taps, turns scanning on, and refreshes the vintage and its label scan. It then takes one of
     * three paths: offline handling, label details for an unfinished or failed status, or the
     * shrink animation with the progress steps.
     */
    public final void startScanning() {
        if (userVintage == null) {
            return;
        }

        // Records that a scan has been started; the preference is written only while it is still
        // false.
        if (!MainApplication.getPreferences().getBoolean(
                "first_scan", false)) {

            CommonHelpers.putBooleanPref("first_scan", true);
        }

        // Disabling the button and removing its listener keeps a second tap from running this
        // again.
        useButton.setEnabled(false);

        useButton.setOnClickListener(null);
        scanning = true;
        if (scanningFrameImage != null) {
            scanningFrameImage.setEnabled(false);
            scanningFrameImage.setClickable(false);
        }

        // If the refresh throws, the method ends here with scanning on and the buttons disabled,
        // and nothing navigates.
        try {
            userVintage.refresh();
        } catch (DaoException e) {
            Log.e(TAG, "DaoException: " + e);
            return;
        }

        MatchStatus matchStatus = null;
        UploadStatus uploadStatus = null;
        // Both statuses stay null without a label scan; when online, null matches none of the
        // listed statuses, so it reaches the progress branch.
        if (userVintage.getLabelScan() != null) {
            userVintage.getLabelScan().refresh();
            matchStatus = userVintage.getLabelScan().getMatch_status();
            uploadStatus = userVintage.getLabelScan().getUpload_status();
        }

        String msg = "Label Status: " + matchStatus;
        // The Offline status is written to the label scan and saved before any navigation.
        if (!NetworkUtils.isConnected()) {
            userVintage.getLabelScan().setMatch_status(MatchStatus.Offline);
            userVintage.getLabelScan().update();

            // Offline scan in upload mode: open the label screen directly
            if (uploadMode) {
                // The shared elements are the host's fab, if it has one, and the preview image; a
                // transition is used only when both are present.
                ArrayList<Pair<View, String>> sharedElementList = new ArrayList<>();
                if (getActivity() != null) {
                    if (getActivity().findViewById(R.id.fab) != null) {
                        View sharedFab = getActivity().findViewById(R.id.fab);
                        sharedElementList.add(new Pair<View, String>(sharedFab, "FAB"));
                    }

                    if (scanningFrameImage != null) {
                        sharedElementList.add(new Pair<View, String>(scanningFrameImage, "SHARED_ELEMENT"));
                    }

                    Intent wd = new Intent();
                    wd.setClassName(getActivity(), "com.android.vivino.winedetails.NonVintageLabelActivity");
                    ActivityOptionsCompat options = null;
                    if (sharedElementList.size() > 1) {
                        options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(),
                                sharedElementList.toArray(new Pair[sharedElementList.size()]));
                    }
                    wd.putExtra("local_label_id", userVintage.getLabelScan().getLocal_id());
                    if (userVintage != null) {
                        wd.putExtra("LOCAL_USER_VINTAGE_ID", userVintage.getLocal_id());
                    }
                    // A shared-element start needs both the options and API 22 or later; otherwise
                    // the activity starts without a transition.
                    if (options != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                        wd.putExtra("arg_has_shared_element", true);
                        ContextCompat.startActivity(getActivity(), wd, options.toBundle());
                    } else {
                        getActivity().startActivity(wd);
                    }
                }
            }
            // Runs in both offline cases; it posts the wine or label event and finishes the host,
            // so in upload mode the label activity has already been started.
            openWineDetails();

        } else if (MatchStatus.NotFound.equals(matchStatus)
                || MatchStatus.InProgress.equals(matchStatus)
                || MatchStatus.NotWine.equals(matchStatus)
                || MatchStatus.Unusable.equals(matchStatus)
                || MatchStatus.Analyzing.equals(matchStatus)
                || MatchStatus.None.equals(matchStatus)
                || MatchStatus.Failed.equals(matchStatus)
                || MatchStatus.UnusableBlurry.equals(matchStatus)
                || MatchStatus.UnusableDark.equals(matchStatus)
                || UploadStatus.Failed.equals(uploadStatus)) {

            // Reached for a not-found, in-progress, analyzing, none, failed, not-wine or unusable
            // match status, or for a failed upload.
            openLabelDetails();
        } else {
            AnalyticsEvents.logCameraFlowContinue();

            int screenWidth = getResources().getDisplayMetrics().widthPixels;
            int scanningHeight = scanningFrameImage.getMeasuredHeight();
            // Shrinks the preview to shrinkScale around a pivot at half the screen width and a
            // quarter of the preview height; for example, a 1080 wide screen and a 1600 high
            // preview give the pivot (540, 400).
            ScaleAnimation translateScaling = new ScaleAnimation(1.0F,
                    this.shrinkScale,
                    1.0F,
                    this.shrinkScale,
                    screenWidth / 2.0F,
                    (int) (scanningHeight / 4.0F));
            translateScaling.setDuration(350L);

            // Lifts the preview 80 pixels while it shrinks; the true argument shares one
            // interpolator across the set, and fillAfter keeps the final shrunken position.
            Animation translateUp = new TranslateAnimation(0.0F, 0.0F, 0.0F, -80.0F);
            AnimationSet animationSet = new AnimationSet(true);
            animationSet.addAnimation(translateScaling);
            animationSet.addAnimation(translateUp);
            animationSet.setFillAfter(true);

            // Look up a promo coupon for the user's country to show in the hint bubble
            if (MainApplication.isShopLaunchedInCountry()) {
                String country = CommonHelpers.getStringPref("pref_key_country", null);
                if (country != null) {
                    // The path uses the stored country code, so country FR reads
                    // vc_promo_coupon/FR.
                    DatabaseReference apiCall = RemoteConfigManager.getInstance().getReference("vc_promo_coupon/" + country);
                    if (apiCall != null) {
                        apiCall.addListenerForSingleValueEvent(new PromoCouponCallback(this, animationSet));
                    }
                }
            }

            scanningFrameImage.startAnimation(animationSet);

            String width = "width:" + scanningFrameImage.getMeasuredWidth();
            useButton.setEnabled(false);
            retakeButton.setEnabled(false);

            // Starts the progress display: the step index restarts at 0, the progress texts and
            // bar are shown and the checkmark is hidden.
            if (userVintage != null) {
                userVintage.refresh();
                this.stepIndex = 0;

                this.stepIndicator.setVisibility(View.GONE);
                this.previewTextFlipper.setVisibility(View.VISIBLE);
                this.uploadProgressBar.setVisibility(View.VISIBLE);
                this.useButton.setVisibility(View.VISIBLE);
                if (this.inAnimation == null) {
                    this.inAnimation = AnimationUtil.fadeIn(350, new LinearInterpolator());
                    this.inAnimation.setFillAfter(true);
                }

                // Picks the sequence from the stored status: Matched finishes at once through the
                // matched animation, a completed upload runs the upload steps, and anything else
                // runs the match steps.
                if (this.userVintage.getLabelScan() != null) {
                    if (MatchStatus.Matched == this.userVintage.getLabelScan().getMatch_status()) {
                        showMatchedAnimation();
                    } else if (UploadStatus.Completed == this.userVintage.getLabelScan().getUpload_status()) {
                        advanceUploadSteps(true);
                    } else {
                        advanceMatchSteps(true);
                    }
                }

                EventBus.getDefault().post(new UserVintageChangedEvent(userVintage.getLocal_id()));
            }
            EventBus.getDefault().post(new UserVintageHolder(userVintage));
        }
        // This event is also posted at the end of the progress branch, so that branch emits
        // UserVintageChangedEvent twice. It assumes userVintage is non-null, which holds unless it was cleared
        // during the calls above.
        EventBus.getDefault().post(new UserVintageChangedEvent(userVintage.getLocal_id()));
    }

    public final void setRetakeEnabled(boolean first_scan) {
        if (first_scan) {
            this.retakeButton.setEnabled(true);
        } else {
            this.retakeButton.setEnabled(false);
        }
    }

    /**
     * Each call starts the timer for the current index and then increments stepIndex;
     * StepTimer.onFinish calls back here, so the steps form a chain. Indexes 0 to 6 show texts 5
     * to 11 after 1 s, 3 s and then 5 s each. At index 7 no timer starts and the chain stops. A
     * false mainThread argument does nothing.
     */
    public final void advanceUploadSteps(boolean mainThread) {
        if (!this.scanning) {
            return;
        }

        if (mainThread) {
            if (this.stepIndex == 0) {
                startStepTimer(1000, 5);
            } else if (this.stepIndex == 1) {
                startStepTimer(3000, 6);
            } else if (this.stepIndex == 2) {
                startStepTimer(5000, 7);
            } else if (this.stepIndex == 3) {
                startStepTimer(5000, 8);
            } else if (this.stepIndex == 4) {
                startStepTimer(5000, 9);
            } else if (this.stepIndex == 5) {
                startStepTimer(5000, 10);
            } else if (this.stepIndex == 6) {
                startStepTimer(5000, 11);
            }
            this.stepIndex = this.stepIndex + 1;
        }
    }

    /**
     * Indexes 0 to 3 show texts 1 to 4 after 1, 3, 5 and 5 seconds, and then the chain stops.
     * StepTimer checks the upload status on every finish, so a chain can switch to the upload
     * steps midway with stepIndex carried over; for example, at index 2 the next upload step shows
     * text 7 after 5 s.
     */
    public final void advanceMatchSteps(boolean mainThread) {
        if (!this.scanning) {
            return;
        }

        if (mainThread) {
            if (this.stepIndex == 0) {
                startStepTimer(1000, 1);
            } else if (this.stepIndex == 1) {
                startStepTimer(3000, 2);
            } else if (this.stepIndex == 2) {
                startStepTimer(5000, 3);
            } else if (this.stepIndex == 3) {
                startStepTimer(5000, 4);
            }
            this.stepIndex += 1;
        }
    }

    // Shows the given preview text child once the countdown ends
    public final void startStepTimer(int countDownDuration, int targetChild) {
        // The field holds only the latest timer, which is the one onStop cancels; onTick is empty,
        // so only onFinish matters.
        stepTimer = new StepTimer(this, countDownDuration, countDownDuration, targetChild);
        stepTimer.start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        long now = new Date().getTime() / 1000;
        Bundle args = getArguments();
        // If no vintage is loaded, the field stays null and startScanning returns early.
        userVintage = WineDatabaseHelper.getUserVintageDao().load(args.getLong(ARGUMENT_WINE_ID));
        uploadMode = args.getBoolean(ARGUMENT_UPLOAD);
    }

    /**
     * Implemented by the hosting activity: getFile supplies the photo or null, onRetake follows a
     * retake that discarded the vintage, and onPreviewReady follows each finished preview load,
     * whether or not it succeeded.
     */
    public interface ScanHost {
        File getFile();

        void onRetake();

        void onPreviewReady();
    }
}
