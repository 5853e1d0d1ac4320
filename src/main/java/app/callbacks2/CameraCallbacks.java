/*
 * Callback for camera capture: start and stop, the saved photo file, capture state, the flash
 * toggle and access to the controller.
 */
package app.callbacks2;

import java.io.File;

public interface CameraCallbacks {
    void onCaptureStop();
    void onCaptureStart();
    void onPhotoSaved(File file);
    boolean isCapturing();
    void setFlashEnabled(boolean isOn);
    lib.camera.core.preview.CameraController getPhotoOptions();
}
