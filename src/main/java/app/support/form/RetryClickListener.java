/*
 * Passes every click on to the fragment's timeline view to retry loading; the clicked view itself
 * is ignored.
 */
package app.support.form;

import android.view.View;

public class RetryClickListener
        implements View.OnClickListener
{
    public final FormFragment fragment;

    public RetryClickListener(FormFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        fragment.timelineView.retryLoading();
    }
}
