// Stand-in for the Open Camera library's preview (obfuscated s.b.a.i0.c; a device is not rebuilt):
// shows a plain preview view in the given container, opens the CameraHardware stand-in and hands
// the app's application interface (s.b.a.i0.ApplicationInterface) what a device would: the ready call, the picture
// size and flash mode it keeps, and the JPEG of each picture taken. Called members only.
package lib.camera.core.preview;

import android.graphics.Color;
import android.hardware.SensorEvent;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import lib.camera.core.device.CameraHardware;
import s.b.a.i0.ApplicationInterface;

public class CameraController {

    public final CameraHardware cameraManager = new CameraHardware();
    public List<String> supportedFlashModes = Arrays.asList("flash_off", "flash_auto", "flash_on", "flash_torch");
    public boolean shutterSoundAllowed = true;

    private final ApplicationInterface app;
    private final View preview;
    private boolean open;
    private boolean previewing;
    private boolean videoMode;
    private String flashMode = "flash_off";
    private CameraHardware.Size pictureSize = new CameraHardware.Size(640, 480);
    private long focusStarted;
    private Boolean focusSuccess;
    private Pair<Integer, Integer> focusPos;

    public CameraController(ApplicationInterface app, ViewGroup parent) {
        this.app = app;
        preview = new View(parent.getContext());
        preview.setBackgroundColor(Color.rgb(30, 30, 30));
        parent.addView(preview, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void open() {
        if (open) {
            return;
        }
        open = true;
        previewing = true;
        updatePictureSize(false);
        String saved = app.getFlashPref();
        flashMode = isFlashSupported() && supportedFlashModes.contains(saved) ? saved : "flash_off";
        preview.post(() -> {
            if (open) {
                app.onCameraReady();
            }
        });
    }

    public void onResume() {
        open();
    }

    public void onPause() {
        release();
    }

    public void release() {
        open = false;
        previewing = false;
    }

    public void prepareCamera() {
        updatePictureSize(false);
    }

    public void switchCamera(int cameraId) {
        app.setCameraId(cameraId);
        release();
        open();
    }

    public List<CameraHardware.Size> getSupportedPictureSizes(boolean video) {
        return cameraManager.getPictureSizes(app.getCameraId());
    }

    /** Takes the resolution the app keeps, else the largest size. */
    public void updatePictureSize(boolean restart) {
        List<CameraHardware.Size> sizes = getSupportedPictureSizes(false);
        pictureSize = sizes.get(sizes.size() - 1);
        Pair<Integer, Integer> wanted = app.getCameraResolutionPref();
        if (wanted != null) {
            for (CameraHardware.Size size : sizes) {
                if (size.width == wanted.first && size.height == wanted.second) {
                    pictureSize = size;
                }
            }
        }
    }

    public void setVideoMode(boolean video) {
        videoMode = video;
    }

    public View getPreviewView() {
        return preview;
    }

    public void restartPreview() {
        previewing = open;
    }

    public void stopPreview(boolean a, boolean b) {
        previewing = false;
    }

    public boolean isFlashSupported() {
        return !cameraManager.isFrontFacing(app.getCameraId());
    }

    public String getFlashMode() {
        return flashMode;
    }

    public void setFlashMode(String mode) {
        if (isFlashSupported() && supportedFlashModes.contains(mode)) {
            flashMode = mode;
            app.setFlashPref(mode);
        }
    }

    public String getFocusMode() {
        return "focus_mode_auto";
    }

    public void onTouchFocus(MotionEvent event) {
        focusPos = new Pair<>((int) event.getX(), (int) event.getY());
        focusStarted = System.currentTimeMillis();
        focusSuccess = true;
    }

    public void resetAutoFocus() {
        focusPos = null;
        focusSuccess = null;
    }

    public boolean isFocusWaiting() {
        return false;
    }

    public boolean isFocusSuccess() {
        return Boolean.TRUE.equals(focusSuccess);
    }

    public boolean isFocusFailed() {
        return Boolean.FALSE.equals(focusSuccess);
    }

    /** Milliseconds since the last focus started. */
    public long getFocusProgress() {
        return System.currentTimeMillis() - focusStarted;
    }

    public boolean hasFocusArea() {
        return focusPos != null;
    }

    public Pair<Integer, Integer> getFocusPos() {
        return focusPos;
    }

    public void onAccelerometerChanged(SensorEvent event) {
    }

    public void onMagneticChanged(SensorEvent event) {
    }

    /** The device takes a picture in the current size and hands its JPEG to the app. */
    public void takePicture(boolean video, boolean continuous) {
        if (!open || !previewing) {
            return;
        }
        previewing = false;
        byte[] jpeg;
        try {
            jpeg = cameraManager.takePicture(pictureSize);
        } catch (java.io.IOException e) {
            previewing = true;
            return;
        }
        app.onPictureTaken(jpeg, new Date());
    }
}
