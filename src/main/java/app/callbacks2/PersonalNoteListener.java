/*
 * Progress callback that takes an integer value, plus a detail variant with the source id, path
 * and total bytes.
 */
package app.callbacks2;

public interface PersonalNoteListener {
    void onProgress(int progress);

    void onProgressDetail(String sourceId, String path, long totalbytes);
}
