/*
 * Implements ApplicationInterface for a scanning camera screen. It answers the camera library's
 * setting queries mostly from the default SharedPreferences of activity, while many members return
 * fixed values, do nothing or throw. Per-camera keys for focus, flash, resolution and video
 * quality depend on cameraId, so it must be set before those reads and writes. The constructor
 * either restores cameraId and zoomFactor from a saved Bundle or seeds a default resolution, and
 * setCaptureMode later swaps the resolution when entering or leaving WINE_LIST and re-prepares the
 * controller. Captured bytes go from onPictureTaken to a worker thread that writes them to a file,
 * hands the file to ScanImageSaver and reports back to the CameraCallbacks on the UI thread, while
 * onDrawPreview draws animated focus brackets with the paint held by overlay.
 */
package app.camera.capture;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Pair;
import android.view.MotionEvent;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.callbacks2.CameraCallbacks;
import app.config.ImageUtils;
import app.config.RemoteConfigKey;
import app.config.RemoteConfigManager;
import app.helpers.CommonHelpers;

import com.android.vivino.jsonModels.Mode;
import com.soltator.android.CoreApplication;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import net.sourceforge.opencamera.R;

import s.b.a.i0.ApplicationInterface;
import s.b.a.PreferenceKeys;
import lib.camera.core.device.CameraHardware;
import lib.camera.core.preview.CameraController;

public class PreferenceCameraController implements ApplicationInterface {

    /**
     * Device model names checked together with a brand equal to "htc" in the constructor and in
     * setCaptureMode, where a match raises the default resolution from 640x480 to 800x600.
     * Matching uses List.contains, so Build.MODEL must equal an entry exactly, case included.
     */
    public static final List<String> htcModels = Arrays.asList("HTC One M9", "HTC_M9u", "0PJA2", "0PJA10", "HTC6535LVW");

    /**
     * Receives capture start and stop, flash and saved-photo events, and supplies the
     * CameraController through getPhotoOptions() for setCaptureMode.
     */
    public final CameraCallbacks camera;
    /**
     * Built in the constructor from the same activity and camera; onDrawPreview reads its context,
     * listener and paint, and leaves the paint's style at FILL after each draw.
     */
    public final ScanOverlay overlay;

    /**
     * Context for every SharedPreferences lookup here and the value returned by getContext(). The
     * constructor assigns it before setCameraResolutionPref runs because that call reads
     * preferences through it.
     */
    public FragmentActivity activity;
    /**
     * Selects which per-camera keys the focus, flash, resolution and video quality preferences
     * use; it stays 0 until restored from saved state or changed by setCameraId.
     */
    public int cameraId = 0;

    @Override
    public int E0() {
         return 0;
    }

    @Override
    public boolean C0() {
         return false;
    }

    @Override
    public void B() {
    }

    @Override
    public void S() {

    }

    @Override
    public void E() {

    }

    @Override
    public boolean C() {
         return false;
    }

    @Override
    public boolean x0() {
         return false;
    }

    @Override
    public boolean d0() {
         return false;
    }

    @Override
    public int R() {
         return 3;
    }

    /**
     * Returns true at once, before any byte is written; the file work runs on a new thread.
     * captureMode and camera.isCapturing() are read when that worker runs, not when the picture
     * arrives, so a mode change in between decides how this picture is saved.
     */
    @Override
    public boolean onPictureTaken(final byte[] data, final Date date) {
        // Called on the caller's thread before the worker starts, so the callbacks hear of the
        // stop even when the write later fails.
        camera.onCaptureStop();
        new Thread(new Runnable() {
            @Override
            public void run() {
                ScanImageSaver saver = new ScanImageSaver();
                byte[] uncompressedData = data;
                ScanMode scanMode = captureMode;
                // SINGLE maps to Mode.LISTED; every other mode, and a null captureMode, maps to
                // Mode.PERSISTED, since the == comparison does not dereference captureMode.
                Mode mode = scanMode == ScanMode.SINGLE ? Mode.LISTED : Mode.PERSISTED;

                // When the camera reports it is still capturing, the bytes are still written to a
                // file and onPhotoSaved still runs, but saveImage is not called.
                boolean skipSave = camera.isCapturing();

                File file;
                try {
                    file = ImageUtils.createCameraFile();
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    // The finally block closes the stream even when write throws, and the
                    // exception then reaches the catch blocks below.
                    try {
                        fileOutputStream.write(uncompressedData);
                    } finally {
                        fileOutputStream.close();
                    }

                } catch (FileNotFoundException e) {
                    // FileNotFoundException has to be caught before IOException because it is a
                    // subclass; the reverse order would not compile. Both handlers show the same
                    // toast through runOnUiThread, since a Toast has to be shown from the UI
                    // thread.
                    e.printStackTrace();
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(CoreApplication.instance, R.string.failed_to_save_photo, Toast.LENGTH_LONG).show();
                        }
                    });
                    // After a failed write file is null, and that null is what saveImage and
                    // onPhotoSaved receive.
                    file = null;
                } catch (IOException e) {
                    e.printStackTrace();
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(CoreApplication.instance, R.string.failed_to_save_photo, Toast.LENGTH_LONG).show();
                        }
                    });
                    file = null;
                }
                if (!skipSave) {
                    saver.saveImage(file, scanMode, mode);
                }

                // Copied into a final local so the anonymous Runnable can capture it; file is
                // assigned in several places and so is not effectively final.
                final File savedFile = file;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the UI thread after saveImage has returned on the worker thread,
                        // with the written file or null.
                        camera.onPhotoSaved(savedFile);
                    }
                });
            }
        }).start();
        return true;
    }

    /**
     * Zoom level kept only in memory by setZoomPref and returned by getZoomPref; the constructor
     * restores it from the "zoom_factor" entry of the saved state.
     */
    public int zoomFactor = 0;

    @Override
    public void A0() {
    }

    @Override
    public long A() {
         return 0;
    }

    @Override
    public double b() {
         return 0;
    }

    @Override
    public double o() {
         return 0;
    }

    @Override
    public String getWhiteBalancePref() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        // Falls back to "auto" when the key is missing; clearWhiteBalancePref removes the key so
        // this default applies again.
        return sharedPreferences.getString("preference_white_balance", "auto");
    }

    @Override
    public String getLockOrientationPref() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        return sharedPreferences.getString("preference_lock_orientation", "portrait");
    }

    @Override
    public boolean getVideoFlashPref() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        return sharedPreferences.getBoolean("preference_video_flash", false);
    }

    @Override
    public void f0() {

    }

    @Override
    public String getRecordVideoOutputFormatPref() {
         // Returned as a fixed string without reading SharedPreferences, so no stored setting
         // changes the output format.
         return "preference_video_output_format_default";
    }

    @Override
    public void a(int i, Uri uri, String s) {
        // Any call ends in a RuntimeException.
        throw new RuntimeException();
    }

    @Override
    public boolean l0() {
         return false;
    }

    @Override
    public boolean X() {
         return false;
    }

    @Override
    public String getRecordAudioSourcePref() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        return sharedPreferences.getString("preference_record_audio_src", "audio_src_camcorder");
    }

    @Override
    public String getRecordAudioChannelsPref() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        return sharedPreferences.getString("preference_record_audio_channels", "audio_default");
    }

    @Override
    public boolean getRecordAudioPref() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        return sharedPreferences.getBoolean("preference_record_audio", true);
    }

    @Override
    public String L() {
         return "default";
    }

    @Override
    public String getFocusPref(boolean video) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        // The key depends on both cameraId and the video flag, so photo and video focus are kept
        // apart for each camera; an empty string comes back when nothing was stored for that pair.
        return sharedPreferences.getString(PreferenceKeys.getFocusPreferenceKey(cameraId, video), "");
    }

    @Override
    public boolean a() {
         return false;
    }

    @Override
    public ApplicationInterface.RawPref getRawPref() {
        // Raw capture is fixed to JPEG only, whatever the stored settings hold.
        return ApplicationInterface.RawPref.RAWPREF_JPEG_ONLY;
    }

    @Override
    public String getISOPref() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        // "auto" until setISOPref stores a value; after clearISOPref removes the key this returns
        // "auto" again.
        return sharedPreferences.getString("preference_iso", "auto");
    }

    @Override
    public void clearISOPref() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove("preference_iso");
        editor.apply();
    }

    @Override
    public long getVideoMaxDurationPref() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        String timer_value = sharedPreferences.getString("preference_video_max_duration", "0");
        long timer_delay;
        try {
            // The stored value is a count of seconds; multiplying by 1000L widens to long before
            // the product, so "30" gives 30000 milliseconds with no int overflow. An empty or
            // non-numeric string, or a number outside the int range, fails parsing and yields 0.
            timer_delay = Integer.parseInt(timer_value) * 1000L;
        }
        catch (NumberFormatException e) {
            e.printStackTrace();
            timer_delay = 0;
        }

        return timer_delay;
    }

    @Override
    public String G() {
        return "1";
    }

    @Override
    public void clearSceneModePref() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove("preference_scene_mode");
        editor.apply();
    }

    @Override
    public void F0() {

    }

    @Override
    public void setFocusPref(String s, boolean video) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Written under the same per-camera key that getFocusPref reads, so the value belongs to
        // whichever cameraId is current at the time of the call.
        editor.putString(PreferenceKeys.getFocusPreferenceKey(cameraId, video), s);
        editor.apply();
    }

    @Override
    public void g() {
    }

    @Override
    public void h() {
    }

    @Override
    public void T() {

    }

    @Override
    public void p0() {

    }

    @Override
    public Pair<Integer, Integer> getCameraResolutionPref() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        // The stored format is "width height" with one space, as written by setCameraResolutionPref(int, int), for
        // example "640 480". An empty value, no space, or a non-numeric part returns null.
        String video_saved = sharedPreferences.getString(PreferenceKeys.getResolutionPreferenceKey(cameraId), "");
        if( video_saved.length() > 0 ) {
            int video_value_w_index = video_saved.indexOf(' ');
            if( video_value_w_index != -1 ) {
                String video_value_w_s = video_saved.substring(0, video_value_w_index);
                // Everything after the first space becomes the height, so "640 480 1" fails in
                // parseInt and returns null rather than a partial size.
                String video_value_h_s = video_saved.substring(video_value_w_index+1);
                try {
                    int resolution_w = Integer.parseInt(video_value_w_s);
                    int resolution_h = Integer.parseInt(video_value_h_s);
                    return new Pair<>(resolution_w, resolution_h);
                }
                catch(NumberFormatException exception) {
                    return null;
                }
            }
        }
        return null;
    }

    @Override
    public String getSceneModePref() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        return sharedPreferences.getString("preference_scene_mode", "auto");
    }

    @Override
    public int v0() {
         return 0;
    }

    @Override
    public void clearColorEffectPref() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove("preference_color_effect");
        editor.apply();
    }

    @Override
    public int getExposurePref() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        String value = sharedPreferences.getString("preference_exposure", "0");
        int exposure;
        try {
            exposure = Integer.parseInt(value);
        }
        catch(NumberFormatException exception) {
            // A missing key yields "0" and a non-numeric value also ends at 0, so callers cannot
            // tell a stored 0 from an unreadable entry.
            exposure = 0;
        }
        return exposure;
    }

    @Override
    public String getFlashPref() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        // Per-camera key with "flash_off" as the default, so a camera that never had a flash
        // setting reads as flash off.
        return sharedPreferences.getString(PreferenceKeys.getFlashPreferenceKey(cameraId), "flash_off");
    }

    @Override
    public Uri e(String s) {
         return null;
    }

    @Override
    public String e() {
        return null;
    }

    @Override
    public boolean e0() {
        return false;
    }

    @Override
    public void setColorEffectPref(String color_effect) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Stored under the same key that getColorEffectPref reads, with "none" as its default, and
        // that clearColorEffectPref removes.
        editor.putString("preference_color_effect", color_effect);
        editor.apply();
    }

    @Override
    public String h0() {
        return null;
    }

    @Override
    public void i0() {

    }

    @Override
    public void setWhiteBalancePref(String white_balance) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("preference_white_balance", white_balance);
        editor.apply();
    }

    @Override
    public long O0() {
         return 0;
    }

    @Override
    public void o0() {
    }

    @Override
    public void clearWhiteBalancePref() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove("preference_white_balance");
        editor.apply();
    }

    /**
     * Removes "preference_exposure_time", which clears it whether e(int) stored a string there or
     * setExposureTimePref stored a long.
     */
    @Override
    public void P() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove("preference_exposure_time");
        editor.apply();
    }

    /**
     * Same removal as P().
     */
    @Override
    public void y0() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove("preference_exposure_time");
        editor.apply();
    }

    @Override
    public void setISOPref(String iso) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("preference_iso", iso);
        editor.apply();
    }

    @Override
    public float d(boolean x_position) {
         return 0;
    }

    @Override
    public boolean a(List<s.b.a.h0.RawImage> list, Date date) {
         return false;
    }

    @Override
    public File d(String s) {
         return null;
    }

    @Override
    public void onCameraReady() {
        // Reports readiness as onCaptureStart(), the counterpart of the onCaptureStop() call at
        // the start of onPictureTaken.
        camera.onCaptureStart();
    }

    /**
     * Null until setCaptureMode is first called; onPictureTaken reads it on its worker thread to
     * pick the save mode, and setCaptureMode compares old and new values to decide whether to
     * change resolution.
     */
    public ScanMode captureMode;

    @Override
    public boolean c0() {
        return false;
    }

    @Override
    public int getVideoRestartPref() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        String frequency = sharedPreferences.getString("preference_video_restart", "0");
        int pref_video_restart_max = 0;
        try {
            // A missing key yields "0", and a value that fails parsing also ends at 0.
            pref_video_restart_max = Integer.parseInt(frequency);
        }
        catch(NumberFormatException e) {
            e.printStackTrace();
            pref_video_restart_max = 0;
        }
        return pref_video_restart_max;
    }

    @Override
    public boolean c() {
         return false;
    }

    @Override
    public boolean y() {
        return false;
    }

    @Override
    public void d(int iso) {

    }

    @Override
    public boolean m() {
        return false;
    }

    @Override
    public boolean J() {
         return false;
    }

    @Override
    public void c(int value) {

    }

    @Override
    public float s0() {
         return 0;
    }

    @Override
    public float z() {
         return 0;
    }

    @Override
    public boolean b(List<byte[]> list, Date date) {
         return false;
    }

    @Override
    public int f() {
         return 0;
    }

    @Override
    public Location getLocation() {
        // Throws on every call, so no location is supplied from here; getLocationPref and
        // getRequireLocationPref read their keys with false as the default.
        throw new RuntimeException();
    }

    @Override
    public Uri I0() {
        throw new RuntimeException();
    }

    @Override
    public boolean p() {
         return true;
    }

    @Override
    public boolean q0() {
         return true;
    }

    @Override
    public boolean useCamera2() {
        // Camera2 stays off on Xperia devices and is otherwise switched on through remote config
        if (Build.MODEL.toLowerCase().contains("xperia")) {
            return false;
        }
        // The remote value must be exactly 1 to switch Camera2 on; 0 or any other value keeps it
        // off.
        return RemoteConfigManager.getInstance().getLongValue(RemoteConfigKey.use_camera2) == 1L;
    }

    @Override
    public String getColorEffectPref() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        return sharedPreferences.getString("preference_color_effect", "none");
    }

    @Override
    public long getTimerPref() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        String timer_value = sharedPreferences.getString("preference_timer", "0");
        long timer_delay;
        try {
            // Same seconds-to-milliseconds conversion as getVideoMaxDurationPref: "10" gives
            // 10000, and a value that fails parsing gives 0.
            timer_delay = Integer.parseInt(timer_value) * 1000L;
        }
        catch (NumberFormatException e) {
            e.printStackTrace();
            timer_delay = 0;
        }

        return timer_delay;
    }

    @Override
    public boolean getRequireLocationPref() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        return sharedPreferences.getBoolean("preference_require_location", false);
    }

    @Override
    public Context getContext() {
        // The activity, which is also the context behind every preference lookup in this class.
        return this.activity;
    }

    @Override
    public String getPreviewSizePref() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        return sharedPreferences.getString("preference_preview_size", "preference_preview_size_wysiwyg");
    }

    @Override
    public boolean g0() {
         return false;
    }

    @Override
    public String V() {
         return "default";
    }

    @Override
    public int getCameraId() {
         return cameraId;
    }

    /**
     * camera and activity are assigned before overlay is built and before setCameraResolutionPref
     * runs, which needs activity for SharedPreferences and cameraId for its key.
     */
    public PreferenceCameraController(FragmentActivity activity, Bundle savedInstanceState, CameraCallbacks camera) {
        this.camera = camera;
        this.activity = activity;
        overlay = new ScanOverlay(activity, camera);
        // A saved state restores cameraId and zoomFactor, each defaulting to 0 when its entry is
        // missing, and leaves the stored resolution as it is.
        if (savedInstanceState != null) {
            this.cameraId = savedInstanceState.getInt("cameraId", 0);
            this.zoomFactor = savedInstanceState.getInt("zoom_factor", 0);
            float focus_distance = savedInstanceState.getFloat("focus_distance", 0.0f);
        }
        else {
            // Without saved state the resolution for cameraId 0 is written on every construction:
            // 800x600 for the "htc" brand with a model in htcModels or for one further brand and
            // model pair, and 640x480 for every other device.
            if (("htc".equals(Build.BRAND) && htcModels.contains(Build.MODEL)) || ("Sony".equals(Build.BRAND) && "G8441".equals(Build.MODEL))) {
                setCameraResolutionPref(800,600);
            } else {
                setCameraResolutionPref(640,480);
            }
        }
    }

    @Override
    public ApplicationInterface.PhotoMode getPhotoMode() {
        return null;
    }

    @Override
    public boolean a(s.b.a.h0.RawImage picFile, Date current_date) {
        return false;
    }

    @Override
    public void a(boolean enabled, boolean always_black) {
        // Only enabled reaches the callbacks; always_black has no effect here.
        this.camera.setFlashEnabled(enabled);
    }

    @Override
    public boolean r() {
        return false;
    }

    @Override
    public int x() {
        return 0;
    }

    @Override
    public boolean a(int viewWidth, int viewHeight) {
        return false;
    }

    @Override
    public void a(boolean want_take_photo) {
        return;
    }

    @Override
    public void a(float zoom_ratio, boolean immediate) {
        return;
    }

    @Override
    public void a(s.b.a.i0.TouchListener listener) {
    }

    @Override
    public void b(s.b.a.i0.TouchListener listener) {
    }

    @Override
    public void setCameraId(int cameraId) {
        // Changes only the field; values under the old camera's keys stay in place and later reads
        // use the new camera's keys, which may hold nothing yet.
        this.cameraId = cameraId;
    }

    @Override
    public void a(long current_time) {
        throw new RuntimeException();
    }

    @Override
    public void setZoomPref(int zoom) {
        // Logs the value and keeps it only in memory, since nothing is written to
        // SharedPreferences; the constructor's saved-state Bundle is the only other source of
        // zoomFactor in this class.
        CommonHelpers.logConcat("setZoomPref: ", zoom);
        this.zoomFactor = zoom;
    }

    @Override
    public void a(MotionEvent event) {
        return;
    }

    @Override
    public int m0() {
        throw new RuntimeException();
    }

    @Override
    public void b(int x, int y) {
        throw new RuntimeException();
    }

    @Override
    public void c(int x, int y) {
        throw new RuntimeException();
    }

    @Override
    public void setCameraResolutionPref(int width, int height) {
        // This is the format parsed by getCameraResolutionPref(): width, one space, height.
        String value = "" + width + " " + height;
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The key depends on cameraId, so each camera keeps its own resolution; the constructor
        // and setCaptureMode both write through here for the current camera.
        editor.putString(PreferenceKeys.getResolutionPreferenceKey(cameraId), value);
        editor.apply();
    }

    @Override
    public void setSceneModePref(String s) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("preference_scene_mode", s);
        editor.apply();
    }

    @Override
    public void setVideoQualityPref(String s) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(PreferenceKeys.getVideoQualityPreferenceKey(cameraId, false), s);
        editor.apply();
    }

    @Override
    public void setFlashPref(String s) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(PreferenceKeys.getFlashPreferenceKey(cameraId), s);
        editor.apply();
    }

    @Override
    public void e(int exposure) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The exposure time is stored here as a string, but setExposureTimePref(long) stores it under the same key
        // as a long, so readers must expect either type.
        editor.putString("preference_exposure_time", "" + exposure);
        editor.apply();
    }

    @Override
    public void setVideoPref(boolean value) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("is_video", value);
        editor.apply();
    }

    @Override
    public void setExposureTimePref(long exposure) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong("preference_exposure_time", exposure);
        editor.apply();
    }

    @Override
    public boolean getLocationPref() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        return sharedPreferences.getBoolean("preference_location", false);
    }

    @Override
    public boolean getStartupFocusPref() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        return sharedPreferences.getBoolean("preference_startup_focus", true);
    }

    @Override
    public boolean getShutterSoundPref() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        return sharedPreferences.getBoolean("preference_shutter_sound", true);
    }

    @Override
    public String O() {
         return "";
    }

    @Override
    public void b(boolean want_photo) {
    }

    @Override
    public boolean N() {
        return true;
    }

    @Override
    public boolean K0() {
        return false;
    }

    @Override
    public boolean t0() {
        return false;
    }

    @Override
    public ApplicationInterface.VideoMaxFileSize getVideoMaxFileSizePref() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        String value = sharedPreferences.getString("preference_video_max_filesize", "0");
        long maxFilesize;
        try {
            // Parsed with Integer.parseInt even though the result is a long, so the stored value
            // has to fit in an int: "1000000" gives that limit, while "2147483648" fails and
            // yields 0.
            maxFilesize = Integer.parseInt(value);
        }
        catch (NumberFormatException e) {
            e.printStackTrace();
            maxFilesize = 0;
        }
        // A new VideoMaxFileSize is built on every call with only maxFilesize set.
        ApplicationInterface.VideoMaxFileSize videoMaxFileSize = new ApplicationInterface.VideoMaxFileSize();
        videoMaxFileSize.maxFilesize = maxFilesize;
        return videoMaxFileSize;
    }

    /** Draws focus brackets around the focus point while focusing is in progress or has just finished.
     */
    @Override
    public void onDrawPreview(Canvas canvas) {
        ScanOverlay overlay = this.overlay;
        // density turns dp into pixels: with density 2 the base size 40 becomes 80.5 and the large
        // size 45 becomes 90.5, and the added 0.5 makes the later int cast round to nearest.
        float density = overlay.context.getResources().getDisplayMetrics().density;
        CameraController cameraController = overlay.listener.getPhotoOptions();
        // Nothing is drawn unless the controller reports waiting, success or failure.
        if (cameraController.isFocusWaiting() || cameraController.isFocusSuccess() || cameraController.isFocusFailed()) {
            long focusProgress = cameraController.getFocusProgress();
            float size = 40.0f * density + 0.5f;
            float largeSize = density * 45.0f + 0.5f;
            // At zero or negative progress the brackets keep the base size.
            if (focusProgress > 0L) {
                // Grow to the large size and back while the progress goes from 0 to 500
                float fraction = focusProgress / 500.0f;
                if (fraction > 1.0f) {
                    fraction = 1.0f;
                }
                float from;
                float to;
                // With density 2, progress 125 gives fraction 0.25 and step 0.5, so size is 0.5 *
                // 80.5 + 0.5 * 90.5 = 85.5; progress 250 takes the other branch with step 0 and
                // gives 90.5; progress 500 or more gives step 1 and back to 80.5.
                if (fraction < 0.5f) {
                    float step = fraction * 2.0f;
                    from = (1.0f - step) * size;
                    to = step * largeSize;
                } else {
                    float step = (fraction - 0.5f) * 2.0f;
                    from = (1.0f - step) * largeSize;
                    to = step * size;
                }
                size = to + from;
            }
            // The cast truncates, so 85.5 becomes a radius of 85.
            int radius = (int) size;
            // The branch order sets the colour priority: isFocusSuccess() wins over isFocusFailed(), and plain white shows only
            // while isFocusWaiting() alone holds.
            if (cameraController.isFocusSuccess()) {
                overlay.paint.setColor(Color.rgb(20, 231, 21));
            } else if (cameraController.isFocusFailed()) {
                overlay.paint.setColor(Color.rgb(244, 67, 54));
            } else {
                overlay.paint.setColor(Color.WHITE);
            }
            overlay.paint.setStyle(Paint.Style.STROKE);
            int centerX;
            int centerY;
            // Brackets centre on the controller's reported point when hasFocusArea() holds; otherwise they
            // centre on the canvas.
            if (cameraController.hasFocusArea()) {
                Pair pair = cameraController.getFocusPos();
                // The raw Pair is cast to Integer, so getFocusPos() has to hold Integer values in
                // both slots.
                centerX = (Integer) pair.first;
                centerY = (Integer) pair.second;
            } else {
                centerX = canvas.getWidth() / 2;
                centerY = canvas.getHeight() / 2;
            }
            // The box is 2 * radius wide around the centre, and halfLength leaves a gap of one
            // radius in the middle of each side, so each of the eight lines is half a radius long.
            // With radius 80 around (100, 100), the top edge is drawn from x 20 to 60 and from 140
            // to 180 at y 20.
            float left = centerX - radius;
            float top = centerY - radius;
            float right = centerX + radius;
            float bottom = radius + centerY;
            float halfLength = 0.5f * radius;
            float x = centerX;
            float y = centerY;
            canvas.drawLine(left, top, x - halfLength, top, overlay.paint);
            canvas.drawLine(x + halfLength, top, right, top, overlay.paint);
            canvas.drawLine(left, bottom, x - halfLength, bottom, overlay.paint);
            canvas.drawLine(x + halfLength, bottom, right, bottom, overlay.paint);
            canvas.drawLine(left, top, left, y - halfLength, overlay.paint);
            canvas.drawLine(left, y + halfLength, left, bottom, overlay.paint);
            canvas.drawLine(right, top, right, y - halfLength, overlay.paint);
            canvas.drawLine(right, y + halfLength, right, bottom, overlay.paint);
            // Resetting to FILL keeps later users of the same overlay.paint from drawing in
            // STROKE.
            overlay.paint.setStyle(Paint.Style.FILL);
        }
    }

     @Override
    public int getZoomPref() {
        return zoomFactor;
    }

    @Override
    public void r0() {
        return;
    }

    @Override
    public void I() {
    }

    @Override
    public int getImageQualityPref() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        String value = sharedPreferences.getString("preference_quality", "95");
        // Default and fallback are both 95: "abc" returns 95 and "80" returns 80; any parsed
        // number is returned unchanged, without a range check.
        int quality = 95;
        try {
            quality = Integer.parseInt(value);
        }
        catch(NumberFormatException exception) {
            // keep the default quality
        }
        return quality;
    }

    @Override
    public String j0() {
        return null;
    }

    @Override
    public boolean n() {
        return false;
    }

    @Override
    public boolean Y() {
         return false;
    }

    @Override
    public String getPreviewRotationPref() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        return sharedPreferences.getString("preference_rotate_preview", "0");
    }

    @Override
    public void k() {

    }

    @Override
    public boolean getDoubleTapCapturePref() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        String longPressActionName = sharedPreferences.getString("preference_touch_capture", "none");
        // Both this method and getTouchCapturePref() read the same preference, so at most one of them is true; the
        // default "none" makes both false.
        return longPressActionName.equals("double");
    }

    @Override
    public boolean getTouchCapturePref() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        String longPressActionName = sharedPreferences.getString("preference_touch_capture", "none");
        return longPressActionName.equals("single");
    }

    /**
     * Three cases on the old and new mode: leaving WINE_LIST restores the default resolution,
     * entering WINE_LIST or setting it again while already there picks a larger 4:3 size, and any
     * other change only updates captureMode. In both resizing cases the preference is stored
     * first, then prepareCamera(), updatePictureSize(true) and setVideoMode(false) run on the
     * controller.
     */
    public void setCaptureMode(ScanMode captureMode) {
        ScanMode oldMode = this.captureMode;
        this.captureMode = captureMode;
        CameraController cameraController = this.camera.getPhotoOptions();
        if (!ScanMode.WINE_LIST.equals(captureMode) && ScanMode.WINE_LIST.equals(oldMode)) {
            // Only the htcModels check is made here, so the further brand and model pair that gets
            // 800x600 in the constructor gets 640x480 after leaving WINE_LIST.
            if ("htc".equals(Build.BRAND) && htcModels.contains(Build.MODEL)) {
                setCameraResolutionPref(800,600);
            } else {
                setCameraResolutionPref(640,480);
            }
            cameraController.prepareCamera();
            cameraController.updatePictureSize(true);
            cameraController.setVideoMode(false);
        } else if (ScanMode.WINE_LIST.equals(captureMode)) { // The capture mode has changed to wine list
            List<CameraHardware.Size> sizes = cameraController.getSupportedPictureSizes(false);
            CameraHardware.Size smallest;
            if ("htc".equals(Build.BRAND) && htcModels.contains(Build.MODEL)) {
                smallest = new CameraHardware.Size(800, 600);
            } else {
                smallest = new CameraHardware.Size(640, 480);
            }
            // With supported sizes 1920x1080, 1600x1200, 1280x960 and 640x480 on a device using
            // the 640x480 default, 1920x1080 fails the ratio test, 1600x1200 replaces the default,
            // and 1280x960 is not wider, so 1600x1200 is stored. A null list, or one with no wider
            // 4:3 size, keeps the default. The ratio test is exact double equality, so a size only
            // close to 4:3 does not pass.
            if (sizes != null) {
                for (CameraHardware.Size size : sizes)
                    // Take the widest 4:3 size that is wider than the default
                    if ((double) size.width / (double) size.height == (double) 4 / 3 && size.width > smallest.width)
                        smallest = size;
            }
            setCameraResolutionPref(smallest.width, smallest.height);
            cameraController.prepareCamera();
            cameraController.updatePictureSize(true);
            cameraController.setVideoMode(false);
        }
    }
}
