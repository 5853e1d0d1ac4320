/*
 * Single-method completion hook; the implementer decides what happens once the copy is done.
 */
package app.winelist.callback;

/**
 * Told by CopyDemoWineListTask once the demo wine list image is in the cache folder.
 */
public interface WineListCallback {
    void onCopyFinished();
}
