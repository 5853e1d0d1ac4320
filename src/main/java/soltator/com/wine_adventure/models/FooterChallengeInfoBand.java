/*
 * Footer item for a chapter, typed FOOTER_CHALLENGE_INFO; chapter number and Chapter are final,
 * while adventureId can still be reassigned.
 */
package soltator.com.wine_adventure.models;

import com.android.soltator.jsonModels.WineAdventure.Chapter;

public class FooterChallengeInfoBand extends ChapterContentItemBase{

    public long adventureId;
    public final int chapterNumber;
    public final Chapter chapter;

    public FooterChallengeInfoBand(long adventureId, int chapterNumber, Chapter chapter) {
        this.adventureId = adventureId;
        this.type = Type.FOOTER_CHALLENGE_INFO;
        this.chapterNumber = chapterNumber;
        this.chapter = chapter;
    }
}
