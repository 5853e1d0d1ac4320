/*
 * On click, marks the popular-styles list of a WineStylesAdapter as expanded. It then asks the
 * parent adapter to redraw so that every style name is shown.
 */
package app.core.profile;

import android.view.View;

public class ExpandStylesClickListener implements View.OnClickListener {
    public final WineStylesAdapter adapter;

    public ExpandStylesClickListener(WineStylesAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.stylesExpanded = true;
        adapter.adapter.notifyDataSetChanged();
    }
}
