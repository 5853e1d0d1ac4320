/*
 * Shows a captured or stored label image for review, with retake, use, cancel and gallery buttons,
 * and finishes the activity when a match event arrives. The hosting activity must implement
 * ScanCallbacks: it supplies the image file and receives the accept, retake and preview-ready
 * calls. onCreate loads the user vintage named by the "wine_id" argument. onViewCreated falls back
 * to that vintage when there is no file, and the IdFlag handler uses it to start either the
 * add-to-cart flow or a label scan event. EventBus delivery is active only between onStart and
 * onStop.
 */
package app.filter2;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ViewAnimator;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.android.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.android.camera.R;

import app.account.helpers.AddToCartHelper;
import app.account.helpers.TrackingSource;
import app.db.WineDatabaseHelper;
import app.model.holder.IdFlag;
import app.model.holder.LabelScanBundle;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScanFragment extends Fragment {
	public static final String TAG = ScanFragment.class.getSimpleName();
    public UserVintage vintage;

    public ImageView scanFrame;
    public ImageView useButton;
    public ImageButton galleryButton;
    public View retakeButton;
    public ImageView cancelButton;
    public ViewAnimator flipper;
	public RelativeLayout previewLayout;
	/**
	 * Casts the activity directly, so a host that does not implement ScanCallbacks throws
	 * ClassCastException, and a detached fragment throws NullPointerException.
	 */
	public static void acceptScan(ScanFragment fragment) {
		ScanCallbacks callback = (ScanCallbacks) fragment.getActivity();
		callback.onScanAccepted();
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		long timeMillis = new Date().getTime();
		timeMillis /= 1000;
		// getLong yields 0 when "wine_id" is absent; vintage may end up null, and later code
		// checks for that.
		long wineId = getArguments().getLong("wine_id");
		vintage = WineDatabaseHelper.getUserVintageDao().load(wineId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	    DisplayMetrics metrics = getResources().getDisplayMetrics();

        // Example: a 1080×1920 screen gives 1.78 and the tall layout, while 1536×2048 gives 1.33
        // and the compact one.
        float aspectRatio = metrics.heightPixels / (float) metrics.widthPixels;
        // Screens no taller than 4:3 get the compact layout
        boolean use43 = aspectRatio <= 1.3333333333333333;

        View v = inflater.inflate(use43 ? R.layout.scanning_activity43 : R.layout.scanning_activity,
								  container, false);
        previewLayout = (RelativeLayout) v.findViewById(R.id.previewLayout);
        scanFrame = (ImageView) previewLayout.findViewById(R.id.scanningframeImage);

        RelativeLayout bottomBar = (RelativeLayout) v.findViewById(R.id.bottom_bar);

        flipper = (ViewAnimator) v.findViewById(R.id.camerabtn_view_flipper);
        retakeButton = flipper.findViewById(R.id.cameraRetakeBtn);
        retakeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling the button and clearing its listener on the first tap lets only one
                // retake from this view reach the activity.
                retakeButton.setEnabled(false);
                retakeButton.setOnClickListener(null);

                ScanCallbacks callbacks = (ScanCallbacks) getActivity();
                callbacks.onRetake();
            }
        });

        useButton = (ImageView) v.findViewById(R.id.cameraUseButton);
        useButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
				acceptScan(ScanFragment.this);
            }
        });

        galleryButton = (ImageButton) v.findViewById(R.id.cameraGalleryButton);
		galleryButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				acceptScan(ScanFragment.this);
			}
		});

        cancelButton = (ImageView) v.findViewById(R.id.cameraCancelButton);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().supportFinishAfterTransition();
            }
        });

        ImageView continueButton = (ImageView) v.findViewById(R.id.cameraGalleryButton);
        continueButton.setImageResource(R.drawable.tabbar_btn_continue_state);

		// Unless the "accepted" argument is true, the whole view starts fully transparent.
		if (!getArguments().getBoolean("accepted", false)) {
			v.setAlpha(0f);
		}

        return v;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IdFlag idFlag) {
        new StringBuilder("matched: ").append(idFlag.flag).toString();
        try {
            if (vintage != null) {
				vintage.refresh();
                // A match needs the flag plus both a local id and a vintage id after refreshing
                // from the database; otherwise the vintage's label scan is posted on the EventBus.
                final boolean matched = idFlag.flag && vintage.getId() != null && vintage.getVintage_id() != null;
                if (matched) {
                    FragmentActivity activity = getActivity();
                    AddToCartHelper addToCartHelper = new AddToCartHelper(activity);
                    addToCartHelper.setUserVintage(vintage);
                    addToCartHelper.setVintageId(vintage.getVintage_id());
                    addToCartHelper.setLabelScan(WineDatabaseHelper.getLabelScanDao()
													.load(idFlag.id));
                    addToCartHelper.sharedView = scanFrame;
                    addToCartHelper.trackingSource = TrackingSource.SCAN_RETAKE;
                    addToCartHelper.start();
                } else {
                    LabelScanBundle labelScanBundle = new LabelScanBundle(vintage.getLabelScan(), vintage, scanFrame, null);
                    EventBus.getDefault()
							.post(labelScanBundle);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Exception: ", e);
        }

        // The fragment may already be detached when the event is handled.
        if (getActivity() == null) {
            return;
        }

        getActivity().setResult(Activity.RESULT_OK);
        getActivity().supportFinishAfterTransition();
    }

	@Override
	public void onStart() {
		super.onStart();
		EventBus.getDefault().register(this);
	}

	@Override
	public void onStop() {
		EventBus.getDefault().unregister(this);
		super.onStop();
	}

	@Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final ScanCallbacks callback = (ScanCallbacks) getActivity();

        File file = callback.getFile();

        // A file from the host takes priority; otherwise the vintage's large label image URL is
        // loaded. With neither, the preview stays empty and onPreviewReady is not called here.
        if (file != null) {
            scanFrame.post(new ImageLoadTask(this, file, callback));
        } else if (this.vintage != null) {
			Uri image = this.vintage.getLabelScan().getWineImage().getVariation_large();
			if (image != null) {
				RequestCreator request = Picasso.get().load(image);
				request.noFade();
				request.fit();
				request.into(scanFrame, new PreviewLoadListener(this, callback));
			}
		}
		flipper.setDisplayedChild(1);
		retakeButton.setEnabled(true);
        // Tapping the image itself also accepts the scan.
        scanFrame.setOnClickListener(new ScanClickListener(this));
    }

	/**
	 * Contract the hosting activity must fulfil; getFile may return null so that the stored
	 * vintage image is shown instead.
	 */
	public interface ScanCallbacks {
		void onScanAccepted();
		void onRetake();
		void onPreviewReady();
		File getFile();
	}
}
