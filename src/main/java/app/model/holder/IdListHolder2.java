package app.model.holder;

import java.util.List;

public class IdListHolder2 {
    public final List<Long> ids;

    /**
     * Keeps the given list reference, so later changes to it show here.
     */
    public IdListHolder2(List<Long> ids) {
        this.ids = ids;
    }
}
