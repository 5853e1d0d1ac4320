package soltator.com.wine_adventure.models;

import w.b.b.t_2;

/**
 * Content item that wraps a single node and is tagged IMAGE_BAND.
 */
public class ImageBand extends ChapterContentItemBase{

    public t_2 node;

    public ImageBand(t_2 node) {
        this.type = Type.IMAGE_BAND;
        this.node = node;
    }
}
