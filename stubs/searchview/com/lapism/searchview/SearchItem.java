// Stand-in for the lapism SearchView library (com.lapism.searchview, not served by the registry):
// one suggestion row, an icon and a text.
package com.lapism.searchview;

public class SearchItem {
    private final int icon;
    private final CharSequence text;

    public SearchItem(int icon, CharSequence text) {
        this.icon = icon;
        this.text = text;
    }

    public int getIcon() {
        return icon;
    }

    public CharSequence getText() {
        return text;
    }
}
