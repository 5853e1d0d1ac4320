/*
 * Passes each observed sync status to the conversation adapter as its header state, which inserts,
 * removes or rebinds the loading row. Changes that arrive before the adapter exists are dropped.
 */
package app.support.form;

import app.chat.message.SyncStatus;
import j.i.observable.ObservableStatus;
import j.i.observable.OnChangeListener;

public class StatusChangeObserver
        implements OnChangeListener
{
    public final FormFragment fragment;

    public StatusChangeObserver(FormFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object object)
    {
        ObservableStatus state = (ObservableStatus) object;
        ViewUpdater updater = this.fragment.viewUpdater;
        SyncStatus status = state.status;
        ConversationAdapter adapter = updater.adapter;
        if (adapter != null)
        {
            adapter.setHeaderState(status);
        }
    }
}
