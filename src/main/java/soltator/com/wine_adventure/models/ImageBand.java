/*
 * Image item typed IMAGE_BAND, wrapping the commonmark Node it was built from.
 */
package soltator.com.wine_adventure.models;

import org.commonmark.node.Node;

public class ImageBand extends ChapterContentItemBase{

    public Node node;

    public ImageBand(Node node) {
        this.type = Type.IMAGE_BAND;
        this.node = node;
    }
}
