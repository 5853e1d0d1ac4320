/*
 * Collects log calls into LogEntry objects and hands each one to a LogWorker on a thread pool,
 * which writes it to persistent storage for the given tag. Timestamps are shifted by offsetMillis,
 * and every entry carries the app key given at construction. The helpers turn throwables and
 * extras into text: stack traces collapse to a single name when a host lookup failed, and extras
 * join into a space-padded string.
 */
package j.i.logging;

import android.content.Context;
import android.util.Log;

import j.i.logging.extra.LogExtra;
import j.i.logging.storage.LogStorage;
import j.i.logging.storage.PersistentLogStorage;

import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;

public class AsyncLogger implements LogService {

    public boolean loggingEnabled;

    /**
     * The constructor does not set this, so it must be assigned before enqueue is called.
     */
    public ThreadPoolExecutor executor;

    public long offsetMillis;

    public int logLevel = 4;

    public final String tag = AsyncLogger.class.getSimpleName();

    public final String appKey;

    public boolean debugMode;

    public final SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.US);

    public LogStorage store;

    public AsyncLogger(Context context, String logTag, String appKey) {
        this.store = new PersistentLogStorage(context, logTag);
        this.appKey = appKey;
    }

    /**
     * Returns the pool's Future, or null when the pool rejects the task; in that case the message
     * is only written to Logcat and never stored.
     */
    public final Future enqueue(String source, String message, String category, LogExtra[] details) {

        LogEntry entry = new LogEntry();
        entry.source = source;
        entry.details = details;
        entry.message = message;
        entry.timestamp = System.currentTimeMillis() + offsetMillis;
        entry.category = category;
        entry.appKey = appKey;

        Future future = null;
        try {
            future = executor.submit(new LogWorker(entry, store, dateFormat));
        } catch (RejectedExecutionException e) {
            Log.e(tag, "Rejected execution of log message : " + entry.message, e);
        }
        return future;

    }

    public final String stackTraceOf(Throwable[] throwables) {
        String stackTrace = "";
        
        if (throwables != null) {
            StringBuilder builder = new StringBuilder();
            // If any element is an UnknownHostException, the result is just that name. For
            // example, [IOException, UnknownHostException] gives "UnknownHostException" with no
            // traces.
            if (hasUnknownHost(throwables)) {
                stackTrace = "UnknownHostException";
            } else {
                for (int i = 0; i < throwables.length; i++) {
                    builder.append(android.util.Log.getStackTraceString(throwables[i]));
                }
                stackTrace = builder.toString();
            }
        }
        return stackTrace;
    }
    /**
     * Checks only the array elements and stops at the first match; causes are not inspected, and
     * subclasses also match.
     */
    public final boolean hasUnknownHost(Throwable[] throwables) {
        boolean isUnknownHost = false;
        if (throwables == null)
            return isUnknownHost;
        
        for (int i = 0; i < throwables.length; i++) {
            if (throwables[i] instanceof UnknownHostException) {
                isUnknownHost = true;
                break;
            }
        }
        return isUnknownHost;
    }

    /**
     * Null or empty input gives a single space. Otherwise the result is a leading space, then each
     * non-null detail's text followed by a space, so details "a" and "b" give " a b ".
     */
    public final String formatDetails(LogExtra[] details) {
        String formattedDetails = " ";

        if (details != null && details.length > 0) {
            StringBuilder detailsBuilder = new StringBuilder(" ");
            for (LogExtra detail : details) {
                if (detail != null) {
                    detailsBuilder.append(detail.toText());
                    detailsBuilder.append(" ");
                }
            }
            formattedDetails = detailsBuilder.toString();
        }
        return formattedDetails;
    }

}
