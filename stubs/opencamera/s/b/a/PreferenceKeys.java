// Stand-in for the Open Camera library's preference keys (in the obfuscated package s.b.a): the names under
// which the app's PreferenceCameraController keeps per-camera settings in the default preferences.
package s.b.a;

public class PreferenceKeys {

    /** Flash mode of a camera. */
    public static String getFlashPreferenceKey(int cameraId) {
        return "flash_value_" + cameraId;
    }

    /** Focus mode of a camera, for photos or video. */
    public static String getFocusPreferenceKey(int cameraId, boolean video) {
        return "focus_value_" + cameraId + "_" + video;
    }

    /** Picture resolution of a camera ("width height"). */
    public static String getResolutionPreferenceKey(int cameraId) {
        return "camera_resolution_" + cameraId;
    }

    /** Video quality of a camera. */
    public static String getVideoQualityPreferenceKey(int cameraId, boolean highSpeed) {
        return "video_quality_" + cameraId + (highSpeed ? "_highspeed" : "");
    }
}
