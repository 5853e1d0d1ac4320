/*
 * Runs the camera capture screen. It chooses a layout from the screen's aspect ratio and wires a
 * three-page pager (wine list, label, compare) to a radio mode selector so each keeps the other in
 * step. It drives a CameraController through capture, flash, tap focus and sensor input. A capture
 * click disables controls, writes the shutter-sound preference and takes a picture; the saved file
 * is then posted on the EventBus unless the compare page is showing. onCreate builds the presenter
 * and finds the sensors, onCreateView builds the controller and views, onResume registers sensors
 * and opens the camera, and onPause undoes both. The scan-count callback starts or stops a
 * repeating bounce of the compare button on the shared handler.
 */
package app.camera.capture;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.android.vivino.MainApplication;
import com.android.soltator.databasemanager.othermodels.MatchStatus;
import com.android.soltator.databasemanager.vivinomodels.QuickCompare;
import com.android.vivino.views.CustomViewPager;
import com.soltator.android.CoreApplication;
import com.soltator.android.camera.R;

import app.helpers.CommonHelpers;
import app.core.AnalyticsEvents;
import app.model.holder.ActivityPositionHolder;
import app.model.holder.CaptureClickEvent;
import app.model.holder.CaptureStartedEvent;
import app.model.holder.LocationPermissionGrantedEvent;
import app.model.holder.FileFlag;
import app.model.holder.FileFlagPair;
import app.model.holder.KeyHolder;
import app.api.ApiClient;
import app.db.WineDatabaseHelper;
import app.callbacks2.CameraCallbacks;
import app.callbacks2.CameraGuideListener;
import app.animation.AnimationUtil;
import app.tracking.EventTracker.AnalyticsEvent;
import lib.camera.core.preview.CameraController;
import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.Serializable;
import java.util.List;

/**
 * Implements the view and camera callback interfaces and passes itself into the presenter
 * constructor in onCreate, so the presenter and controller can call back into methods such as
 * onCaptureStart, onPhotoSaved and onCaptureReady.
 */
public class CameraFragment extends Fragment implements View.OnClickListener, CameraViewCallbacks, CameraCallbacks {

    public static final String TAG = CameraFragment.class.getSimpleName();
    public CameraController cameraController;
    public ViewAnimator cameraButtonFlipper;
    public ImageView galleryButton;
    public ViewAnimator rightActionAnimator;
    public ImageView captureButton;
    public CheckBox flashCheckBox;
    public Button medalButton;
    public CustomViewPager capturePager;
    public RadioButton tabCompare;
    public RadioButton tabWineList;
    public RadioButton tabLabel;

    public ViewAnimator wineListHintAnimator;
    public ViewAnimator labelHintAnimator;
    public ViewAnimator compareHintAnimator;

    public CountDownTimer countDownTimer;

    public View bottomBar;

    /**
     * Set on each capture click; onPhotoSaved reports the elapsed milliseconds since then as
     * "Capture time".
     */
    public long captureStartTimeMillis;
    /**
     * Set when the view is inflated; onCaptureStart reports the elapsed milliseconds since then as
     * "Initialization time".
     */
    public long initTimeMillis;
    /**
     * Replaced in onCreate by whatever the "scan_mode" argument holds when arguments exist. Paging
     * does not update it; setFlashEnabled reads it to decide whether the pager and selector fade.
     */
    public ScanMode scanMode = ScanMode.QUICK_COMPARE;
    /**
     * True while guideRunnable keeps rescheduling itself. onFlashModeChanged checks it so a second
     * bounce loop is not started, and clears it when the count drops to zero.
     */
    public boolean isScanRepeating;

    public PreferenceCameraController cameraPresenter;

    public RelativeLayout darkPopupLayout;
    public RelativeLayout modeSelectorContainer;

    /**
     * Set when the gallery button is tapped while the medal button is disabled. It is sent along
     * with the saved photo in onPhotoSaved, and enableControls clears it.
     */
    public boolean galleryClickPending;

    public View compareButton;
    public TextView scanCountView;
    public TextView compareTextView;
    public View flashOverlay;
    public View guideView;

    public CameraFragment() {
    }

    @Override
    public void onCreate ( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        // Without arguments, scanMode keeps its QUICK_COMPARE default.
        if (getArguments() != null) {
            scanMode = (ScanMode) getArguments().getSerializable( "scan_mode" );
        }
        // Must exist before onCreateView, which hands it to the CameraController. It receives this
        // fragment as its callback target.
        cameraPresenter = new PreferenceCameraController( getActivity(), savedInstanceState, this );
        // Records whether the presenter chose the camera2 path; useCamera2 is also checked again
        // at the end of onCaptureStart.
        CoreApplication.instance.trackUserAction( "camera2", cameraPresenter.useCamera2() ? "true" : "false" );

        // One-shot one-second timer. The tab listener cancels and restarts it each time it shows a
        // hint, so quick repeated taps keep the hint up. onFinish puts all three hint animators
        // back on child 0.
        countDownTimer = new CountDownTimer( 1000, 1000 ) {
            @Override
            public void onTick ( long l ) {
            }

            @Override
            public void onFinish () {
                wineListHintAnimator.setDisplayedChild( 0 );
                labelHintAnimator.setDisplayedChild( 0 );
                compareHintAnimator.setDisplayedChild( 0 );
            }
        };
        // LocationPermissionGrantedEvent is posted only when fine location is already granted; nothing here asks for
        // the permission.
        if ( ContextCompat.checkSelfPermission( getActivity(), Manifest.permission.ACCESS_FINE_LOCATION )
                == PackageManager.PERMISSION_GRANTED ) {
            EventBus.getDefault().post( new LocationPermissionGrantedEvent() );
        }
        // Each sensor field stays null when the device lacks that sensor type; onResume registers
        // its listener with whatever value is stored.
        mSensorManager = (SensorManager) getActivity().getSystemService( Context.SENSOR_SERVICE );

        if (mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null) {
            accelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        }

        if (mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD) != null){
            magneticSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        }
    }

    @Override
    public View onCreateView ( final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState ) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        double ratio;

        Resources resources = getResources();
        int resID = resources.getIdentifier( "navigation_bar_height", "dimen", "android" );
        int NAVIGATION_BAR_HEIGHT = 0;
        if (resID > 0) {
            NAVIGATION_BAR_HEIGHT = resources.getDimensionPixelSize( resID );
        }

        int STATUS_BAR_HEIGHT = 0;
        resID = getResources().getIdentifier( "status_bar_height", "dimen", "android" );
        if (resID > 0) {
            STATUS_BAR_HEIGHT = getResources().getDimensionPixelSize( resID );
        }

        // Usable height over width. For example, 1080x2220 with a 126 px navigation bar and a 63
        // px status bar gives 2031/1080 ≈ 1.88, which selects the full layout. If the bars take no
        // height, 1080x1440 gives exactly 1.333, which is not greater than 4/3, so the 4:3 layout
        // is used.
        ratio = (double) (displayMetrics.heightPixels - NAVIGATION_BAR_HEIGHT - STATUS_BAR_HEIGHT)
                / (double) displayMetrics.widthPixels;
        String ratioMessage = "ratio: " + ratio;
        String sizeMessage = "width: " + displayMetrics.widthPixels + ", height: " + displayMetrics.heightPixels;

        // Screens taller than 4:3 get the full layout, others the 4:3 one
        View view;
        if ( ratio > (double) 4 / 3 ) {
            view = inflater.inflate( R.layout.capture_camera, container, false );
        } else {
            view = inflater.inflate( R.layout.capture_camera43, container, false );
        }
        initTimeMillis = System.currentTimeMillis();
        // Needs cameraPresenter from onCreate and the preview container from the layout just
        // inflated.
        cameraController = new CameraController(cameraPresenter, (ViewGroup) view.findViewById( R.id.camera_preview ) );

        bottomBar = view.findViewById( R.id.bottom_bar );
        compareButton = view.findViewById( R.id.compare );
        scanCountView = (TextView) view.findViewById( R.id.scan_count );
        compareTextView = (TextView) view.findViewById( R.id.compare_text );
        cameraButtonFlipper = (ViewAnimator) view.findViewById( R.id.camerabtn_view_flipper );
        guideView  = view.findViewById( R.id.guide );

        rightActionAnimator = (ViewAnimator) view.findViewById( R.id.right_action_animator );

        captureButton = (ImageView) cameraButtonFlipper.findViewById( R.id.cameraCaptureButton );
        captureButton.setOnClickListener( this );
        // Click sound is off for the capture button; shutter sound is instead decided by the
        // preference written in onClick.
        captureButton.setSoundEffectsEnabled( false );

        ImageView cancelButton = (ImageView) view.findViewById( R.id.cameraCancelButton );
        cancelButton.setOnClickListener( this );

        flashCheckBox = (CheckBox) view.findViewById( R.id.flash_button );
        darkPopupLayout = (RelativeLayout) view.findViewById( R.id.darkpopuplayout );
        medalButton = (Button) view.findViewById( R.id.medal_button );
        medalButton.bringToFront();
        medalButton.setEnabled( true );
        medalButton.setOnClickListener( this );
        galleryButton = (ImageView) view.findViewById( R.id.cameraGalleryButton );
        // flashCheckedListener is a field initialised at construction, so it is already non-null
        // here. enableControls, onCaptureStart and onResume attach it again.
        flashCheckBox.setOnCheckedChangeListener( flashCheckedListener );
        capturePager = (CustomViewPager) view.findViewById( R.id.capture_pager );
        flashOverlay = view.findViewById( R.id.flash );
        captureButton.setOnClickListener( this );
        medalButton.setOnClickListener( this );
        galleryButton.setOnClickListener( this );
        guideView.setVisibility( View.GONE );

        // Uses the child fragment manager. onCaptureStart and the medal click cast the item at the
        // current position to CameraGuideListener, so every page item must implement that
        // interface.
        pagerAdapter = new CameraPagerAdapter( getChildFragmentManager() );
        capturePager.setAdapter( pagerAdapter );
        // A limit of 2 with three pages keeps every page alive whichever page is current.
        capturePager.setOffscreenPageLimit( 2 );
        // The first touch while the info guide is visible only dismisses it. Later touches trigger
        // tap-to-focus and mark focus as forced for analytics. Returning false lets the pager
        // still handle swipes.
        capturePager.setOnTouchListener( new View.OnTouchListener() {
            @Override
            public boolean onTouch ( View ignored, MotionEvent motionEvent ) {
                if ( guideView.getVisibility() == View.VISIBLE ) {
                    guideView.setVisibility( View.GONE );
                } else {
                    AnalyticsEvents.attributes.put( "Settings - Focus forced", "true" );
                    cameraController.onTouchFocus( motionEvent );
                }
                return false;
            }
        });
        capturePager.addOnPageChangeListener( new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled ( int i, float v, int i2 ) {}

            @Override
            public void onPageSelected ( int position ) {
                CommonHelpers.logConcat("onPageSelected: ", position);

                switch (position) {
                    case 0:
                        cameraPresenter.setCaptureMode(ScanMode.WINE_LIST);
                        tabWineList.setChecked(true);
                        if (rightActionAnimator.getDisplayedChild() == 1) {
                            rightActionAnimator.setDisplayedChild(0);
                        }
                        break;

                    case 1:
                        cameraPresenter.setCaptureMode(ScanMode.SINGLE);
                        tabLabel.setChecked(true);
                        if (rightActionAnimator.getDisplayedChild() == 1) {
                            rightActionAnimator.setDisplayedChild(0);
                        }
                        break;

                    case 2:
                        cameraPresenter.setCaptureMode(ScanMode.QUICK_COMPARE);
                        tabCompare.setChecked(true);
                        if (rightActionAnimator.getDisplayedChild() == 0) {
                            rightActionAnimator.setDisplayedChild(1);
                        }
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged ( int i ) {
            }
        });

        // Sends the compare-button event together with the current scan statistics, then posts an
        // ActivityPositionHolder carrying this activity and 13.
        compareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                trackEvent(CameraFragment.this, AnalyticsEvent.COMPARE_CAMERA_FLOW_BUTTON_COMPARE);
                EventBus.getDefault().post(new ActivityPositionHolder(getActivity(), 13));
            }
        });

        RadioGroup modeSelector = (RadioGroup) view.findViewById( R.id.mode_selector );
        modeSelectorContainer = (RelativeLayout) view.findViewById( R.id.mode_selector_container );

        tabWineList = (RadioButton) view.findViewById( R.id.tab_winelist );
        tabLabel = (RadioButton) view.findViewById( R.id.tab_label );
        tabCompare = (RadioButton) view.findViewById( R.id.tab_compare );

        wineListHintAnimator = (ViewAnimator) view.findViewById( R.id.tab_winelist_hint );
        labelHintAnimator = (ViewAnimator) view.findViewById( R.id.tab_label_hint );
        compareHintAnimator = (ViewAnimator) view.findViewById( R.id.tab_compare_hint );

        // Each tab shows its own hint for one second, hides the other two hints and moves the
        // pager to its page. That move calls onPageSelected, which sets the capture mode.
        modeSelector.setOnCheckedChangeListener( new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged ( RadioGroup radioGroup, int checkedButtonId ) {
                CommonHelpers.logConcat("onCheckedChanged: ", checkedButtonId);
                if ( checkedButtonId == R.id.tab_winelist ) {
                    // Cancelling first restarts the full one-second countdown instead of letting
                    // an earlier run expire early.
                    countDownTimer.cancel();
                    countDownTimer.start();
                    wineListHintAnimator.setDisplayedChild( 1 );
                    labelHintAnimator.setDisplayedChild( 0 );
                    compareHintAnimator.setDisplayedChild( 0 );
                    capturePager.setCurrentItem( 0 );
                } else if ( checkedButtonId == R.id.tab_label ) {
                    countDownTimer.cancel();
                    countDownTimer.start();
                    wineListHintAnimator.setDisplayedChild( 0 );
                    labelHintAnimator.setDisplayedChild( 1 );
                    compareHintAnimator.setDisplayedChild( 0 );
                    capturePager.setCurrentItem( 1 );
                } else if ( checkedButtonId == R.id.tab_compare ) {
                    countDownTimer.cancel();
                    countDownTimer.start();
                    wineListHintAnimator.setDisplayedChild( 0 );
                    labelHintAnimator.setDisplayedChild( 0 );
                    compareHintAnimator.setDisplayedChild( 1 );
                    capturePager.setCurrentItem( 2 );
                }
            }
        });

        // An "arg_mode" extra on the activity's intent takes priority over the fragment's
        // scanMode. Checking the tab below runs the selector listener, so the pager and capture
        // mode follow.
        ScanMode overriddenMode = (ScanMode) getActivity().getIntent().getSerializableExtra( "arg_mode" );
        if ( overriddenMode == null ) {
            overriddenMode = scanMode;
        }

        // A mode outside these three cases checks no tab, which leaves the pager on its first
        // page.
        switch (overriddenMode) {
            case WINE_LIST:
                tabWineList.setChecked( true );
                break;
            case QUICK_COMPARE:
                tabCompare.setChecked( true );
                break;
            case SINGLE:
                tabLabel.setChecked( true );
                break;
            default:
        }

        // Posting waits until the bar has been laid out, so its width and height are measured when
        // read; the built text is only used for logging.
        bottomBar.post( new Runnable() {
            @Override
            public void run () {
                CommonHelpers.newBuilderWith("Bottom Bar Size: ")
                        .append(bottomBar.getWidth()).append(" x ").append(bottomBar.getHeight())
                        .toString();
            }
        });

        return view;
    }
    /**
     * Used while a capture is in progress and after the medal toggle. The gallery button stays
     * enabled but shows the continue drawable, and onClick treats it as pending while the medal
     * button is disabled.
     */
    private void disableControls () {
        captureButton.setEnabled( false );
        flashCheckBox.setEnabled( false );
        medalButton.setEnabled( false );
        galleryButton.setImageResource( R.drawable.tabbar_btn_continue_state );
    }

    /**
     * Flash is re-enabled and shown only when the controller reports support. Clearing
     * galleryClickPending here means only taps made while controls were disabled are carried into
     * onPhotoSaved.
     */
    private void enableControls () {
        captureButton.setEnabled( true );
        medalButton.setEnabled( true );
        galleryButton.setEnabled( true );
        galleryButton.setImageResource( R.drawable.tabbar_btn_gallery_state );

        if ( cameraController.isFlashSupported() ) {
            flashCheckBox.setEnabled(true);
            flashCheckBox.setVisibility(View.VISIBLE);
            flashCheckBox.setOnCheckedChangeListener(flashCheckedListener);
        }

        medalButton.setVisibility( View.VISIBLE );
        galleryClickPending = false;
    }

    @Override
    public void onFlashModeChanged ( int count ) {
        CommonHelpers.logConcat("updateScanCount: ", count);
        scanCountView.setText( getResources().getQuantityString( R.plurals.scans_plural, count, count ) );
        if ( count > 0 ) {
            compareButton.setEnabled(true);
            compareTextView.setEnabled( true );
            scanCountView.setVisibility( View.VISIBLE );
            if (!isScanRepeating) {
                // Calling run directly bounces once now and schedules the next bounce four seconds
                // later.
                guideRunnable.run();
            }
        } else {
            compareButton.setEnabled( false );
            compareTextView.setEnabled( false );
            scanCountView.setVisibility( View.INVISIBLE );
            isScanRepeating = false;
            handler.removeCallbacks(guideRunnable);
        }
    }

    @Override
    public void onCaptureStop () {
        // Does nothing before the pager exists or while the compare page is current.
        if (capturePager == null || capturePager.getCurrentItem() == 2) return;
        // Fades the overlay in over 50 ms, making it visible at the start and removing it at the
        // end.
        flashOverlay.animate()
                .alpha(1f)
                .setDuration(50)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        flashOverlay.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        flashOverlay.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    public void showCaptureButtons () {
        // Shows the mode selector and re-enables paging before the buttons are revealed and
        // re-enabled.
        onPreviewStarted();
        medalButton.setVisibility( View.VISIBLE );
        if ( cameraController.isFlashSupported() ) {
            flashCheckBox.setVisibility( View.VISIBLE );
        }
        enableControls();
    }

    @Override
    public void setFlashEnabled ( boolean fade ) {
        // true fades to alpha 0 and false restores alpha 1. The pager and mode selector are faded
        // only when scanMode is not QUICK_COMPARE; flash and medal buttons always follow.
        float alpha = fade ? 0 : 1;
        if (!ScanMode.QUICK_COMPARE.equals( scanMode ) && capturePager != null) {
            capturePager.animate().alpha( alpha );
            modeSelectorContainer.animate().alpha( alpha );
        }
        flashCheckBox.animate().alpha(alpha);
        medalButton.animate().alpha( fade ? 0 : 1 );
    }

    public CompoundButton.OnCheckedChangeListener flashCheckedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged ( CompoundButton compoundButton, boolean isChecked ) {
            // Prefers torch over plain flash-on. If the supported list is null, or holds neither
            // mode, checking the box leaves the flash mode unchanged. Unchecking always requests
            // flash_off.
            if ( isChecked ) {
                List<String> supportedModes = cameraController.supportedFlashModes;
                if ( supportedModes != null ) {
                    if ( supportedModes.contains( "flash_torch" ) ) {
                        cameraController.setFlashMode( "flash_torch" );
                    } else if ( supportedModes.contains( "flash_on" ) ) {
                        cameraController.setFlashMode( "flash_on" );
                    }
                }
            } else {
                cameraController.setFlashMode( "flash_off" );
            }
        }
    };

    @Override
    public void onRetake () {
        // Restores the controls and restarts the preview before onCaptureStart resets the capture
        // UI for a new shot.
        enableControls();
        cameraController.restartPreview();
        onCaptureStart();
    }

    @Override
    public void onCaptureStart() {

        // Resets "Settings - Focus forced" to false; the pager touch handler sets it to true when
        // the user taps to focus.
        EventBus.getDefault().post( new CaptureStartedEvent() );
        AnalyticsEvents.attributes.put( "Initialization time", String.valueOf( System.currentTimeMillis() - initTimeMillis ) );

        if ( getView() != null ) {
            View previewView = getView().findViewById( R.id.camera_preview );
            AnalyticsEvents.attributes.put( "Settings - Preview width", String.valueOf( previewView.getMeasuredWidth() ) );
            AnalyticsEvents.attributes.put( "Settings - Preview height", String.valueOf( previewView.getMeasuredHeight() ) );
        }

        AnalyticsEvents.attributes.put( "Settings - Focus mode", cameraController.getFocusMode() );
        AnalyticsEvents.attributes.put( "Settings - Flash", cameraController.getFlashMode() );
        AnalyticsEvents.attributes.put( "Settings - Focus forced", "false" );

        enableControls();
        cameraButtonFlipper.setDisplayedChild(0);
        // The current page's guide state decides the next step: an enabled guide shows the mode
        // selector and paging, and a disabled one hides the selector.
        CameraGuideListener cameraGuideListener = (CameraGuideListener) pagerAdapter.getItem( capturePager.getCurrentItem() );
        if ( cameraGuideListener.isEnabled() ) {
            onPreviewStarted();
        } else {
            onCaptureReady();
        }
        AnimationUtil.slide( cameraButtonFlipper, AnimationUtil.SlideDirection.RIGHT_LEFT, 200 );

        // The intro animation runs once per fragment instance; guideShown stays true afterwards,
        // so later onCaptureStart calls skip this block.
        if ( !guideShown ) {
            guideShown = true;
            if ( cameraController.isFlashSupported() ) {
                flashCheckBox.setEnabled( true );
                flashCheckBox.setVisibility( View.VISIBLE );
                flashCheckBox.setOnCheckedChangeListener( flashCheckedListener );
            }
            medalButton.setVisibility( View.VISIBLE );
            Animation expansionAnimation = AnimationUtil.createFadeAnimation(350, 0);
            medalButton.setAnimation(expansionAnimation);
            flashCheckBox.setAnimation(expansionAnimation);

            if ( getView() != null ) {
                RelativeLayout popupLayout = (RelativeLayout) getView().findViewById( R.id.winelistpopuplayout );
                if ( popupLayout != null ) {
                    popupLayout.setVisibility( View.GONE );
                }
            }

            View frameOuterViewLabel = getView().findViewById( R.id.frame_outer_view_label );
            View frameLineViewLabel = getView().findViewById( R.id.frame_line_view_label );
            View frameTopBlend = getView().findViewById( R.id.frame_top_blend );
            View frameBottomBlend = getView().findViewById( R.id.frame_bottom_blend );

            // Frame lines grow to the preview height while the blends shrink from half of it
            int previewHeight = getView().findViewById( R.id.camera_preview ).getMeasuredHeight();
            // Both frame lines grow from height 1 to previewHeight while keeping their current
            // layout width.
            Animation viewExpansionAnimation1 = new ResizeAnimation(frameOuterViewLabel,
                    frameOuterViewLabel.getLayoutParams().width, 1.0f,
                    frameOuterViewLabel.getLayoutParams().width, previewHeight);
            Animation viewExpansionAnimation2 = new ResizeAnimation(frameLineViewLabel,
                    frameLineViewLabel.getLayoutParams().width, 1.0f,
                    frameLineViewLabel.getLayoutParams().width, previewHeight);
            viewExpansionAnimation1.setDuration(350);
            viewExpansionAnimation2.setDuration(350);
            // Half the preview height, truncated. For example, a 1601 px preview gives 800, so
            // each blend shrinks from 800 px to 0 over 350 ms.
            int anim3height = (int) ((double)previewHeight / 2.0);
            Animation viewExpansionAnimation3 = new ResizeAnimation(frameTopBlend,
                    frameTopBlend.getLayoutParams().width, anim3height,
                    frameTopBlend.getLayoutParams().width, 0f);
            Animation viewExpansionAnimation4 = new ResizeAnimation(frameBottomBlend,
                    frameBottomBlend.getLayoutParams().width, anim3height,
                    frameBottomBlend.getLayoutParams().width, 0f);
            viewExpansionAnimation3.setDuration(350);
            viewExpansionAnimation4.setDuration(350);
            frameOuterViewLabel.startAnimation(viewExpansionAnimation1);
            frameLineViewLabel.startAnimation(viewExpansionAnimation2);
            frameTopBlend.startAnimation(viewExpansionAnimation3);
            frameBottomBlend.startAnimation(viewExpansionAnimation4);
            // A single fade Animation instance is shared by the medal and flash buttons, so both
            // run with the same timing.
            medalButton.startAnimation( expansionAnimation );
            flashCheckBox.startAnimation( expansionAnimation );

            medalButton.setEnabled( true );
            medalButton.setOnClickListener( this );
        }
        // The autofocus reset happens only on the camera2 path.
        if ( cameraPresenter.useCamera2() ) {
            cameraController.resetAutoFocus();
        }
    }

    /**
     * Created with the no-argument constructor, so it uses the Looper of the thread that
     * constructs the fragment. guideRunnable is posted and removed on it.
     */
    public Handler handler = new Handler();
    /**
     * Moves the compare button up by the quick_compare_bounce_distance dimension over 200 ms with
     * a decelerating curve, then hands the fragment and distance to BounceOutListener when the
     * animation events fire.
     */
    public static void bounceCompareButton(CameraFragment cameraFragment) {
        float bounceDistance = cameraFragment.getContext().getResources().getDimension(R.dimen.quick_compare_bounce_distance);
        String bounceMessage = "bounceDistance: " + bounceDistance;
        cameraFragment.compareButton.animate().translationYBy(-bounceDistance)
                .setDuration(200).setInterpolator(new DecelerateInterpolator())
                .setListener(new BounceOutListener(cameraFragment, bounceDistance))
                .start();
    }

    public CameraPagerAdapter pagerAdapter;

    @Override
    public void onClick( View view) {
        int viewId = view.getId();

        if ( viewId == R.id.cameraCaptureButton ) {

            // Start point for the "Capture time" measurement reported in onPhotoSaved.
            captureStartTimeMillis = System.currentTimeMillis();

            if (capturePager != null && capturePager.getCurrentItem() == 0) {
                AnalyticsEvents.logWlsCameraFlowShoot();
            } else {
                AnalyticsEvents.logCameraFlowShoot();
            }

            disableControls();

            ApiClient.getInstance();
            // The shutter-sound preference is true only when the API country equals "kr" ignoring
            // case, the controller allows shutter sound and the ring volume is above zero. In
            // every other case it is false. It is written before takePicture is called.
            if ( "kr".equalsIgnoreCase( ApiClient.getCountry() ) && cameraController.shutterSoundAllowed ) {
                AudioManager audio = (AudioManager) getContext().getSystemService( Context.AUDIO_SERVICE );
                int volumeLevel = audio.getStreamVolume( AudioManager.STREAM_RING );
                String volumeMessage = "volumeLevel: " + volumeLevel;
                PreferenceManager.getDefaultSharedPreferences( getContext() ).edit().putBoolean( "preference_shutter_sound", volumeLevel > 0 ).apply();
            } else {
                PreferenceManager.getDefaultSharedPreferences( getContext() ).edit().putBoolean( "preference_shutter_sound", false ).apply();
            }

            cameraController.takePicture( false, false );
            EventBus.getDefault().post( new CaptureClickEvent() );

            // On the wine list and label pages the flipper switches to child 1 after the shot. On
            // every page the tapped button is disabled until enableControls runs again.
            if (capturePager != null) {
                if (capturePager.getCurrentItem() != 2) {
                    cameraButtonFlipper.setDisplayedChild(1);
                }
                view.setEnabled(false);
            }

            if (capturePager != null && capturePager.getCurrentItem() == 2) {
                trackCompareEvent(AnalyticsEvent.COMPARE_CAMERA_FLOW_BUTTON_SHOOT);
            }

        } else if ( viewId == R.id.medal_button ) {
            // Toggles the current page's guide, then locks paging, hides the dark popup and fades
            // out the mode selector. Controls stay disabled until enableControls runs.
            CameraGuideListener cameraGuideListener = (CameraGuideListener) pagerAdapter.getItem( capturePager.getCurrentItem() );
            cameraGuideListener.onToggle();
            disableControls();
            capturePager.setPagingEnabled(false);
            darkPopupLayout.setVisibility( View.GONE );
            onCaptureReady();
        } else if ( viewId == R.id.cameraGalleryButton ) {
            // While controls are disabled, a gallery tap is only remembered for onPhotoSaved.
            if ( ! medalButton.isEnabled() ) {
                galleryClickPending = true;
                return;
            }

            if (capturePager != null && capturePager.getCurrentItem() == 0) {
                AnalyticsEvents.logWlsCameraFlowPhotoAlbum();
            } else {
                AnalyticsEvents.logCameraFlowPhotoAlbum();
            }

            // Only the wine list and label pages post a KeyHolder; the compare page posts nothing.
            switch (capturePager.getCurrentItem()) {
                case 0:
                    EventBus.getDefault().post(new KeyHolder(ScanMode.WINE_LIST));
                    break;
                case 1:
                    EventBus.getDefault().post(new KeyHolder(ScanMode.SINGLE));
                    break;
            }

        } else if ( viewId == R.id.cameraCancelButton ) {
            // Sends a cancel event chosen by page, then the compare cancel event with scan
            // statistics, then leaves through the activity's back handling.
            if (capturePager != null && capturePager.getCurrentItem() == 0) {
                CoreApplication.instance.trackEvent(AnalyticsEvent.CAMERA_FLOW__BUTTON_CANCEL, new Serializable[0]);
            } else {
                CoreApplication.instance.trackEvent(AnalyticsEvent.WLS_CAMERA_FLOW_BUTTON_CANCEL, new Serializable[0]);
            }
            trackCompareEvent(AnalyticsEvent.COMPARE_CAMERA_FLOW_BUTTON_CANCEL);
            getActivity().onBackPressed();
        }
    }

    public boolean guideShown = false;

    @Override
    public void onPreviewStarted() {
        capturePager.setPagingEnabled( true );
        modeSelectorContainer.setVisibility( View.VISIBLE );
        modeSelectorContainer.animate().alpha( 1F ).setListener( new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd ( Animator animation ) {
                modeSelectorContainer.setVisibility( View.VISIBLE );
            }
        }).start();
    }

    @Override
    public void onPreviewStopped() {
        capturePager.setPagingEnabled( false );
    }

    /**
     * Stores 2, a value onResume neither acts on nor changes, so the info guide is not shown
     * again.
     */
    public static void markInfoGuideShown () {
        MainApplication.getPreferences().edit().putInt( "show_info_guide", 2 ).apply();
    }

    public void onPause() {
        super.onPause();
        // Mirrors onResume: sensor listeners, the pending bounce and the camera are released
        // together.
        mSensorManager.unregisterListener(accelerometerListener);
        mSensorManager.unregisterListener(magneticListener);
        handler.removeCallbacks(guideRunnable);
        if (cameraController != null) {
            cameraController.release();
        }
    }

    public void onResume() {
        super.onResume();
        mSensorManager.registerListener(accelerometerListener, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
        mSensorManager.registerListener(magneticListener, magneticSensor, SensorManager.SENSOR_DELAY_NORMAL);
        cameraController.open();

        // The listener is detached while the checkbox is synced to the controller's flash mode, so
        // setChecked does not send a flash mode back to the controller. An empty or null mode
        // counts as off.
        flashCheckBox.setOnCheckedChangeListener( null );
        String flashMode = cameraController.getFlashMode();
        if ( !TextUtils.isEmpty( flashMode ) && !"flash_off".equals( flashMode ) ) {
            flashCheckBox.setChecked( true );
        } else {
            flashCheckBox.setChecked( false );
        }
        flashCheckBox.setOnCheckedChangeListener( flashCheckedListener );

        int infoGuideState = MainApplication.getPreferences().getInt( "show_info_guide", 0 );
        CommonHelpers.logConcat( "SHOW_INFO_GUIDE: ", infoGuideState );
        // The stored state cycles between 0 and 1. State 0 becomes 1 without showing the guide,
        // and state 1 shows the guide and resets to 0, so the guide appears on every second
        // resume.
        if ( infoGuideState == 0 ) {
            MainApplication.getPreferences().edit().putInt( "show_info_guide", 1 ).apply();
        } else if ( infoGuideState == 1 ) {
            guideView.setVisibility( View.VISIBLE );
            MainApplication.getPreferences().edit().putInt( "show_info_guide", 0 ).apply();
        }

        // The pager does not fire onPageSelected on resume, so the capture mode is re-applied for
        // whichever page is current.
        if (capturePager != null) {
            switch (capturePager.getCurrentItem()) {
                case 0:
                    cameraPresenter.setCaptureMode(ScanMode.WINE_LIST);
                    break;
                case 1:
                    cameraPresenter.setCaptureMode(ScanMode.SINGLE);
                    break;
                case 2:
                    cameraPresenter.setCaptureMode(ScanMode.QUICK_COMPARE);
                    break;
            }
        }
    }

    public void onDestroy () {
        // Leaves the stored flash preference off, so a new camera screen does not start with flash
        // on.
        cameraPresenter.setFlashPref( "flash_off" );
        handler.removeCallbacks(guideRunnable);
        super.onDestroy();
    }

    @Override
    public void onCaptureReady () {
        // Fades the mode selector out and sets it to GONE only after the fade ends.
        modeSelectorContainer.animate().alpha( 0F ).setListener( new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd ( Animator animation ) {
                modeSelectorContainer.setVisibility( View.GONE );
            }
        }).start();
    }

    @Override
    public CameraController getPhotoOptions() {
        return cameraController;
    }

    public SensorManager mSensorManager;
    public Sensor accelerometer;
    public Sensor magneticSensor;

    /**
     * Forwards each accelerometer reading to the controller; registered in onResume and
     * unregistered in onPause.
     */
    public SensorEventListener accelerometerListener = new SensorEventListener() {
        public void onAccuracyChanged( Sensor sensor, int accuracy) {}

        public void onSensorChanged(SensorEvent event) {
            cameraController.onAccelerometerChanged(event);
        }
    };

    /**
     * Forwards each magnetic-field reading to the controller under the same registration as the
     * accelerometer listener.
     */
    public SensorEventListener magneticListener = new SensorEventListener() {
        public void onAccuracyChanged( Sensor sensor, int accuracy) {}

        public void onSensorChanged(SensorEvent event) {
            cameraController.onMagneticChanged(event);
        }
    };

    /**
     * Static entry point used by the compare button's anonymous listener; it delegates to
     * trackCompareEvent.
     */
    public static void trackEvent (CameraFragment cameraFragment, AnalyticsEvent event) {
        cameraFragment.trackCompareEvent(event);
    }

    /**
     * Sends nothing when the QuickCompare DAO is null. Otherwise each stored compare is counted
     * once by label-scan status. For example, 2 Matched, 1 Created and 2 with any other or null
     * status give total 5, matched 2, processing 1 and unmatchable 2.
     */
    public final void trackCompareEvent (AnalyticsEvent event) {
        if (WineDatabaseHelper.getQuickCompareDao() != null) {
            List<QuickCompare> quickCompares = WineDatabaseHelper.getQuickCompareDao().loadAll();

            int total = quickCompares.size();
            int matched = 0;
            int processing = 0;
            int unmatchable = 0;

            MatchStatus status;

            for (QuickCompare q: quickCompares) {
                status = q.getLabelScan().getMatch_status();
                if (MatchStatus.Matched.equals(status)) {
                    matched++;
                } else if (MatchStatus.Created.equals(status)) {
                    processing++;
                } else {
                    unmatchable++;
                }
            }
            // Attributes are passed as alternating name and value entries.
            CoreApplication.instance.trackEvent(event, new Serializable[] {
                    "Total scans", total,
                    "Scans matched", matched,
                    "Scans processing", processing,
                    "Scans unmatchable", unmatchable});
        }
    }

    @Override
    public boolean isCapturing() {
        return false;
    }

    @Override
    public void onPhotoSaved( File imageFile) {
        AnalyticsEvents.attributes.put( "Capture time", String.valueOf( System.currentTimeMillis() - captureStartTimeMillis ) );

        // On the wine list page the file is posted as a FileFlag, and on the label page as a
        // FileFlagPair, each with the pending gallery flag. On the compare page nothing is posted;
        // a flash mode other than flash_off is switched off and then set back to the same mode.
        if (capturePager.getCurrentItem() != 2) {
            CommonHelpers.newBuilderWith("startScanningActivity: ").append(imageFile.getAbsolutePath()).toString();
            if (capturePager != null && capturePager.getCurrentItem() == 0) {
                EventBus.getDefault().post( new FileFlag( imageFile, galleryClickPending ) );
            } else {
                EventBus.getDefault().post( new FileFlagPair( imageFile, galleryClickPending ) );
            }
        } else {
            String flashMode = cameraController.getFlashMode();
            if ( ! "flash_off".equals( flashMode ) ) {
                cameraController.setFlashMode( "flash_off" );
                cameraController.setFlashMode( flashMode );
            }
        }
    }

    // Bounces the compare button every 4 seconds while there are scans
    public Runnable guideRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                isScanRepeating = true;
                bounceCompareButton(CameraFragment.this);
                handler.postDelayed(this, 4000);
            } catch (Exception e) {
                isScanRepeating = false;
            }
        }
    };
}
