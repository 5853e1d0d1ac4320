/*
 * Item with no data, typed LINE_BREAK by its constructor.
 */
package soltator.com.wine_adventure.models;

public class LineBreak extends ChapterContentItemBase {

    public LineBreak() {
        this.type = Type.LINE_BREAK;
    }
}
