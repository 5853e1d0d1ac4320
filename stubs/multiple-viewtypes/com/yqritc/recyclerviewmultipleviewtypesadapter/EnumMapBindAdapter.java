// Stand-in for the RecyclerView multiple-view-types adapter library (EnumMapBindAdapter): one
// binder per enum constant; subclasses map positions and view types to constants.
package com.yqritc.recyclerviewmultipleviewtypesadapter;

import java.util.HashMap;
import java.util.Map;

public abstract class EnumMapBindAdapter<E extends Enum> extends DataBindAdapter {
    public final Map<E, DataBinder> binderMap = new HashMap<>();

    /** The constant for a view type (its ordinal). */
    public abstract Enum getEnumFromOrdinal(int typeOrdinal);

    /** The constant of the row at this position. */
    public abstract Enum getEnumFromPosition(int position);

    /** The binder of this constant. */
    @SuppressWarnings("unchecked")
    public <T extends DataBinder> T getDataBinder(E e) {
        return (T) binderMap.get(e);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (DataBinder binder : binderMap.values())
            count += binder.getItemCount();
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return getEnumFromPosition(position).ordinal();
    }

    @Override
    public DataBinder getDataBinder(int viewType) {
        return binderMap.get(getEnumFromOrdinal(viewType));
    }

    @Override
    public int getBinderPosition(int position) {
        Enum e = getEnumFromPosition(position);
        int binderPosition = -1;
        for (int i = 0; i <= position; i++)
            if (e == getEnumFromPosition(i))
                binderPosition++;
        return binderPosition;
    }

    @Override
    public int getPosition(DataBinder binder, int binderPosition) {
        Enum e = null;
        for (Map.Entry<E, DataBinder> entry : binderMap.entrySet())
            if (entry.getValue() == binder)
                e = entry.getKey();
        for (int i = 0, n = getItemCount(); i < n; i++)
            if (e == getEnumFromPosition(i) && binderPosition-- == 0)
                return i;
        return getItemCount();
    }
}
