package soltator.com.wine_adventure.models;

/**
 * Base for every item in a chapter's content list; type tells which subclass the item is.
 */
public class ChapterContentItemBase {

    //default value, subclasses set their own
    public Type type = Type.DEFAULT;
}
