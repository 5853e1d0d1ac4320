/*
 * A Runnable that, when run, reads the file opener from the given SyncContext and passes it the
 * file.
 */
package app.files;

import java.io.File;

import app.dispatch.SyncContext;

/** Hands an attachment to the host app's file opener, off the main thread. */
public class FileOpenTask implements Runnable {
    public final SyncContext syncContext;
    public final File file;

    public FileOpenTask(SyncContext syncContext, File file) {
        this.syncContext = syncContext;
        this.file = file;
    }

    @Override
    public void run() {
        // Read when the task runs, not when it is built, so an opener set later is used; if none
        // is set, the file is skipped without an error.
        FileOpenerHandler opener = syncContext.fileOpener;
        if (opener != null) {
            opener.open(file);
        }
    }
}
