/*
 * Reacts to a changed observable profile by handing its snapshot to the host's contact form as the
 * attachment to show. It then sets the form's sending state from the enabled flag of the same
 * change.
 */
package app.support.form;

import app.model.Snapshot;
import j.i.observable.ObservableProfile;
import j.i.observable.OnChangeListener;

public class AttachmentObserver
        implements OnChangeListener
{
    public final ChatViewModel host;

    public AttachmentObserver(ChatViewModel host)
    {
        this.host = host;
    }

    @Override
    public void onChanged(Object object)
    {
        ObservableProfile state = (ObservableProfile) object;
        Snapshot image = state.profile;
        this.host.contactForm.showAttachment(image);
        this.host.contactForm.setSending(state.enabled);
    }
}
