/*
 * Header item for a chapter, typed HEADER_BAND, built from an adventure id, chapter number and
 * Chapter; only adventureId can change after construction.
 */
package soltator.com.wine_adventure.models;

import com.android.soltator.jsonModels.WineAdventure.Chapter;

public class HeaderBand extends ChapterContentItemBase{

    public long adventureId;
    public final int chapterNumber;
    public final Chapter chapter;

    public HeaderBand(long adventureId, int chapterNumber, Chapter chapter) {
        this.adventureId = adventureId;
        this.type = Type.HEADER_BAND;
        this.chapterNumber = chapterNumber;
        this.chapter = chapter;
    }
}
