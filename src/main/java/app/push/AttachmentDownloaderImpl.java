/*
 * Implements AttachmentDownloader by mapping the access level to a StorageScope and queueing the
 * download on one background thread, so downloads run one at a time in the order they were
 * submitted. Each task GETs the setting's value as a URL and streams the body into a file in
 * directory. The listener then receives the file's absolute path or a failure, on that background
 * thread.
 */
package app.push;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.helpers.ReplyRequest;
import app.logging.AttachmentDownloader;
import j.i.v.j.s.Network;
import logging.Access;
import logging.Setting;

/**
 * Downloads a conversation's files (attachments, images, screenshots fetched again) into the
 * app's own folder, one after another off the caller's thread.
 */
public class AttachmentDownloaderImpl implements AttachmentDownloader, PlatformAccess {
    public final File directory;
    /**
     * One worker thread, so tasks queue and run in order, and listener callbacks come on that
     * thread, not the main one.
     */
    private final java.util.concurrent.ExecutorService executor = java.util.concurrent.Executors.newSingleThreadExecutor();

    public AttachmentDownloaderImpl(File directory) {
        this.directory = directory;
    }

    @Override
    public void startDownload(Setting file, Access.Level level, ReplyRequest request, Listener listener) {
        // Only INTERNAL_ONLY maps to the internal scope. Every other level, null included, gets
        // external-or-internal.
        download(file, level == Access.Level.INTERNAL_ONLY ? StorageScope.INTERNAL_ONLY : StorageScope.EXTERNAL_OR_INTERNAL,
                request, listener);
    }

    /** The file's address is the setting's value, its name the setting's name. */
    public void download(final Setting file, StorageScope scope, ReplyRequest request, final Listener listener) {
        executor.execute(() -> {
            // getName keeps only the last segment of the name, so a/b/c.jpg is saved as c.jpg.
            // Without a name, the decimal hashCode of the value is the file name. Downloads with
            // the same name overwrite each other.
            File target = new File(directory, file.name == null ? String.valueOf(file.value.hashCode()) : new File(file.name).getName());
            // An unparsable URL makes the builder throw IllegalArgumentException, which the catch
            // below reports as a failure.
            okhttp3.Request call = new okhttp3.Request.Builder().url(file.value).build();
            try (okhttp3.Response reply = Network.client.newCall(call).execute()) {
                // A non-2xx status or a missing body fails before anything is written.
                if (!reply.isSuccessful() || reply.body() == null) {
                    listener.onFailed();
                    return;
                }
                // The folder is made only once the reply is good. A false result from mkdirs, as
                // when the folder already exists, is ignored.
                directory.mkdirs();
                try (InputStream in = reply.body().byteStream(); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    // Copies in 8192-byte chunks until read returns -1 at the end of the stream.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
                // Reported only after both streams are closed, so the file is fully written when
                // the listener gets the path.
                listener.onDownloaded(target.getAbsolutePath());
            } catch (IOException | IllegalArgumentException e) {
                listener.onFailed();
            }
        });
    }
}
