/*
 * A clickable span that only carries a user id. Its onClick does nothing, so a tap is handled only
 * by code that reads userId.
 */
package app.text.link;

import android.text.style.ClickableSpan;
import android.view.View;

/**
 * Marks a user mention (@alias) in a text; the span carries the mentioned user's id.
 */
public class UserProfileSpan extends ClickableSpan {
    public final long userId;

    public UserProfileSpan(long userId) {
        this.userId = userId;
    }

    @Override
    public void onClick(View widget) {
    }
}
