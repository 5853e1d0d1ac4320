/*
 * Stores newly typed name text on the QueryController; the name's error is cleared and republished
 * only when the text really changed and an error was showing.
 */
package app.support.chat.timeline;

import app.chat.timeline.QueryController;
import app.common.task.Task;

/**
 * Keeps the typed name; a shown error goes once the text changes.
 */
public class SearchQueryTask extends Task {
    public final QueryController controller;
    public final String query;

    public SearchQueryTask(QueryController controller, String query) {
        this.controller = controller;
        this.query = query;
    }

    @Override
    public void execute() {
        // The query must not be null, since equals is called on it. The same text as before does
        // nothing, so a repeated event publishes no update.
        if (!query.equals(controller.name.text)) {
            controller.name.text = query;
            // Publishing happens only when an error was actually removed; an edit to a field with
            // no error changes the text silently.
            if (controller.name.error != null) {
                controller.name.error = null;
                controller.name.publish();
            }
        }
    }
}
