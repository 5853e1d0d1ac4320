/*
 * Holds an id list; final fixes the reference, not its contents.
 */
package app.model.holder;

import java.util.List;

public class IdListHolder {
    public final List<Long> ids;

    public IdListHolder(List<Long> list) {
        this.ids = list;
    }
}
