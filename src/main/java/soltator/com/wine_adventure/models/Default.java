/*
 * Wraps a commonmark Node; its type stays at the base DEFAULT.
 */
package soltator.com.wine_adventure.models;

import org.commonmark.node.Node;

public class Default extends ChapterContentItemBase{

    public Node node;

    public Default(Node node) {
        this.node = node;
    }
}
