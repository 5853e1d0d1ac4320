/*
 * A single-method callback, so a lambda can implement it.
 */
package app.report;

/**
 * Host of a NoteDialog: receives the saved note.
 */
public interface NoteCallback {
    void onNoteSaved(String note);
}
