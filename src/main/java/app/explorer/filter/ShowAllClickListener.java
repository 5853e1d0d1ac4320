/*
 * Expands one regional style group in response to a tap on its "show all" row. The group's name
 * leaves the show-all list and is recorded in the owner's expanded groups. The group's styles
 * beyond the first three are then spliced into the flat style list right after that region's last
 * listed style, and the adapters involved are notified.
 */
package app.explorer.filter;

import android.view.View;

import com.android.soltator.databasemanager.vivinomodels.WineStyle;

import app.features.wine.explorer.adapter.StyleSelectionAdapter;
import app.features.wine.explorer.adapter.StyleSelectionAdapter.ShowAllHandler;

import java.util.ArrayList;
import java.util.List;

public class ShowAllClickListener implements View.OnClickListener {
    public final ShowAllAdapter.ShowAllViewHolder viewHolder;
    public final String styleName;

    public ShowAllClickListener(ShowAllAdapter.ShowAllViewHolder viewHolder, String styleName) {
        this.viewHolder = viewHolder;
        this.styleName = styleName;
    }

    @Override
    public void onClick(View v) {
        // Removing the name first means the show-all section no longer counts this group's row
        // when it is notified below.
        viewHolder.adapter.items.remove(styleName);
        ShowAllAdapter.ShowAllListener listener = viewHolder.adapter.listener;
        viewHolder.getAdapterPosition();
        StyleSelectionAdapter owner = ((ShowAllHandler) listener).owner;
        owner.expandedGroups.add(styleName);
        owner.a(StyleSelectionAdapter.BinderType.SHOW_ALL).notifyDataSetChanged();
        ArrayList<WineStyle> groupStyles = owner.regionalStyles.get(styleName);
        // subList(3, size) below throws if the group has fewer than three styles.
        int size = groupStyles.size();
        WineStyleAdapter styleAdapter =
                (WineStyleAdapter) owner.a(StyleSelectionAdapter.BinderType.WINE_STYLE_SELECTION);
        // The first three styles of the group are already listed.
        List<WineStyle> hiddenStyles = groupStyles.subList(3, size);
        // The insertion point is just after the last style of this region already in the flat
        // list. Example: in a group of 5 styles whose last listed style sits at index 7, styles
        // four and five go in at indexes 8 and 9. If that style is missing, indexOf gives -1 and
        // the insert lands at index 0.
        int index = styleAdapter.styles.indexOf(styleAdapter.stylesByRegion.get(styleName)
                .get(styleAdapter.stylesByRegion.get(styleName).size() - 1)) + 1;
        // addAll copies the sublist's elements into styles, shifting the later rows down.
        styleAdapter.styles.addAll(index, hiddenStyles);
        // Both this binder and the owner's section adapter are notified after the insert.
        styleAdapter.notifyDataSetChanged();
        owner.a(StyleSelectionAdapter.BinderType.WINE_STYLE_SELECTION).sectionAdapter.notifyDataSetChanged();
    }
}
