/*
 * Declares the events a camera view reports to its host through callbacks.
 */
package app.camera.capture;

public interface CameraViewCallbacks {
	void onCaptureReady();

	void onPreviewStarted();

	void onPreviewStopped();

	void onFlashModeChanged(int flashModeResourceId);
	void showCaptureButtons();
	void onRetake();
}
