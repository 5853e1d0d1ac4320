/*
 * An ArrayList that merges incoming items by equals and tells its listener about in-place
 * replacements, but not about additions.
 */
package sdk.core.util;

import java.util.ArrayList;
import java.util.Collection;

/**
 * A list that tells its listener when an item in it changed.
 */
public class ObservableList<T> extends ArrayList<T> {
    public interface Listener<T> {
        void onItemUpdated(int index, T item);
    }

    public Listener<T> listener;
    /** The timeline showing the list (a conversation's messages), if one does. */
    public app.chat.timeline.TimelineListener<T> view;

    public ObservableList() {
    }

    public ObservableList(Collection<? extends T> items) {
        super(items);
    }

    /** Merges newer copies in: an item already held is updated in place, a new one is added. */
    public void update(java.util.List<? extends T> items) {
        for (T item : items) {
            // Matching uses equals. For example, with [a, b], an incoming b2 equal to b replaces
            // index 1 and is reported, while a new c is appended without notice.
            int index = indexOf(item);
            if (index < 0) {
                add(item);
            } else {
                updateItem(index, item);
            }
        }
    }

    /** A negative index (an item no longer in the list) is ignored. */
    public void updateItem(int index, T item) {
        // An index at or past the size still makes set throw IndexOutOfBoundsException.
        if (index < 0) {
            return;
        }
        set(index, item);
        if (listener != null) {
            listener.onItemUpdated(index, item);
        }
    }
}
