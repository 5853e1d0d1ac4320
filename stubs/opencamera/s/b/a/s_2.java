// Stand-in for the Open Camera library's preference keys (obfuscated s.b.a.s_2): the names under
// which the app's PreferenceCameraController keeps per-camera settings in the default preferences.
package s.b.a;

public class s_2 {

    /** Flash mode of a camera. */
    public static String a(int cameraId) {
        return "flash_value_" + cameraId;
    }

    /** Focus mode of a camera, for photos or video. */
    public static String a(int cameraId, boolean video) {
        return "focus_value_" + cameraId + "_" + video;
    }

    /** Picture resolution of a camera ("width height"). */
    public static String b(int cameraId) {
        return "camera_resolution_" + cameraId;
    }

    /** Video quality of a camera. */
    public static String b(int cameraId, boolean highSpeed) {
        return "video_quality_" + cameraId + (highSpeed ? "_highspeed" : "");
    }
}
