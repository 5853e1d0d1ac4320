/*
 * Stores newly typed description text on the QueryController; the description's error is cleared
 * and republished only when the text really changed and an error was showing.
 */
package app.support.chat.timeline;

import app.chat.timeline.QueryController;
import app.common.task.Task;

/**
 * Keeps the typed description; a shown error goes once the text changes.
 */
public class TitleUpdateTask extends Task {
    public final QueryController controller;
    public final String title;

    public TitleUpdateTask(QueryController controller, String title) {
        this.controller = controller;
        this.title = title;
    }

    @Override
    public void execute() {
        // The title must not be null, since equals is called on it. Identical text is ignored, so
        // no redundant publish reaches the field's observer.
        if (!title.equals(controller.description.text)) {
            controller.description.text = title;
            // A field without an error takes the new text silently; only removing an error is
            // published.
            if (controller.description.error != null) {
                controller.description.error = null;
                controller.description.publish();
            }
        }
    }
}
