/*
 * Reports uncaught throwables whose stack trace mentions the SDK, then passes every throwable on
 * to the handler that was installed before. installCrashHandler swaps in a handler that calls
 * isSdkException, builds a list of LogExtra values and reports it through
 * NetworkUtils.reportProcessingError. The extras are the app package name, the active network
 * type, the queued analytics events as JSON, the active conversation's server id and the thread.
 * The funnel and conversation extras read the shared Session and settings through InstanceHolder,
 * and only when NetworkUtils.logStore is set.
 */
package crash;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import sdk.Session;
import sdk.analytics.model.AnalyticsEvent;
import sdk.core.platform.JsonSerializer;
import sdk.core.platform.SettingsHolder;
import j.i.logging.extra.LogExtra;
import sdk.logs.store.LogStore;
import sdk.support.NetworkUtils;
import sdk.support.conversation.model.Conversation;
import sdk.util.InstanceHolder;

import java.util.ArrayList;
import java.util.List;

public class CrashReporter {
    /**
     * isSdkException matches this prefix as a plain substring anywhere in the stack trace text,
     * which includes frames, messages and causes.
     */
    public final static CharSequence sdkPackagePrefix = "com.helpshift";
    public static void installCrashHandler(final Context appContext) {
        // The previous handler is captured once, at install time, and called last for every
        // throwable. Installing twice wraps the first installed handler inside the second.
        Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                // Only matching throwables are reported; the rest skip straight to the previous
                // handler.
                if (CrashReporter.isSdkException(throwable)) {
                    final String propString1 = "Unknown";
                    final Context context = appContext;
                    final List<LogExtra> propertyList1 = new ArrayList<>();
                    String networkType;
                    // One try covers all extras, so a failure partway stops further extras from
                    // being added, but those already collected are still reported below.
                    try {
                        propertyList1.add(NetworkUtils.createExtra("appId", context.getPackageName()));
                        try {
                            // The network type falls back to "Unknown" when there is no active
                            // network or when the service lookup throws.
                            final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                            final NetworkInfo activeNetworkInfo2 = connectivityManager.getActiveNetworkInfo();
                            if (activeNetworkInfo2 != null) {
                                networkType = activeNetworkInfo2.getTypeName();
                            } else {
                                networkType = propString1;
                            }
                        } catch (Exception connectivityException) {
                            NetworkUtils.logHsConsoleMessage("Helpshift_ConnectUtil", "Exception while getting system connectivity service", connectivityException);
                            networkType = propString1;
                        }
                        propertyList1.add(NetworkUtils.createExtra("nt", networkType));
                        final LogStore supportInstance = NetworkUtils.logStore;
                        // queued analytics events as json
                        String funnelJson = "";
                        // With no log store the funnel value stays an empty string, and it is
                        // still added because only null is skipped.
                        if (supportInstance == null) {
                            funnelJson = "";
                        } else {
                            final List<AnalyticsEvent> events = ((Session) InstanceHolder.core).analytics.getQueuedEvents();
                            JsonSerializer hsserializer = (JsonSerializer) ((SettingsHolder) InstanceHolder.platform).serializer;
                            funnelJson = hsserializer.serializeEvents(events);
                        }
                        if (funnelJson != null) {
                            propertyList1.add(NetworkUtils.createExtra("funnel", funnelJson));
                        }
                        // check for any active conversation
                        String serverId = "";
                        // serverId becomes null when there is no active conversation; the extra is
                        // added only when NetworkUtils.isEmpty says it has content.
                        if (supportInstance != null) {
                            final Conversation activeConversation = ((Session) InstanceHolder.core).getActiveConversation();
                            serverId = activeConversation != null ? activeConversation.serverId : null;
                        }
                        if (!NetworkUtils.isEmpty(serverId)) {
                            propertyList1.add(NetworkUtils.createExtra("actconvid", serverId));
                        }
                        propertyList1.add(NetworkUtils.createExtra("thread", thread != null ? thread.toString() : propString1));
                    } catch (Exception reportException) {
                        NetworkUtils.logHsConsoleMessage("HS_ErrorReport", "Error creating error report", reportException);
                    }
                    // Runs even if building the extras failed, with whatever extras were
                    // collected.
                    NetworkUtils.reportProcessingError("UncaughtExceptionHandler", "UNCAUGHT EXCEPTION ", throwable, propertyList1.toArray(new LogExtra[0]));
                }

                if (defaultUncaughtExceptionHandler != null) {
                    defaultUncaughtExceptionHandler.uncaughtException(thread, throwable);
                }
            }
        });
    }

    public static boolean isSdkException(final Throwable throwable) {
        if (throwable == null) {
            return false;
        }
        // Log.getStackTraceString returns an empty string when the cause chain holds an
        // UnknownHostException, so such throwables never count as SDK exceptions.
        String stackTraceString = Log.getStackTraceString(throwable);
        return stackTraceString.contains(sdkPackagePrefix);
    }
}
