// Stand-in for the RecyclerView multiple-view-types adapter library (ListBindAdapter): binders
// stacked in list order, each showing its rows one after the other.
package com.yqritc.recyclerviewmultipleviewtypesadapter;

import java.util.ArrayList;
import java.util.List;

public class ListBindAdapter extends DataBindAdapter {
    public final List<DataBinder> a_4 = new ArrayList<>();

    @Override
    public int getItemCount() {
        int count = 0;
        for (DataBinder binder : a_4)
            count += binder.b();
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int start = 0;
        for (int i = 0; i < a_4.size(); i++) {
            start += a_4.get(i).b();
            if (position < start)
                return i;
        }
        throw new IllegalArgumentException("no binder at position " + position);
    }

    @Override
    public DataBinder e(int viewType) {
        return a_4.get(viewType);
    }

    @Override
    public int a(int position) {
        int binderIndex = getItemViewType(position);
        for (int i = 0; i < binderIndex; i++)
            position -= a_4.get(i).b();
        return position;
    }

    @Override
    public int a(DataBinder binder, int binderPosition) {
        for (DataBinder each : a_4) {
            if (each == binder)
                return binderPosition;
            binderPosition += each.b();
        }
        return binderPosition;
    }
}
