/*
 * True sets the contact form's progress bar to VISIBLE and false sets it to GONE, so a hidden bar
 * takes no layout space.
 */
package app.support.form;

import android.view.View;

import j.i.observable.ObservableFlags;
import j.i.observable.OnChangeListener;

/**
 * Shows or hides the contact form's progress bar.
 */
public class VisibilityObserver
        implements OnChangeListener
{
    public final ChatViewModel host;

    public VisibilityObserver(ChatViewModel host)
    {
        this.host = host;
    }

    @Override
    public void onChanged(Object object)
    {
        ObservableFlags visibility = (ObservableFlags) object;
        if (visibility.visible)
        {
            this.host.contactForm.progressBar.setVisibility(View.VISIBLE);
        }
        else
        {
            this.host.contactForm.progressBar.setVisibility(View.GONE);
        }
    }
}
