/*
 * Task that copies a query string into the controller's email field and clears any error showing
 * there.
 */
package app.chat.timeline;

import app.common.task.Task;

/**
 * Keeps the typed email; a shown error goes once the text changes.
 */
public class QueryRequest extends Task {
    public final QueryController controller;
    public final String query;

    public QueryRequest(QueryController controller, String query) {
        this.controller = controller;
        this.query = query;
    }

    @Override
    public void execute() {
        // The same text does nothing. A changed text is stored without publishing, and publishing
        // happens only when an error was showing, which it clears. query must be non-null.
        if (!query.equals(controller.email.text)) {
            controller.email.text = query;
            if (controller.email.error != null) {
                controller.email.error = null;
                controller.email.publish();
            }
        }
    }
}
