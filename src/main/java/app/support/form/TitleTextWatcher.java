/*
 * Each change builds a TitleUpdateTask from the whole current text, not just the changed span, and
 * executes it on the query controller's task chain. The controller is read from the host on every
 * change.
 */
package app.support.form;

import app.chat.timeline.QueryController;
import app.support.chat.timeline.TitleUpdateTask;
import sdk.core.domain.SyncClient;

/**
 * Updates the title when the title text changes.
 */

public class TitleTextWatcher
        extends EmptyTextWatcher
{
    public final ChatViewModel host;

    public TitleTextWatcher(ChatViewModel host)
    {
        super();
        this.host = host;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        QueryController queryController = host.queryController;
        String title = s.toString();
        SyncClient syncClient = queryController.syncClient;
        TitleUpdateTask task = new TitleUpdateTask(queryController, title);
        syncClient.taskChain.then(task).execute();
    }
}
