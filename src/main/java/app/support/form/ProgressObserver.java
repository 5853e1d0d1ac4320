/*
 * Passes the visible flag of each observable flags change to the contact form's
 * notifyStartNewConversation; the observer keeps no state of its own.
 */
package app.support.form;

import j.i.observable.ObservableFlags;
import j.i.observable.OnChangeListener;

public class ProgressObserver
        implements OnChangeListener
{
    public final ChatViewModel host;

    public ProgressObserver(ChatViewModel host)
    {
        this.host = host;
    }

    @Override
    public void onChanged(Object object)
    {
        ObservableFlags state = (ObservableFlags) object;
        this.host.contactForm.notifyStartNewConversation(state.visible);
    }
}
