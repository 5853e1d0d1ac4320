/*
 * On click, focuses the reply field, hides the soft keyboard for it and then turns off auto-scroll
 * on the fragment's timeline view.
 */
package app.support.form;

import android.view.View;

import app.support.chat.NetworkUtils;

public class ReplyFocusClickListener
        implements View.OnClickListener
{
    public final FormFragment fragment;

    public ReplyFocusClickListener(FormFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        this.fragment.viewUpdater.replyText.requestFocus();

        ViewUpdater updater = this.fragment.viewUpdater;
        NetworkUtils.hideKeyboard(updater.context, updater.replyText);
        fragment.timelineView.setAutoScroll(false);
    }
}
