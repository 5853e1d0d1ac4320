/*
 * Fills a chart row from a computed TopList: its name, an icon chosen by its level, and one of two
 * dividers. The click listener is attached to the container at inflation. The list is stored on
 * each bind under the R.id.top tag key, so the listener must read it with getTag(R.id.top) rather
 * than plain getTag.
 */
package j.c.c.w.topLists;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.soltator.databasemanager.vivinomodels.TopList;

import soltator.web.app.R;

public class TopChartsComputationalItem implements ListRowItem {
    /**
     * Chooses which divider the row shows; it is fixed for the item's life.
     */
    public boolean showMainDivider;
    public TopList topList;
    public View.OnClickListener clickListener;

    public TopChartsComputationalItem(final View.OnClickListener clickListener, final boolean showMainDivider, final TopList topList) {
        this.clickListener = clickListener;
        this.showMainDivider = showMainDivider;
        this.topList = topList;
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        View rowView = convertView;

        if (rowView == null) {
            rowView = inflater.inflate(R.layout.top_charts_item, parent, false);

            viewHolder = new ViewHolder();
            viewHolder.container = (LinearLayout) rowView.findViewById(R.id.llForTopChartsItem);
            viewHolder.nameView = (TextView) rowView.findViewById(R.id.txtComputationalListName);
            viewHolder.iconView = (ImageView) rowView.findViewById(R.id.imgComputationalListCategory);
            viewHolder.itemDivider = rowView.findViewById(R.id.topChartsItemDivider);
            viewHolder.mainDivider = rowView.findViewById(R.id.topChartsMainDivider);

            viewHolder.container.setOnClickListener(clickListener);

            rowView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) rowView.getTag();
        }

        // A keyed tag is used, so plain getTag on the container does not return this list.
        viewHolder.container.setTag(R.id.top, topList);

        viewHolder.nameView.setText(topList.getName());

        final ImageView icon = viewHolder.iconView;

        // Levels 4, 3 and 2 get their own icons; every other value, for example 1, 0 or 7, falls
        // to the default coin icon.
        switch (topList.getLevel()) {
            case 4:
                icon.setImageResource(R.drawable.bills);
                break;
            case 3:
                icon.setImageResource(R.drawable.bill);
                break;
            case 2:
                icon.setImageResource(R.drawable.coins);
                break;
            default:
                icon.setImageResource(R.drawable.coin);
        }

        // Exactly one of the two dividers is visible after each bind, whatever the recycled row
        // showed before.
        if (showMainDivider) {
            viewHolder.itemDivider.setVisibility(View.GONE);
            viewHolder.mainDivider.setVisibility(View.VISIBLE);
        } else {
            viewHolder.itemDivider.setVisibility(View.VISIBLE);
            viewHolder.mainDivider.setVisibility(View.GONE);
        }

        return rowView;
    }

    @Override
    public boolean isEnabled() {
        // Reported as not enabled; clicks reach the listener through the container instead.
        return false;
    }

    @Override
    public int getViewType() {
        return ViewType.TOP_CHARTS_FOR_COMPUTATIONAL_LIST.ordinal();
    }

    public static class ViewHolder {
        public LinearLayout container;
        public TextView nameView;
        public ImageView iconView;
        public View itemDivider;
        public View mainDivider;
    }
}
