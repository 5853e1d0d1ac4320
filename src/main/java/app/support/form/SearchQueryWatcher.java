/*
 * On every text change, queues a SearchQueryTask holding the full current text, not just the
 * changed span, on the query controller's task chain. Each keystroke therefore adds its own task.
 */
package app.support.form;

import app.chat.timeline.QueryController;
import app.support.chat.timeline.SearchQueryTask;
import sdk.core.domain.SyncClient;

public class SearchQueryWatcher extends EmptyTextWatcher
{
    public final ChatViewModel host;

    public SearchQueryWatcher(ChatViewModel host)
    {
        this.host = host;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        QueryController queryController = host.queryController;
        String query = s.toString();
        SyncClient syncClient = queryController.syncClient;
        SearchQueryTask task = new SearchQueryTask(queryController, query);
        syncClient.taskChain.then(task).execute();
    }
}
