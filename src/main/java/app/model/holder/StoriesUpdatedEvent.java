/*
 * Event that carries the ids of updated stories as a shared list of Long.
 */
package app.model.holder;

import java.util.List;

public class StoriesUpdatedEvent {
    public final List<Long> ids;

    /**
     * Keeps the given list reference, so later changes to it show here.
     */
    public StoriesUpdatedEvent(List<Long> ids) {
        this.ids = ids;
    }
}
