/*
 * Shows a fixed registration prompt row whose single button is wired to the supplied click
 * listener. It holds no per-row data, so every bind sets the same two strings.
 */
package j.c.c.w.topLists;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soltator.android.CoreApplication;

import soltator.web.app.R;

public class TopChartsUnregisteredItem implements ListRowItem {
    public View.OnClickListener clickListener;
    public Context context;

    public TopChartsUnregisteredItem(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        // Application context, used only to look up the two strings.
        context = CoreApplication.instance;
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        View rowView = convertView;

        if (rowView == null) {
            rowView = inflater.inflate(R.layout.top_lists_top_charts_for_unregistered_user_item, parent, false);

            viewHolder = new ViewHolder();
            viewHolder.registerText = (TextView) rowView.findViewById(R.id.txtRegisterNowAndGetTheLatestTopCharts);
            viewHolder.letsDoItButton = (TextView) rowView.findViewById(R.id.txtLetsDoIt);
            // Only the button is clickable; the rest of the row has no listener.
            viewHolder.letsDoItButton.setOnClickListener(clickListener);

            rowView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) rowView.getTag();
        }

        // Both texts are set on every bind, even on reuse, so the row always shows the current
        // resource strings.
        viewHolder.registerText.setText(context.getString(R.string.register_now_and_get_the_latest_top_charts));
        viewHolder.letsDoItButton.setText(context.getString(R.string.letsDoIt));

        return rowView;
    }

    @Override
    public boolean isEnabled() {
        // Reported as not enabled; the button's own listener handles taps.
        return false;
    }

    @Override
    public int getViewType() {
        return ViewType.TOP_CHARTS_FOR_UNREGISTERED_USERS.ordinal();
    }

    public static class ViewHolder {
        public TextView registerText;
        public TextView letsDoItButton;
    }
}
