/*
 * On click, while the query controller's state is not closed, queues a ShowPreviewTask on the
 * controller's task chain and then calls startDraft with null. When the state is closed, both
 * steps are skipped.
 */
package app.support.form;

import android.view.View;

import app.chat.timeline.QueryController;
import app.chat.timeline.ShowPreviewTask;
import sdk.core.domain.SyncClient;

public class ReopenClickListener
        implements View.OnClickListener
{
    public final ChatViewModel host;

    public ReopenClickListener(ChatViewModel host)
    {
        this.host = host;
    }

    @Override
    public void onClick(View v)
    {
        QueryController queryController = this.host.queryController;
        if (!queryController.state.closed)
        {
            SyncClient syncClient = queryController.syncClient;
            ShowPreviewTask task = new ShowPreviewTask(queryController);
            syncClient.taskChain.then(task).execute();
            queryController.startDraft(null);
        }
    }

}
