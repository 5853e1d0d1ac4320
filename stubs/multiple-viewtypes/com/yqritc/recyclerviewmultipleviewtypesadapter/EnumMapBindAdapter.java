// Stand-in for the RecyclerView multiple-view-types adapter library (EnumMapBindAdapter): one
// binder per enum constant; subclasses map positions and view types to constants.
package com.yqritc.recyclerviewmultipleviewtypesadapter;

import java.util.HashMap;
import java.util.Map;

public abstract class EnumMapBindAdapter<E extends Enum> extends DataBindAdapter {
    public final Map<E, DataBinder> a_4 = new HashMap<>();

    /** The constant for a view type (its ordinal). */
    public abstract Enum c(int typeOrdinal);

    /** The constant of the row at this position. */
    public abstract Enum d(int position);

    /** The binder of this constant. */
    @SuppressWarnings("unchecked")
    public <T extends DataBinder> T a(E e) {
        return (T) a_4.get(e);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (DataBinder binder : a_4.values())
            count += binder.b();
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return d(position).ordinal();
    }

    @Override
    public DataBinder e(int viewType) {
        return a_4.get(c(viewType));
    }

    @Override
    public int a(int position) {
        Enum e = d(position);
        int binderPosition = -1;
        for (int i = 0; i <= position; i++)
            if (e == d(i))
                binderPosition++;
        return binderPosition;
    }

    @Override
    public int a(DataBinder binder, int binderPosition) {
        Enum e = null;
        for (Map.Entry<E, DataBinder> entry : a_4.entrySet())
            if (entry.getValue() == binder)
                e = entry.getKey();
        for (int i = 0, n = getItemCount(); i < n; i++)
            if (e == d(i) && binderPosition-- == 0)
                return i;
        return getItemCount();
    }
}
