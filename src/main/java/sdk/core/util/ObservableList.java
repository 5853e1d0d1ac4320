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

    public ObservableList() {
    }

    public ObservableList(Collection<? extends T> items) {
        super(items);
    }

    /** A negative index (an item no longer in the list) is ignored. */
    public void updateItem(int index, T item) {
        if (index < 0) {
            return;
        }
        set(index, item);
        if (listener != null) {
            listener.onItemUpdated(index, item);
        }
    }
}
