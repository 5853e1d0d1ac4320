/*
 * Capture modes; the image saver stores an entry only for QUICK_COMPARE and SINGLE.
 */
package app.camera.capture;

public enum ScanMode {
    QUICK_COMPARE,
    WINE_LIST,
    SINGLE
}
