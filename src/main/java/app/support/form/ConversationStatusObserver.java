/*
 * Forwards each observed conversation state to the screen's adapter as its footer state. Any state
 * other than NONE first triggers the updater's handleFooterShown, and nothing happens while the
 * adapter is still null.
 */
package app.support.form;

import app.chat.message.SystemMessageType;
import j.i.observable.ObservableState;
import j.i.observable.OnChangeListener;

public class ConversationStatusObserver
        implements OnChangeListener
{
    public final FormFragment fragment;

    public ConversationStatusObserver(FormFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object object)
    {
        ObservableState state = (ObservableState) object;
        ViewUpdater updater = this.fragment.viewUpdater;
        SystemMessageType footerState = state.state;
        if (updater.adapter != null)
        {
            if (footerState != SystemMessageType.NONE)
            {
                updater.handleFooterShown();
            }
            // This is also called for NONE, and NONE removes the footer row.
            updater.adapter.setFooterState(footerState);
        }
    }
}
