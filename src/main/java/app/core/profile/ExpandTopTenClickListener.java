/*
 * On click, marks the top-ten list of a WineStylesAdapter as expanded. It then asks the parent
 * adapter to redraw so that every top-ten style name is shown.
 */
package app.core.profile;

import android.view.View;

public class ExpandTopTenClickListener implements View.OnClickListener {
    public final WineStylesAdapter adapter;

    public ExpandTopTenClickListener(WineStylesAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.topTenExpanded = true;
        adapter.adapter.notifyDataSetChanged();

    }
}
