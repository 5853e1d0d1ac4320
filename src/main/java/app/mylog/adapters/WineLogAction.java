/*
 * Describes one action row in the wine log: its ActionType, sort order, display text, optional
 * icon and label resources, and primary and secondary click handlers. LogEntryAdapter's remove
 * methods pick rows by their ActionType.
 */
package app.mylog.adapters;

import android.view.View;

public class WineLogAction {
    public ActionType type;
    public String text;
    public int order;
    public final View.OnClickListener onClick;
    /**
     * Boxed Integer fields, so an action can carry no icon or label resource by holding null.
     */
    public final Integer iconRes;
    public final Integer labelRes;
    public final View.OnClickListener onSecondaryClick;

    public WineLogAction(ActionType type, int order, String text, View.OnClickListener onClick, Integer icon, Integer label, View.OnClickListener onSecondaryClick) {
        this.type = type;
        this.text = text;
        this.order = order;
        this.onClick = onClick;
        this.iconRes = icon;
        this.labelRes = label;
        this.onSecondaryClick = onSecondaryClick;
    }

    public enum ActionType {
        WISHLISTED,
        PRICE,
        PLACE,
        PERSONAL_NOTE,
        CELLAR,
        OTHER_WINES,
        OTHER_WINES_FROM_WINERY,
        OTHER_VINTAGES,
        WISHLISTED_OTHER,
        DRINKING_WINDOW
    }

}
