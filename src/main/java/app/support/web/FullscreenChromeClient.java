/*
 * Lets a WebView's content go fullscreen: the custom view the page asks for is added over the
 * activity content while the web container and the system bars are hidden, and hiding reverses
 * each step. The stored view and callback tie the show and hide calls together.
 */
package app.support.web;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;

public class FullscreenChromeClient extends WebChromeClient {

    public final View rootView;
    public final ViewGroup contentContainer;
    public final View webContainer;

    public WebChromeClient.CustomViewCallback customViewCallback;
    public View customView;

    public FullscreenChromeClient(View rootView, View webContainer) {
        this.rootView = rootView;
        this.webContainer = webContainer;
        // Custom views are added to the activity's standard content frame, found from the root
        // view.
        this.contentContainer = (ViewGroup) rootView.findViewById(android.R.id.content);
    }

    @Override
    public void onHideCustomView() {
        if (customView == null) {
            return;
        }

        customView.setVisibility(View.GONE);
        contentContainer.removeView(customView);
        customView = null;

        if (customViewCallback != null) {
            customViewCallback.onCustomViewHidden();
        }

        webContainer.setVisibility(View.VISIBLE);

        // Clearing only these three flags keeps any other system UI flags the root view had.
        int flags = rootView.getSystemUiVisibility();
        flags &= ~View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        flags &= ~View.SYSTEM_UI_FLAG_FULLSCREEN;
        flags &= ~View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        rootView.setSystemUiVisibility(flags);
    }

    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback customViewCallback) {
        // Only one custom view is shown at a time; a second request is rejected at once through
        // its own callback.
        if (customView != null) {
            customViewCallback.onCustomViewHidden();
            return;
        }

        contentContainer.addView(view);

        customView = view;
        customView.setBackgroundColor(Color.BLACK);
        this.customViewCallback = customViewCallback;

        webContainer.setVisibility(View.GONE);

        int flags = rootView.getSystemUiVisibility();
        flags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        flags |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        flags |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        rootView.setSystemUiVisibility(flags);
    }
}
