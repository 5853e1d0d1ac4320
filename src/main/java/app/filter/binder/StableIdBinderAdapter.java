/*
 * A binder adapter with stable ids, each built from the binder position scaled by 1000 plus the
 * adapter position.
 */
package app.filter.binder;

public class StableIdBinderAdapter extends com.yqritc.recyclerviewmultipleviewtypesadapter.ListBindAdapter {

    public StableIdBinderAdapter() {
        setHasStableIds(true);
    }

    /**
     * you must use with
     * {@link #setHasStableIds(boolean)}(true)
     */
    @Override
    public long getItemId(int position) {
        // For example, binder position 1 at adapter position 4 gives the id 1004.
        int i = getBinderPosition(position) * 1000 + position;
        return i;
    }
}
