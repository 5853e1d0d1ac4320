/*
 * Fragment for the camera on a retake. onCreate builds the presenter and finds the sensors, and
 * onCreateView picks a layout by screen ratio and builds the CameraController on it. onResume then
 * registers the sensors and syncs the flash box, and onPause undoes the registration. The
 * controller calls back into onCaptureStart, onCaptureStop, onPhotoSaved and onRetake. A click on
 * capture fires takePicture and posts CaptureClickEvent. The finished file is posted with
 * galleryRequested as a FileFlagPair. cameraController, galleryRequested, introShown and the two
 * timestamps are the state shared across these calls. Analytics attributes are collected during
 * capture start and save.
 */
package app.camera.capture;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ViewAnimator;

import androidx.fragment.app.Fragment;

import app.core.AnalyticsEvents;
import app.callbacks2.CameraCallbacks;
import app.model.holder.CaptureClickEvent;
import app.model.holder.CaptureStartedEvent;
import app.model.holder.FileFlagPair;
import app.tracking.EventTracker.AnalyticsEvent;
import app.animation.AnimationUtil;

import lib.camera.core.preview.CameraController;
import org.greenrobot.eventbus.EventBus;

import com.soltator.android.CoreApplication;
import com.soltator.android.camera.R;

import java.io.File;
import java.util.List;

/**
 * Camera screen for a retake: runs the preview, capture, flash toggle and sensor forwarding, and
 * posts results as events.
 */
public class RetakeCameraFragment extends Fragment implements View.OnClickListener, CameraViewCallbacks, CameraCallbacks {

    public static final String TAG = RetakeCameraFragment.class.getSimpleName();
    /**
     * Built in onCreate with this fragment as its callback target. onCreateView hands it to the
     * CameraController. onResume sets its capture mode and onDestroy its flash preference.
     */
    public PreferenceCameraController presenter;
    /**
     * False for each new fragment instance, so the intro animation runs once per instance.
     */
    public boolean introShown = false;
    /**
     * Set in onCreateView and read in onCaptureStart for the initialization time.
     */
    public long startTime;
    public View flashOverlay;
    public CameraController cameraController;
    public ImageView captureButton;
    public ImageView galleryButton;
    public CheckBox flashButton;
    public View bottomBar;

    public ViewAnimator buttonFlipper;
    public View guideView;

    public SensorManager sensorManager;
    public Sensor accelerometer;
    public Sensor magnetometer;
    /**
     * Sensor events go straight to cameraController, so it must exist before onResume registers
     * this listener.
     */
    public SensorEventListener accelerometerListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            cameraController.onAccelerometerChanged(event);
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };
    /**
     * Forwards magnetic readings the same way, so it has the same need for cameraController.
     */
    public SensorEventListener magnetometerListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            cameraController.onMagneticChanged(event);
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    /**
     * Set on the capture click and read in onPhotoSaved for the capture time.
     */
    public long captureStartTime;
    /**
     * Can only become true after a capture click, because galleryButton stays disabled until then.
     */
    public boolean galleryRequested;

    @Override
    public void onCaptureStart() {
        // Posts an event before any timing or setup below runs.
        EventBus.getDefault().post(new CaptureStartedEvent());

        // Time since onCreateView set startTime.
        long timeTaken = System.currentTimeMillis() - startTime;
        // A retake runs this again and puts new values under the same keys.
        AnalyticsEvents.attributes.put("Initialization time", String.valueOf(timeTaken));
        // getView() is assumed non-null here; this callback must only arrive while the view
        // exists.
        View preview = getView().findViewById(R.id.camera_preview);
        // Measured sizes are 0 if the preview has not been laid out yet.
        AnalyticsEvents.attributes.put("Settings - Preview width", String.valueOf(preview.getMeasuredWidth()));
        AnalyticsEvents.attributes.put("Settings - Preview height", String.valueOf(preview.getMeasuredHeight()));
        AnalyticsEvents.attributes.put("Settings - Focus mode", cameraController.getFocusMode());
        AnalyticsEvents.attributes.put("Settings - Flash", cameraController.getFlashMode());
        // Always recorded as "false"; nothing here forces focus.
        AnalyticsEvents.attributes.put("Settings - Focus forced", "false");

        resetControls();
        // Child 0 of the flipper holds the capture controls. It is shown and slid in over 200 ms.
        buttonFlipper.setDisplayedChild(0);
        AnimationUtil.slide(buttonFlipper, AnimationUtil.SlideDirection.RIGHT_LEFT, 200);

        // The frame and flash intro runs once per fragment instance; later retakes only reset
        // controls and slide the buttons in.
        if (!introShown) {
            introShown = true;

            // On devices without flash, the button is neither enabled nor shown here.
            if (cameraController.isFlashSupported()) {
                flashButton.setEnabled(true);
                flashButton.setVisibility(View.VISIBLE);
                flashButton.setOnCheckedChangeListener(flashListener);
            }

            // The fade is attached now and started after the frame animations, so all five start
            // together.
            Animation aFadeAnim = AnimationUtil.createFadeAnimation(350, 0);
            flashButton.setAnimation(aFadeAnim);

            if (getView() != null) {
                // The popup is hidden only when this layout contains it.
                RelativeLayout winelist = (RelativeLayout) getView().findViewById(R.id.winelistpopuplayout);
                if (winelist != null)
                    winelist.setVisibility(View.GONE);
            }

            View outerView = getView().findViewById(R.id.frame_outer_view_label);
            View lineView = getView().findViewById(R.id.frame_line_view_label);
            View topBlendView = getView().findViewById(R.id.frame_top_blend);
            View bottomBlendView = getView().findViewById(R.id.frame_bottom_blend);

            View previewView = getView().findViewById(R.id.camera_preview);
            // Read once, so the frame and blend animations all use the same height.
            int previewViewMeasuredHeight = previewView.getMeasuredHeight();

            // Both frame views shrink from the full preview height to 1 pixel, keeping their
            // widths.
            ResizeAnimation a1 = new ResizeAnimation(outerView, outerView.getLayoutParams().width, 1, outerView.getLayoutParams().width, previewViewMeasuredHeight);
            ResizeAnimation a2 = new ResizeAnimation(lineView, lineView.getLayoutParams().width, 1, lineView.getLayoutParams().width, previewViewMeasuredHeight);

            a1.setDuration(350);
            a2.setDuration(350);

            // Half the preview height, truncated; for a 1001 px preview each blend grows to 500
            // px.
            float bh = (int) (previewViewMeasuredHeight / 2.0);

            // Blend views grow from 0 to half the preview height, in the same 350 ms as the frame
            // views.
            ResizeAnimation a3 = new ResizeAnimation(topBlendView, topBlendView.getLayoutParams().width, bh, topBlendView.getLayoutParams().width, 0);
            ResizeAnimation a4 = new ResizeAnimation(bottomBlendView, bottomBlendView.getLayoutParams().width, bh, bottomBlendView.getLayoutParams().width, 0);

            a3.setDuration(350);
            a4.setDuration(350);

            // All four resizes last 350 ms and start together, so they end together.
            outerView.startAnimation(a1);
            lineView.startAnimation(a2);
            topBlendView.startAnimation(a3);
            bottomBlendView.startAnimation(a4);

            flashButton.startAnimation(aFadeAnim);
        }
    }

    @Override
    public void onCaptureStop() {
        // Alpha is animated to 1 and the overlay hidden at the end; alpha is never reset here, so
        // later runs start at 1.
        flashOverlay.animate().alpha(1).setDuration(50).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The overlay is shown when the 50 ms alpha animation starts, then removed when it
                // ends.
                flashOverlay.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                flashOverlay.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void showCaptureButtons() {
        // Flash visibility is set before resetControls, which also re-enables the box and clears
        // galleryRequested.
        if (cameraController.isFlashSupported()) {
            flashButton.setVisibility(View.VISIBLE);
        }

        resetControls();
    }

    /**
     * Reattached in resetControls and onResume, after onResume briefly detaches it to set the
     * checked state.
     */
    public CompoundButton.OnCheckedChangeListener flashListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Torch is preferred over flash_on; with neither supported, or a null list, checking
            // the box changes nothing.
            if (isChecked) {

                // The mode strings are matched against the controller's list exactly as written.
                List<String> supportedFlashModes = cameraController.supportedFlashModes;
                if (supportedFlashModes != null) {
                    if (supportedFlashModes.contains("flash_torch")) {
                        cameraController.setFlashMode("flash_torch");
                    } else if (supportedFlashModes.contains("flash_on")) {
                        cameraController.setFlashMode("flash_on");
                    }
                }
            } else {
                // Unchecking always sends flash_off, whether or not the list is present.
                cameraController.setFlashMode("flash_off");
            }
        }
    };

    /**
     * Puts the controls back in the pre-capture state and clears galleryRequested, so a retake
     * starts without the gallery choice.
     */
    public final void resetControls() {
        captureButton.setEnabled(true);
        // The continue image is shown but disabled until a capture click enables it.
        galleryButton.setEnabled(false);
        galleryButton.setImageResource(R.drawable.tabbar_btn_continue_state);

        // Re-enabling undoes the disable done by the capture click.
        if (cameraController.isFlashSupported()) {
            flashButton.setEnabled(true);
            flashButton.setVisibility(View.VISIBLE);
            flashButton.setOnCheckedChangeListener(flashListener);
        }

        galleryRequested = false;
    }

    @Override
    public void onPhotoSaved(File file) {
        // The time from the capture click to the saved file.
        long timeTaken = System.currentTimeMillis() - captureStartTime;
        AnalyticsEvents.attributes.put("Capture time", String.valueOf(timeTaken));

        String message = "startScanningActivity: " + file.getAbsolutePath();
        // The flag reports whether the gallery button was pressed after capture started.
        EventBus.getDefault().post(new FileFlagPair(file, galleryRequested));
    }

    @Override
    public void setFlashEnabled(boolean fadeOut) {
        // Only alpha changes; the button stays clickable while faded.
        flashButton.animate().alpha(fadeOut ? 0 : 1);
    }

    @Override
    public void onRetake() {
        // Controls are reset before the preview restarts, then the intro runs again, which skips
        // its one-time part.
        resetControls();
        cameraController.restartPreview();
        onCaptureStart();
    }


    @Override
    public void onPreviewStarted() {

    }

    @Override
    public void onPreviewStopped() {
    }

    @Override
    public void onFlashModeChanged(int flashModeResourceId) {
    }

    @Override
    public void onCaptureReady() {
    }

    /**
     * Hands out the controller itself; it stays null until onCreateView has run.
     */
    @Override
    public CameraController getPhotoOptions() {
        return cameraController;
    }

    @Override
    public boolean isCapturing() {
        // Reports true in every state.
        return true;
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // Capture disables capture and flash and enables the continue button until resetControls
        // runs.
        if (viewId == R.id.cameraCaptureButton) {
            // The click time is recorded before the controls change.
            captureStartTime = System.currentTimeMillis();
            //analytics
            AnalyticsEvents.logCameraFlowShoot();

            // From here until resetControls, only continue and cancel respond.
            captureButton.setEnabled(false);
            flashButton.setEnabled(false);
            galleryButton.setEnabled(true);
            galleryButton.setImageResource(R.drawable.tabbar_btn_continue_state);

            // The picture request goes out before the event is posted and the buttons flip to the
            // second child.
            cameraController.takePicture(false, false);
            EventBus.getDefault().post(new CaptureClickEvent());
            buttonFlipper.setDisplayedChild(1);
            view.setEnabled(false);
        } else if (viewId == R.id.cameraGalleryButton) {
            // Only sets the flag; onPhotoSaved carries it in the FileFlagPair.
            galleryRequested = true;
        } else if (viewId == R.id.cameraCancelButton) {
            // The event is tracked before leaving via the activity's back handling.
            CoreApplication.instance.trackEvent(AnalyticsEvent.CAMERA_FLOW__BUTTON_CANCEL);
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // savedInstanceState is passed through, so the presenter sees restored state on
        // recreation.
        presenter = new PreferenceCameraController(getActivity(), savedInstanceState, this);
        sensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
        // Sensors stay null when the device lacks them; onResume still passes them to
        // registerListener.
        if (sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null) {
            accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        }
        if (sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD) != null) {
            magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // heightPixels and widthPixels give the display size in pixels that the ratio below is
        // built from.
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int resourceId;
        int navigationBarHeight = 0;
        // System dimensions; a missing resource leaves the height at 0.
        resourceId = getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            navigationBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        int statusBarHeight = 0;
        // status_bar_height
        resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        // Usable height without system bars; 1920 - 126 - 72 = 1722 over 1080 wide gives about
        // 1.59.
        int displayRealHeight = displayMetrics.heightPixels - navigationBarHeight - statusBarHeight;
        double screenRatio =
                displayRealHeight
                        / (double) displayMetrics.widthPixels;
        String s = "ratio: " + screenRatio;
        String s2 = "width: " + displayMetrics.widthPixels + ", height: " + displayMetrics.heightPixels;

        View rootView;
        // Screens taller than 4:3 use the tall layout, the rest the 4:3 layout.
        if (screenRatio > (4.0 / 3.0)) {
            rootView = inflater.inflate(R.layout.capture_camera_for_retake, container, false);
        } else {
            rootView = inflater.inflate(R.layout.capture_camera43_for_retake, container, false);
        }

        // Set before the controller is built, so the initialization time includes its setup.
        startTime = System.currentTimeMillis();
        // Needs presenter from onCreate, so onCreate must run before this.
        cameraController = new CameraController(presenter, (ViewGroup) rootView.findViewById(R.id.camera_preview));
        bottomBar = rootView.findViewById(R.id.bottom_bar);

        buttonFlipper = (ViewAnimator) rootView.findViewById(R.id.camerabtn_view_flipper);

        guideView = rootView.findViewById(R.id.guide);

        ViewAnimator rightActionAnimator = (ViewAnimator) rootView.findViewById(R.id.right_action_animator);

        // Looked up inside the flipper, which also holds the other child shown after capture.
        captureButton = (ImageView) buttonFlipper.findViewById(R.id.cameraCaptureButton);
        captureButton.setOnClickListener(this);
        captureButton.setSoundEffectsEnabled(false);

        ImageView cancelButton = (ImageView) rootView.findViewById(R.id.cameraCancelButton);
        cancelButton.setOnClickListener(this);

        flashButton = (CheckBox) rootView.findViewById(R.id.flash_button);
        RelativeLayout popupCaptureOverlay = (RelativeLayout) rootView.findViewById(R.id.darkpopuplayout);
        galleryButton = (ImageView) rootView.findViewById(R.id.cameraGalleryButton);

        // Attached here and again in onResume after the checked state is synced.
        flashButton.setOnCheckedChangeListener(flashListener);

        flashOverlay = rootView.findViewById(R.id.flash);

        captureButton.setOnClickListener(this);
        galleryButton.setOnClickListener(this);

        // The guide is hidden from the start on this screen.
        guideView.setVisibility(View.GONE);

        bottomBar.post(new Runnable() {
            @Override
            public void run() {
                String size = "Bottom Bar Size: " + bottomBar.getWidth() + " x " + bottomBar.getHeight();
            }
        });

        return rootView;
    }

    @Override
    public void onDestroy() {
        // Turns the flash off through the presenter so the torch does not stay on after this
        // screen.
        presenter.setFlashPref("flash_off");

        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Listeners are removed in onPause to match registration in onResume.
        sensorManager.unregisterListener(accelerometerListener);
        sensorManager.unregisterListener(magnetometerListener);

        // Guarded because onPause can run without onCreateView having built the controller.
        if (cameraController != null) {
            cameraController.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        sensorManager.registerListener(accelerometerListener, accelerometer,
                SensorManager.SENSOR_DELAY_NORMAL);
        sensorManager.registerListener(magnetometerListener, magnetometer,
                SensorManager.SENSOR_DELAY_NORMAL);

        // The flash mode is read only after the controller has resumed.
        cameraController.onResume();

        // Sync the flash button with the current flash mode without triggering the listener
        flashButton.setOnCheckedChangeListener(null);
        String flashMode = cameraController.getFlashMode();
        // An empty or null mode counts as off.
        if (TextUtils.isEmpty(flashMode)
                || "flash_off".equals(flashMode)) {
            flashButton.setChecked(false);
        } else {
            flashButton.setChecked(true);
        }
        // Reattached only after setChecked, so syncing the box sends no flash mode.
        flashButton.setOnCheckedChangeListener(flashListener);

        // Each resume forces single capture mode.
        presenter.setCaptureMode(ScanMode.SINGLE);
    }

    public void onCaptureReady2Placeholder() {
    }
}
