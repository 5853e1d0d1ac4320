/*
 * Shows a camera preview scaled to fill the screen height. After each capture, it crops the saved
 * photo to the same central area and hands it to the hosting activity. onCreate builds the
 * presenter and reads the screen size before onCreateView wires a CameraController to the preview
 * container. onCaptureStart picks a picture size, configures the camera once and posts a step that
 * computes scaleFactor. onPhotoSaved reuses that factor on a worker thread to crop the JPEG in
 * place, keep its Exif orientation and report the file through PictureCallback.
 */
package com.android.soltator.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.exifinterface.media.ExifInterface;
import androidx.fragment.app.Fragment;

import app.callbacks2.CameraCallbacks;
import app.camera.capture.PreferenceCameraController;
import app.config.ImageUtils;
import lib.camera.core.device.CameraHardware;
import lib.camera.core.preview.CameraController;

import com.soltator.android.camera.R;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class CameraPreviewFragment extends Fragment implements CameraCallbacks {

    public static final String TAG = CameraPreviewFragment.class.getSimpleName();

    /**
     * Created in onCreate with this fragment as its callbacks, then handed to the
     * CameraController; toggleCamera writes its cameraId.
     */
    public PreferenceCameraController cameraPresenter;

    public ViewGroup previewContainer;

    public CameraController cameraController;

    /**
     * Flipped before the camera search, so it stays flipped even when no camera of that facing
     * exists.
     */
    public boolean useFrontCamera = false;
    /**
     * Stays 1 until the posted layout step runs, and a factor of 1 crops nothing from a saved
     * photo.
     */
    public float scaleFactor = 1;
    public Point screenSize = new Point();
    public boolean previewConfigured = false;
    public PictureCallback pictureCallback;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_camera, container, false);
        previewContainer = (ViewGroup) view.findViewById(R.id.camera_preview);
        // Needs cameraPresenter from onCreate, which the fragment lifecycle runs before
        // onCreateView.
        cameraController = new CameraController(cameraPresenter, previewContainer);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cameraPresenter = new PreferenceCameraController(getActivity(), savedInstanceState, this);
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        display.getSize(screenSize);
        // If the activity does not implement PictureCallback, pictureCallback stays null and
        // onPhotoSaved does nothing.
        if (getActivity() instanceof PictureCallback) {
            pictureCallback = (PictureCallback) getActivity();
        }
    }

    @Override
    public void onCaptureStart() {
        {
            cameraController.prepareCamera();
            List<CameraHardware.Size> list = cameraController.getSupportedPictureSizes(false);
            // Keeps the widest supported size, with the first one winning ties, and never goes
            // below 640x480. For example, sizes 320x240 and 1280x720 give 1280x720, and an empty
            // list keeps 640x480.
            CameraHardware.Size pictureSize = new CameraHardware.Size(640, 480);
            for (CameraHardware.Size size : list) {
                if (size.width > pictureSize.width) {
                    pictureSize = size;
                }
            }
            String sizeStr = pictureSize.width + " x " + pictureSize.height;

            // The resolution and still mode are set only on the first capture start, so later
            // starts keep the stored size.
            if (!previewConfigured) {
                previewConfigured = true;
                cameraPresenter.setCameraResolutionPref(pictureSize.width, pictureSize.height);
                cameraController.updatePictureSize(true);
                cameraController.setVideoMode(false);
            }
            final View previewView = cameraController.getPreviewView();
            previewContainer.setMinimumWidth(screenSize.x);
            previewContainer.setMinimumHeight(screenSize.y);
            // Posted so it runs after layout, when previewView has a real height. For example, a
            // 1920 px screen height and a 1440 px preview give a scaleFactor of 1.333.
            previewContainer.post(new Runnable() {
                @Override
                public void run() {
                    // the fragment may have been detached in the meantime
                    if (CameraPreviewFragment.this.getActivity() != null) {

                        // scale the preview so that it fills the screen height
                        scaleFactor = (screenSize.y * 1f / previewView.getHeight());

                        String scaleMessage = "scaleFactor: " + scaleFactor;
                        previewContainer.setScaleX(scaleFactor);
                        previewContainer.setScaleY(scaleFactor);
                    }
                }
            });
        }
    }

    /** The device takes a picture; it comes back through onPhotoSaved. */
    public void takePicture() {
        cameraController.takePicture(false, false);
    }

    public void stopPreview() {
        cameraController.stopPreview(false, false);
    }

    public void toggleCamera() {
        useFrontCamera = !useFrontCamera;
        int numCameras = cameraController.cameraManager.getNumberOfCameras();
        for (int i = 0; i < numCameras; i++) {
            // Takes the first matching index; if none matches, the current camera stays in use.
            if (cameraController.cameraManager.isFrontFacing(i) == useFrontCamera) {
                String cameraMessage = "found desired camera: " + i;
                cameraPresenter.cameraId = i;
                cameraController.switchCamera(i);
                break;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (cameraController != null) {
            cameraController.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        cameraController.onResume();
    }

    @Override
    public void setFlashEnabled(boolean b) {

    }

    @Override
    public boolean isCapturing() {
        // Always reports capturing.
        return true;
    }

    @Override
    public void onCaptureStop() {

    }

    @Override
    public CameraController getPhotoOptions() {
        return this.cameraController;
    }

    @Override
    public void onPhotoSaved(final File file) {
        if (pictureCallback != null) {
            // Decoding, cropping and rewriting the full photo run off the calling thread, so
            // onPictureSaved is also called on this worker thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String fileSizeMessage = "File size: " + file.length();
                    BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                    bitmapOptions.inMutable = true;
                    bitmapOptions.inTargetDensity = 1;
                    Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), bitmapOptions);
                    // Keeps the central 1/scaleFactor of each side. For example, a 4000x3000 photo
                    // with a scaleFactor of 1.333 gives 3000x2250, with offsets of 500 and 375.
                    int dstWidth = (int) (bitmap.getWidth() / scaleFactor);
                    int dstHeight = (int) (bitmap.getHeight() / scaleFactor);
                    int diffx = bitmap.getWidth() - dstWidth;
                    int diffy = bitmap.getHeight() - dstHeight;
                    String widthMessage = "dstWidth: " + dstWidth;
                    String heightMessage = "dstHeight: " + dstHeight;
                    Bitmap scaledDown = Bitmap.createBitmap(bitmap, diffx / 2, diffy / 2, dstWidth, dstHeight);
                    bitmap.recycle();

                    // Exif orientation lost while resizing
                    String exifOrientation = null;
                    try {
                        // Read before saveBitmapAsJpeg replaces the file.
                        ExifInterface oldExif = new ExifInterface(file.toString());
                        exifOrientation = oldExif.getAttribute(ExifInterface.TAG_ORIENTATION);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    try {
                        // Overwrites the original path, so the callback gets the cropped image
                        // under the same file.
                        ImageUtils.saveBitmapAsJpeg(scaledDown, file);
                        scaledDown.recycle();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // Restore Exif orientation.
                    if (exifOrientation != null) {
                        try {
                            ExifInterface newExif = new ExifInterface(file.toString());
                            newExif.setAttribute(ExifInterface.TAG_ORIENTATION, exifOrientation);
                            newExif.saveAttributes();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    // Reached even after a caught IOException, so the receiver cannot tell whether
                    // cropping or the Exif restore worked.
                    pictureCallback.onPictureSaved(file);
                }
            }).start();
        }
    }

    /**
     * Implemented by the hosting activity to receive the processed photo file.
     */
    public interface PictureCallback {
        void onPictureSaved(File file);
    }
}
