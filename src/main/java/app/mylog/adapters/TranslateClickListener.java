/*
 * Records a translate-button analytics event, then opens TranslationActivity for the host
 * section's description. It passes the tapped view's position and size as anchor extras. The host
 * supplies both the launching activity and the text.
 */
package app.mylog.adapters;

import android.content.Intent;
import android.view.View;

import com.android.vivino.activities.TranslationActivity;
import com.soltator.android.CoreApplication;

import app.tracking.EventTracker;

import java.io.Serializable;

public class TranslateClickListener implements View.OnClickListener {
    public final WineDescriptionSection host;

    public TranslateClickListener(WineDescriptionSection host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        CoreApplication.instance.trackEvent(EventTracker.AnalyticsEvent.WINE_BUTTON_TRANSLATE, new Serializable[]{"Wine - Button - Translate"});

        // getLocationInWindow fills [x, y] relative to the window, not to the whole screen.
        int[] screenLocation = new int[2];
        v.getLocationInWindow(screenLocation);
        Intent i = new Intent(this.host.activity, TranslationActivity.class);
        i.putExtra("BUNDLE_KEY_TEXT_TO_TRANSLATE", this.host.description);
        i.putExtra("BUNDLE_KEY_FROM", "");
        // This is the view's horizontal centre less its left padding. For example, x 100, padding
        // 8 and width 40 give 100 - 8 + 20 = 112.
        i.putExtra("BUNDLE_KEY_ANCHOR_LEFT", screenLocation[0] - v.getPaddingLeft() + v.getWidth() / 2);
        i.putExtra("BUNDLE_KEY_ANCHOR_TOP", screenLocation[1]);
        // This is the view height plus its top padding, for example 48 + 8 = 56.
        i.putExtra("BUNDLE_KEY_ANCHOR_HEIGHT", v.getHeight() + v.getPaddingTop());
        this.host.activity.startActivity(i);
    }
}
