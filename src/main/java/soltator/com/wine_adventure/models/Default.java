package soltator.com.wine_adventure.models;

import w.b.b.t_2;

/**
 * Does not set type, so it keeps DEFAULT.
 */
public class Default extends ChapterContentItemBase{

    public t_2 node;

    public Default(t_2 node) {
        this.node = node;
    }
}
