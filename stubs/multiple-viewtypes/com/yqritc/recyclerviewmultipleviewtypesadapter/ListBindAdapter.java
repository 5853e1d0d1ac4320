// Stand-in for the RecyclerView multiple-view-types adapter library (ListBindAdapter): binders
// stacked in list order, each showing its rows one after the other.
package com.yqritc.recyclerviewmultipleviewtypesadapter;

import java.util.ArrayList;
import java.util.List;

public class ListBindAdapter extends DataBindAdapter {
    public final List<DataBinder> binderList = new ArrayList<>();

    @Override
    public int getItemCount() {
        int count = 0;
        for (DataBinder binder : binderList)
            count += binder.getItemCount();
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int start = 0;
        for (int i = 0; i < binderList.size(); i++) {
            start += binderList.get(i).getItemCount();
            if (position < start)
                return i;
        }
        throw new IllegalArgumentException("no binder at position " + position);
    }

    @Override
    public DataBinder getDataBinder(int viewType) {
        return binderList.get(viewType);
    }

    @Override
    public int getBinderPosition(int position) {
        int binderIndex = getItemViewType(position);
        for (int i = 0; i < binderIndex; i++)
            position -= binderList.get(i).getItemCount();
        return position;
    }

    @Override
    public int getPosition(DataBinder binder, int binderPosition) {
        for (DataBinder each : binderList) {
            if (each == binder)
                return binderPosition;
            binderPosition += each.getItemCount();
        }
        // A binder not in the list gives a position past all rows here, where the library throws
        // an exception.
        return binderPosition;
    }
}
