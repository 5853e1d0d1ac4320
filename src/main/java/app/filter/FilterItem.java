/*
 * Holds one selectable filter option: a string key, a type code, a label, a selection flag, a
 * count and an icon given either as a drawable or as a resource id.
 */
package app.filter;

import android.graphics.drawable.Drawable;

public class FilterItem {
    public String key;
    public Drawable icon;
    public String label;
    public boolean selected;
    public int type;
    public Integer iconId;
    public int count;


    /**
     * The int key is stored as its decimal string, so 7 becomes "7".
     */
    public FilterItem(int key, int type, Integer iconId, boolean selected, String label) {
        this(String.valueOf(key), type, iconId, selected, label);
    }


    /**
     * Only the drawable icon is set here, so iconId stays null, and count stays 0 until it is
     * assigned directly.
     */
    public FilterItem(String key, int type, Drawable icon, boolean selected, String label) {
        this.key = key;
        this.type = type;
        this.icon = icon;
        this.selected = selected;
        this.label = label;
    }

    /**
     * Only the resource id is set here, so icon stays null.
     */
    public FilterItem(String key, int type, Integer iconId, boolean selected, String label) {
        this.key = key;
        this.type = type;
        this.iconId = iconId;
        this.selected = selected;
        this.label = label;
    }

    public int getCount() {
        return count;
    }

    public int getType() {
        return type;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getLabel() {
        return label;
    }

    public Integer getIconId() {
        return iconId;
    }
}
