/*
 * Camera capture screen built around a CameraPreviewFragment that the layout places as a child
 * fragment. The capture and switch icons forward to that preview, and cancel finishes the activity
 * through its transition. A permission panel is shown or hidden on every resume according to the
 * CAMERA permission. Its button asks again or opens the app's settings.
 */
package activityfeed.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.android.soltator.camera.CameraPreviewFragment;
import com.android.vivino.views.AnimationUtils;
import com.soltator.activityfeed.R;

import app.camera.capture.Marker;

public class StoryCaptureFragment extends Fragment implements Marker {
    public View permissionsContainer;
    public CameraPreviewFragment cameraFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_story_capture_camera, container, false);

        // Looked up through the child fragment manager because the preview is nested inside this
        // fragment's layout.
        cameraFragment = (CameraPreviewFragment) getChildFragmentManager().findFragmentById(R.id.camera_preview);

        View topOverlay = view.findViewById(R.id.top_overlay);
        View bottomOverlay = view.findViewById(R.id.bottom_overlay);

        // 255 times 0.7 is 178.5, which the int cast truncates to 178, so both overlays are about
        // 70% opaque.
        topOverlay.getBackground().setAlpha((int) (255 * 0.7f));
        bottomOverlay.getBackground().setAlpha((int) (255 * 0.7f));

        // supportFinishAfterTransition lets any activity transition run in reverse before the
        // activity closes.
        view.findViewById(R.id.cancel).setOnClickListener(view1 -> getActivity().supportFinishAfterTransition());
        final ImageView captureIcon = (ImageView) view.findViewById(R.id.capture);
        captureIcon.setOnClickListener(v -> cameraFragment.takePicture());
        final ImageView switchCameraIcon = (ImageView) view.findViewById(R.id.switch_camera);
        switchCameraIcon.setOnClickListener(v -> cameraFragment.toggleCamera());

        permissionsContainer = view.findViewById(R.id.permissions_container);
        final Button button = (Button) view.findViewById(R.id.permissions_button);
        button.setOnClickListener((v) -> {
            if (getActivity() != null) {
                // When the rationale flag is false, which includes the first request and a
                // permanent denial, the settings screen opens instead of the dialog.
                if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, 1);
                } else {
                    final Intent settingsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    settingsIntent.setData(Uri.parse("package:" + getActivity().getPackageName()));
                    startActivity(settingsIntent);
                }
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            // A granted permission only hides the panel. Starting the preview is left to the
            // camera fragment.
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                if (permissionsContainer.getVisibility() == View.VISIBLE) {
                    AnimationUtils.hideView(permissionsContainer);
                }
            } else if (View.GONE == permissionsContainer.getVisibility()) {
                AnimationUtils.showView(permissionsContainer);
            }
        }
    }
}
