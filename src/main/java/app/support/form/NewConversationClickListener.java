/*
 * Each click reads the query controller from the host again, so a replaced controller is picked
 * up. The NewConversationTask is built on that controller and run through the controller's own
 * sync client task chain.
 */
package app.support.form;

import android.view.View;

import app.support.chat.timeline.NewConversationTask;
import app.chat.timeline.QueryController;
import sdk.core.domain.SyncClient;

/**
 * Starts a new conversation task unless the query state is closed.
 */

public class NewConversationClickListener
        implements View.OnClickListener
{
    public final ChatViewModel host;

    public NewConversationClickListener(ChatViewModel host)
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
            NewConversationTask task = new NewConversationTask(queryController);
            syncClient.taskChain.then(task).execute();
        }
    }

}
