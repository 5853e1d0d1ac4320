// Stand-in for the Open Camera library's application interface (in the obfuscated package
// s.b.a.i0), which the app's PreferenceCameraController implements: the settings and callbacks the
// camera preview asks its host for. Only the members the app implements; the stand-in preview
// (lib.camera.core.preview.CameraController) calls onCameraReady() when the camera is ready,
// getCameraId() for the camera id, getCameraResolutionPref() for the picture size,
// getFlashPref()/setFlashPref(String) for the flash mode and onPictureTaken(byte[], Date) with each
// picture taken.
package s.b.a.i0;

import android.content.Context;
import android.graphics.Canvas;
import android.location.Location;
import android.net.Uri;
import android.util.Pair;
import android.view.MotionEvent;

import java.io.File;
import java.util.Date;
import java.util.List;

public interface ApplicationInterface {

    /** Raw picture preference. */
    enum RawPref { RAWPREF_JPEG_ONLY }

    /** Photo mode. */
    class PhotoMode {
    }

    /** Video size limit: maxFilesize, the largest file in bytes (0: none). */
    class VideoMaxFileSize {
        /**
         * Only the size limit is kept in this stub; Open Camera's VideoMaxFileSize also has an
         * auto_restart flag.
         */
        public long maxFilesize;
    }

    int E0();
    boolean C0();
    void B();
    void S();
    void E();
    boolean C();
    boolean x0();
    boolean d0();
    int R();
    boolean onPictureTaken(byte[] data, Date date);
    void A0();
    long A();
    double b();
    double o();
    String getWhiteBalancePref();
    String getLockOrientationPref();
    boolean getVideoFlashPref();
    void f0();
    String getRecordVideoOutputFormatPref();
    void a(int i, Uri uri, String s);
    boolean l0();
    boolean X();
    String getRecordAudioSourcePref();
    String getRecordAudioChannelsPref();
    boolean getRecordAudioPref();
    String L();
    String getFocusPref(boolean video);
    boolean a();
    /**
     * RawPref has only the JPEG-only value in this stub, while Open Camera also offers JPEG with
     * DNG, so no raw preference can be returned.
     */
    ApplicationInterface.RawPref getRawPref();
    String getISOPref();
    void clearISOPref();
    long getVideoMaxDurationPref();
    String G();
    void clearSceneModePref();
    void F0();
    void setFocusPref(String s, boolean video);
    void g();
    void h();
    void T();
    void p0();
    Pair<Integer, Integer> getCameraResolutionPref();
    String getSceneModePref();
    int v0();
    void clearColorEffectPref();
    int getExposurePref();
    String getFlashPref();
    Uri e(String s);
    String e();
    boolean e0();
    void setColorEffectPref(String color_effect);
    String h0();
    void i0();
    void setWhiteBalancePref(String white_balance);
    long O0();
    void o0();
    void clearWhiteBalancePref();
    void P();
    void y0();
    void setISOPref(String iso);
    float d(boolean x_position);
    boolean a(List<s.b.a.h0.RawImage> list, Date date);
    File d(String s);
    void onCameraReady();
    boolean c0();
    int getVideoRestartPref();
    boolean c();
    boolean y();
    void d(int iso);
    boolean m();
    boolean J();
    void c(int value);
    float s0();
    float z();
    boolean b(List<byte[]> list, Date date);
    int f();
    Location getLocation();
    Uri I0();
    boolean p();
    boolean q0();
    boolean useCamera2();
    String getColorEffectPref();
    long getTimerPref();
    boolean getRequireLocationPref();
    Context getContext();
    String getPreviewSizePref();
    boolean g0();
    String V();
    int getCameraId();
    /**
     * PhotoMode is an empty class in this stub, while Open Camera's is an enum of modes such as
     * Standard and HDR.
     */
    ApplicationInterface.PhotoMode getPhotoMode();
    boolean a(s.b.a.h0.RawImage picFile, Date current_date);
    void a(boolean enabled, boolean always_black);
    boolean r();
    int x();
    boolean a(int viewWidth, int viewHeight);
    void a(boolean want_take_photo);
    void a(float zoom_ratio, boolean immediate);
    void a(s.b.a.i0.TouchListener listener);
    void b(s.b.a.i0.TouchListener listener);
    void setCameraId(int cameraId);
    void a(long current_time);
    void setZoomPref(int zoom);
    void a(MotionEvent event);
    int m0();
    void b(int x, int y);
    void c(int x, int y);
    void setCameraResolutionPref(int width, int height);
    void setSceneModePref(String s);
    void setVideoQualityPref(String s);
    void setFlashPref(String s);
    void e(int exposure);
    void setVideoPref(boolean value);
    void setExposureTimePref(long exposure);
    boolean getLocationPref();
    boolean getStartupFocusPref();
    boolean getShutterSoundPref();
    String O();
    void b(boolean want_photo);
    boolean N();
    boolean K0();
    boolean t0();
    ApplicationInterface.VideoMaxFileSize getVideoMaxFileSizePref();
    void onDrawPreview(Canvas canvas);
    int getZoomPref();
    void r0();
    void I();
    int getImageQualityPref();
    String j0();
    boolean n();
    boolean Y();
    String getPreviewRotationPref();
    void k();
    boolean getDoubleTapCapturePref();
    boolean getTouchCapturePref();
}
