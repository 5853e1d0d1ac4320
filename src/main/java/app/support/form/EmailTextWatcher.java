/*
 * Builds a QueryRequest from the form's controller and the field's whole current text on every
 * change, sends it through the sync client's dispatcher and executes the returned task at once.
 */
package app.support.form;

import app.chat.timeline.QueryController;
import app.chat.timeline.QueryRequest;
import sdk.core.domain.SyncClient;

/**
 * Sends a query request with the full current text on every change, including deletes down to
 * empty text; each keystroke makes its own request.
 */
public class EmailTextWatcher extends EmptyTextWatcher {
    public final ChatViewModel viewModel;

    public EmailTextWatcher(ChatViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onTextChanged(final CharSequence charSequence, final int start, final int before, final int count) {
        QueryController queryController = viewModel.queryController;
        // toString gives the full text after the edit, so start, before and count are not needed;
        // an edit that empties the field gives "".
        String query = charSequence.toString();
        SyncClient syncClient = queryController.syncClient;
        QueryRequest request = new QueryRequest(queryController, query);
        // Nothing is delayed or merged, so each change produces its own send-and-execute.
        syncClient.dispatcher.send(request).execute();
    }

}
