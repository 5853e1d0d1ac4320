/*
 * Shows a section header row whose text comes from a string resource id given at construction.
 */
package j.c.c.w.topLists;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import soltator.web.app.R;

public class TopListHeaderItem implements ListRowItem {
    /**
     * A string resource id, not literal text; the setText(int) overload resolves it on each bind.
     */
    public int title;

    public TopListHeaderItem(int title) {
        this.title = title;
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        View rowView = convertView;

        if (rowView == null) {
            rowView = inflater.inflate(R.layout.top_list_header_item, parent, false);

            viewHolder = new ViewHolder();
            viewHolder.titleView = (TextView) rowView.findViewById(R.id.title);

            rowView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) rowView.getTag();
        }

        viewHolder.titleView.setText(title);

        return rowView;
    }

    @Override
    public boolean isEnabled() {
        // Headers report themselves as not enabled, and no click listener is attached.
        return false;
    }

    @Override
    public int getViewType() {
        return ViewType.HEADER_VIEW.ordinal();
    }

    public static class ViewHolder {
        public TextView titleView;
    }
}
