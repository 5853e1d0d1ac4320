package app.support.form;

import j.i.observable.ObservableFlags;
import j.i.observable.OnChangeListener;

/**
 * Passes the visibility flag on to the contact form's screenshot attachment.
 */
public class FlagObserver
        implements OnChangeListener
{
    public final ChatViewModel host;

    public FlagObserver(ChatViewModel host)
    {
        this.host = host;
    }

    @Override
    public void onChanged(Object object)
    {
        ObservableFlags state = (ObservableFlags) object;
        this.host.contactForm.notifyScreenshotAttachment(state.visible);
    }
}
