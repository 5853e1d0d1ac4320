/*
 * Suggests users while an @mention is typed into an EditText. searchForMention inspects the text
 * before the cursor and sends a user search request over a lazily created websocket search
 * service. That service's response stream is started on a background thread with a
 * SearchResponseListener holding this object. selectUser inserts the chosen user through
 * ExpandableTextHelper, and both paths end by dismissing the popup.
 */
package app.account.helpers;

import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.ListPopupWindow;

import com.android.vivino.jsonModels.BasicUser;
import com.android.soltator.jsonModels.WebSocketSearchRequest;
import com.android.soltator.jsonModels.WebSocketSearchRequestPayload;

import app.filter.MentionUserAdapter;
import app.api.ApiClient;
import app.api.WebSocketSearchService;

import app.text.link.UserProfileSpan;

import java.util.List;

public class MentionSuggester {

    public final AppCompatActivity activity;
    public final View anchorView;
    public final EditText editText;
    public final ExpandableTextHelper.Listener listener;
    public ListPopupWindow popupWindow;
    public WebSocketSearchService searchService;
    public MentionUserAdapter mentionSource;
    /**
     * Passed to ApiClient.searchUsers when the service is first created. It is null when the
     * four-argument constructor is used.
     */
    public final List<Long> excludedIds;
    public boolean dismissed;
    /**
     * Set after the first request, so only that first request gets the delayed resend in
     * searchForMention.
     */
    public boolean searchStarted = false;
    /**
     * Static handler on the main looper, so the delayed resend always runs on the UI thread and is
     * shared by all instances.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());
    public int cursorIndex;
    public int popupWidth;
    public boolean fixedPosition;

    public MentionSuggester(AppCompatActivity activity, View anchorView, EditText editText, ExpandableTextHelper.Listener listener) {
        this.activity = activity;
        this.anchorView = anchorView;
        this.editText = editText;
        this.listener = listener;
        this.excludedIds = null;
    }

    public MentionSuggester(AppCompatActivity activity, View anchorView, EditText editText, ExpandableTextHelper.Listener listener, List<Long> excludedIds) {
        this.activity = activity;
        this.anchorView = anchorView;
        this.editText = editText;
        this.listener = listener;
        this.excludedIds = excludedIds;
    }

    /**
     * Only a user with a non-empty alias is inserted. The listener is toggled off before the
     * insertion and back on after it, bracketing the edit. The popup is dismissed in every case,
     * including a null user.
     */
    public void selectUser(BasicUser user) {
        if (user != null && !TextUtils.isEmpty(user.alias)){
            listener.onToggled(false);
            ExpandableTextHelper.getInstance().insertUserMention(editText, user);
            listener.onToggled(true);
        }
        dismissPopup();
    }

    /**
     * Creates the service on first use and starts its response stream on a new thread, so the
     * calling thread is not blocked. Later calls return the same instance.
     */
    public final WebSocketSearchService getSearchService() {
        if (searchService == null) {
            searchService = ApiClient.getInstance().searchUsers(excludedIds);
            new Thread(() -> {
                searchService.getSearchResponses().start(new SearchResponseListener(this));
            }).start();
        }
        return searchService;
    }

    /**
     * Clearing the adapter after dismissing means the popup has no rows until an adapter is set
     * again. A null popup makes this a no-op.
     */
    public void dismissPopup() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow.setAdapter((ListAdapter) null);
        }
    }

    public void searchForMention() {
        Spannable text = editText.getText();
        int index = editText.getSelectionStart();
        // A cursor with no selection gives index -1 and makes subSequence throw. That exception,
        // like any other here, is swallowed and only the popup dismissal runs.
        try {
            String textUpToCurrentPosition = text.subSequence(0, index).toString();
            int lastIndexOfAt = textUpToCurrentPosition.lastIndexOf("@");
            if (lastIndexOfAt != -1) {
                UserProfileSpan[] alreadyLinkedSpans;
                try {
                    alreadyLinkedSpans = text.getSpans(lastIndexOfAt, index, UserProfileSpan.class);
                } catch (Exception ex) {
                    alreadyLinkedSpans = null;
                }
                boolean skipSearch = alreadyLinkedSpans != null && alreadyLinkedSpans.length != 0;
                if (!skipSearch) {
                    String searchString = textUpToCurrentPosition.substring(lastIndexOfAt, index);
                    boolean foundLinkedUser = searchString.matches(ExpandableTextHelper.MENTION_PATTERN.pattern());
                    boolean aliasBecomingTooLong = (searchString.split("\\s+").length > 3);
                    if (foundLinkedUser || aliasBecomingTooLong) {
                        //it's a detected alias already, or the name is becoming too long
                    } else {
                        WebSocketSearchRequest searchRequest = new WebSocketSearchRequest();
                        // Id, limit and offset are fixed, so every request asks for the first 10
                        // matches only.
                        searchRequest.id = "1";
                        searchRequest.payload = new WebSocketSearchRequestPayload();
                        searchRequest.payload.search = searchString;
                        searchRequest.payload.limit = 10;
                        searchRequest.payload.offset = 0;
                        // The first request goes out immediately and the same request object is
                        // sent again 1000 ms later on the main thread. Later requests are sent
                        // once.
                        if (!searchStarted) {
                            getSearchService().sendRequest(searchRequest);
                            searchStarted = true;
                            mainHandler.postDelayed(() -> getSearchService().sendRequest(searchRequest), 1000);
                        } else {
                            getSearchService().sendRequest(searchRequest);
                        }
                    }
                }
            }
        } catch (Exception ex) {
            // ignored
        }
        // Runs after every call, whether or not a request was sent.
        dismissPopup();
    }

    public static String getLogTag() {
        return "o1";
    }
}
