/*
 * Forwards each observable selection change to the fragment's view updater, which gets the enabled
 * flag and the selection together in one updateReplyBox call.
 */
package app.support.form;

import j.i.observable.ObservableSelection;
import j.i.observable.OnChangeListener;

public class ProgressStateObserver
        implements OnChangeListener
{
    public final FormFragment fragment;

    public ProgressStateObserver(FormFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object object)
    {
        ObservableSelection state = (ObservableSelection) object;
        this.fragment.viewUpdater.updateReplyBox(state.enabled, state.selection);
    }
}
