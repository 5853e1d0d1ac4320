/*
 * Defines a download call that takes a file setting, an access level and a request, and reports
 * its result through a Listener. onDownloaded passes the saved path; onFailed carries no detail.
 */
package app.push;

import app.helpers.ReplyRequest;
import logging.Access;
import logging.Setting;

/** The platform's file access: downloads a conversation's file and tells the listener where it went. */
public interface PlatformAccess {
    interface Listener {
        void onDownloaded(String path);

        void onFailed();
    }

    void startDownload(Setting file, Access.Level level, ReplyRequest request, Listener listener);
}
