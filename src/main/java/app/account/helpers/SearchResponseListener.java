/*
 * Receives user-search results from a websocket stream and shows them as mention suggestions in a
 * popup owned by the MentionSuggester host. Each result is handled on the activity's UI thread. A
 * non-empty user list creates the popup if needed, positions and sizes it under the cursor line
 * when required, and installs a fresh adapter whose clicks call host.selectUser. A null response,
 * payload or empty list, and any stream error, dismiss the popup. All popup state (window, width,
 * adapter, anchor) lives on the host and persists between responses.
 */
package app.account.helpers;

import android.content.Context;
import android.content.res.Resources;
import android.text.Layout;
import android.view.WindowManager;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.ListPopupWindow;

import app.filter.MentionUserAdapter;
import app.ui.DisplayUtils;
import com.tinder.scarlet.Stream;

import com.android.vivino.jsonModels.BasicUser;
import com.android.soltator.jsonModels.WebSocketSearchResponse;
import com.android.soltator.jsonModels.WebSocketSearchResponsePayload;
import com.soltator.android.views.R;

import java.util.List;

public class SearchResponseListener implements Stream.Observer<WebSocketSearchResponse> {
    public final MentionSuggester host;

    public SearchResponseListener(MentionSuggester host) {
        this.host = host;
    }

    @Override
    public void onNext(WebSocketSearchResponse message) {
        WebSocketSearchResponse response = message;
        MentionSuggester.getLogTag();
        // Android views may only be touched on the UI thread, so all popup and EditText work is
        // posted there.
        this.host.activity.runOnUiThread(() -> {
            if (response != null) {
                WebSocketSearchResponsePayload payload = response.payload;
                if (payload != null) {
                    List<BasicUser> users = payload.users;
                    if (users != null && !users.isEmpty()) {
                        MentionSuggester suggester = host;
                        List foundUsers = response.payload.users;
                        // The popup is built once and reused. Its width comes from a dimension
                        // resource, or the full screen width when that resource is missing.
                        if (suggester.popupWindow == null) {
                            suggester.popupWindow = new ListPopupWindow(suggester.activity);
                            try {
                                suggester.popupWidth = (int) suggester.activity.getResources().getDimension(R.dimen.scrollview_width);
                            } catch (Resources.NotFoundException e) {
                                suggester.popupWidth = suggester.activity.getResources().getDisplayMetrics().widthPixels;
                            }
                        }
                        if (foundUsers != null) {
                            int selectionStart = suggester.editText.getSelectionStart();
                            Layout layout = suggester.editText.getLayout();
                            // Before the EditText has a layout, the response is dropped: no
                            // repositioning, no new adapter and no dismiss.
                            if (layout != null) {
                                int line = layout.getLineForOffset(selectionStart);
                                int lineBaseline = layout.getLineBaseline(line);
                                int lineAscent = layout.getLineAscent(line);
                                // Re-position the popup when hidden or when the list crosses three rows
                                if (!suggester.popupWindow.isShowing() || (suggester.mentionSource != null
                                        && (suggester.mentionSource.getCount() < 3) != (foundUsers.size() < 3))) {
                                    suggester.popupWindow.setAnchorView(suggester.anchorView);
                                    // The cursor line's baseline plus its ascent, which is usually
                                    // negative, so the offset lands near the top of that line.
                                    suggester.popupWindow.setVerticalOffset(suggester.fixedPosition ? 0 : lineAscent + lineBaseline);
                                    suggester.popupWindow.setWidth(suggester.popupWidth - DisplayUtils.dpToPx(suggester.activity, 30.0f));
                                    // 40dp per row, capped at three rows: 2 users give 80dp, 7
                                    // users give 120dp.
                                    suggester.popupWindow.setHeight(DisplayUtils.dpToPx((Context) suggester.activity,
                                            (float) (Math.min(foundUsers.size() <= 3 ? foundUsers.size() : 3, 3) * 40)));
                                    try {
                                        suggester.popupWindow.show();
                                    } catch (WindowManager.BadTokenException e) {
                                    }
                                }
                                // A new adapter is made for every response and replaces the old
                                // one, which the next count comparison relies on.
                                suggester.mentionSource = new MentionUserAdapter(suggester.activity, user -> suggester.selectUser(user), foundUsers);
                                suggester.popupWindow.setAdapter(suggester.mentionSource);
                            }
                        }
                        // Returning here skips the dismiss below whenever users were found, even
                        // if nothing could be shown.
                        return;
                    }
                }
            }
            host.dismissPopup();
        });
    }

    @Override
    public void onError(Throwable e) {
        MentionSuggester.getLogTag();
        this.host.dismissPopup();
    }

    @Override
    public void onComplete() {
        MentionSuggester.getLogTag();
    }
}
