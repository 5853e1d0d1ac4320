/*
 * Sends analytics events through CoreApplication.instance.trackEvent and attaches a running count
 * for each event, kept in the app's shared preferences. Each logging method first calls
 * incrementEventOccurrences and passes the new value under the "Event occurences" key, so the
 * count sent includes the current occurrence. getEventCount reads the same preference key without
 * changing it.
 */
package app.core;

import android.content.SharedPreferences;

import com.android.vivino.MainApplication;
import com.soltator.android.CoreApplication;

import app.tracking.EventTracker;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class AnalyticsEvents extends EventTracker {
    public static final Map<String, String> attributes = new HashMap<>();

    /**
     * The key is "eventOccurences" followed by the event's string form. A missing key reads as 0,
     * so the first call stores and returns 1 and the second returns 2. apply() writes in the
     * background, while the returned value is available at once.
     */
    public static int incrementEventOccurrences(EventTracker.AnalyticsEvent event) {
        SharedPreferences pref = MainApplication.getPreferences();
        int occurrences = pref.getInt("eventOccurences" + event, 0) + 1;
        pref.edit().putInt("eventOccurences" + event, occurrences).apply();
        return occurrences;
    }

    /** How often the event was logged on this device so far. */
    public static int getEventCount(EventTracker.AnalyticsEvent event) {
        return MainApplication.getPreferences().getInt("eventOccurences" + event, 0);
    }

    public static void logWlsCameraFlowPhotoAlbum() {
        logEvent(AnalyticsEvent.WLS_CAMERA_FLOW_BUTTON_PHOTO_ALBUM);
    }

    public static void logWlsCameraFlowShoot() {
        logEvent(AnalyticsEvent.WLS_CAMERA_FLOW_BUTTON_SHOOT);
    }

    public static void logCameraFlowShoot() {
        logEvent(AnalyticsEvent.CAMERA_FLOW__BUTTON_SHOOT);
    }

    public static void logCameraFlowPhotoAlbum() {
        logEvent(AnalyticsEvent.CAMERA_FLOW__BUTTON_PHOTO_ALBUM);
    }

    /**
     * Retake, Discard and Continue build the same payload inline that logEvent builds, and they
     * update the same per-event counter.
     */
    public static void logCameraFlowRetake() {
        CoreApplication.instance.trackEvent(AnalyticsEvent.CAMERA_FLOW__BUTTON_RETAKE,
                new Serializable[]{"Event occurences",
                        incrementEventOccurrences(AnalyticsEvent.CAMERA_FLOW__BUTTON_RETAKE)});
    }

    public static void logCameraFlowDiscard() {
        CoreApplication.instance.trackEvent(AnalyticsEvent.CAMERA_FLOW__BUTTON_DISCARD,
                new Serializable[]{"Event occurences",
                        incrementEventOccurrences(AnalyticsEvent.CAMERA_FLOW__BUTTON_DISCARD)});
    }

    public static void logCameraFlowContinue() {
        CoreApplication.instance.trackEvent(AnalyticsEvent.CAMERA_FLOW__BUTTON_CONTINUE,
                new Serializable[]{"Event occurences",
                        incrementEventOccurrences(AnalyticsEvent.CAMERA_FLOW__BUTTON_CONTINUE)});
    }

    /**
     * This is the common path: it bumps the stored count for the event and sends the event with
     * that count as the only attribute pair.
     */
    public static void logEvent(EventTracker.AnalyticsEvent event) {
        CoreApplication.instance.trackEvent(event,
                new Serializable[]{"Event occurences", incrementEventOccurrences(event)});
    }
}
