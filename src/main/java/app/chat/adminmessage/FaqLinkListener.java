/*
 * Opens a link tapped in the suggestions text in whatever app handles the URL.
 */
package app.chat.adminmessage;

import android.content.Intent;
import android.net.Uri;

import com.helpshift.util.HSLinkify;

import app.chat.message.FaqListMessage;

/**
 * A link in the text above the agent's FAQ suggestions opens where it points.
 */
public class FaqLinkListener implements HSLinkify.c {
    public final AdminSuggestionsAdapter adapter;
    public final FaqListMessage message;

    public FaqLinkListener(AdminSuggestionsAdapter adapter, FaqListMessage message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public void a(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // When no installed app can handle the URL, the tap does nothing instead of startActivity
        // throwing ActivityNotFoundException.
        if (intent.resolveActivity(adapter.context.getPackageManager()) != null) {
            adapter.context.startActivity(intent);
        }
    }
}
