/*
 * Shows short user messages as styled snackbars attached to a view, or as toasts when no view is
 * given, and maps error codes and error types to string resources for that purpose. Each snackbar
 * shown is remembered per view in a weak map so dismissSnackbar can later hide it. Message text
 * comes from the view's resources when a view exists and from the application context otherwise.
 */
package app.support.chat;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import app.common.NetworkUtils;
import app.errors.AttachmentErrorCode;
import app.errors.ErrorCode;
import app.errors.ErrorType;
import app.support.ui.ViewStyler;
import lib.support.runtime.SdkState;

import com.google.android.material.snackbar.Snackbar;
import com.helpshift.R;

import java.util.WeakHashMap;

public class SnackbarHelper {

    /**
     * Weak keys let an entry disappear once its view is garbage collected; each view holds only
     * its latest snackbar, since a new one replaces the older entry.
     */
    public static WeakHashMap<View,Snackbar> snackbars = new WeakHashMap<>();

    public static void showSnackbar(View view, CharSequence message, int duration) {
        // A null or empty message shows nothing.
        if (!TextUtils.isEmpty(message)) {

            if (view != null) {
                Snackbar snackbar = Snackbar.make(view, message, duration);
                    ViewStyler.style(snackbar.getView());
                    snackbar.show();

                SnackbarHelper.snackbars.put(view ,snackbar);
            } else {
                // Without a view the message falls back to a toast.
                int duration2 = duration == Snackbar.LENGTH_SHORT ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG;
                NetworkUtils.makeToast(SdkState.appContext, message, duration2).show();
            }
        }
    }

    /**
     * Dismisses only a snackbar still on screen, but always drops the view's entry.
     */
    public static void dismissSnackbar(View view) {
        if (null == view) {
            return;
        }
        Snackbar snackbar = snackbars.get(view);
        if (null != snackbar && snackbar.isShown()) {
            snackbar.dismiss();
        }
        snackbars.remove(view);
    }

    public static void showSnackbarResource(View view, int messageResourceId, int duration) {
        // The text is resolved here, so a null view still gets its text from the application
        // context before showSnackbar falls back to a toast.
        CharSequence resource = view!=null ? view.getResources().getText(messageResourceId) : SdkState.appContext.getResources().getText(messageResourceId);
        showSnackbar(view, resource, duration);
    }

    public static void showErrorCode(int errorCode, View view) {
        String message;
        
        // -1 means there is nothing to report, so no message is shown.
        if (errorCode == -1) {
            return;
        }
        if (view == null) {
            message = SdkState.appContext.getResources().getString(getStringResIdForErrorCode(errorCode));
        } else {
            message = view.getContext().getResources().getString(getStringResIdForErrorCode(errorCode));
        }

        showSnackbar(view, message, Snackbar.LENGTH_SHORT);
    }

    public static void showErrorType(ErrorType error, View view) {
        String errorMsg;
        Context context;
        if (view == null) {
            context = SdkState.appContext;
        } else {
            context = view.getContext();
        }
        
        // Error types are compared by identity; anything not listed here shows the generic network
        // error message.
        if (error == ErrorCode.NO_CONNECTION) {
            errorMsg = context.getResources().getString(R.string.hs__network_unavailable_msg);
        } else if (error == ErrorCode.UNKNOWN_HOST) {
            errorMsg = context.getResources().getString(R.string.hs__could_not_reach_support_msg);
        } else if (error == ErrorCode.SSL_PEER_UNVERIFIED) {
            errorMsg = context.getResources().getString(R.string.hs__ssl_peer_unverified_error);
        } else if (error == ErrorCode.SSL_HANDSHAKE) {
            errorMsg = context.getResources().getString(R.string.hs__ssl_handshake_error);
        } else if (error == ErrorCode.CONTENT_NOT_FOUND) {
            errorMsg = context.getResources().getString(R.string.hs__data_not_found_msg);
        } else if (error == ErrorCode.SCREENSHOT_UPLOAD_ERROR) {
            errorMsg = context.getResources().getString(R.string.hs__screenshot_upload_error_msg);
        } else if (error == AttachmentErrorCode.NO_APPS_FOR_OPENING_ATTACHMENT) {
            errorMsg = context.getResources().getString(R.string.hs__could_not_open_attachment_msg);
        } else if(error == AttachmentErrorCode.FILE_NOT_FOUND) {
            errorMsg = context.getResources().getString(R.string.hs__file_not_found_msg);
        } else {
        	errorMsg = context.getResources().getString(R.string.hs__network_error_msg);
        }

        showSnackbar(view, errorMsg, Snackbar.LENGTH_SHORT);
    }

    /**
     * Code 102 maps to the invalid FAQ id message and 103 to the invalid section id message; any
     * other code, for example 500, gets the generic network error message.
     */
    private static int getStringResIdForErrorCode(int errorCode) {
        int msgResId;
        switch (errorCode) {
            case 102:
                msgResId = R.string.hs__invalid_faq_publish_id_error;
                break;
            case 103:
                msgResId = R.string.hs__invalid_section_publish_id_error;
                break;
            default:
                msgResId = R.string.hs__network_error_msg;
                break;
        }
        return msgResId;
    }
}
