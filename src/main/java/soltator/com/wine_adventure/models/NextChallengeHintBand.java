/*
 * Hint item typed NEXT_CHALLENGE_HINT, holding the adventure id plus the current chapter's number
 * and Chapter; the two chapter values are final and set only through the constructor.
 */
package soltator.com.wine_adventure.models;

import com.android.soltator.jsonModels.WineAdventure.Chapter;

public class NextChallengeHintBand extends ChapterContentItemBase {

    public long adventureId;
    public final int currentChapterNumber;
    public final Chapter currentChapter;

    public NextChallengeHintBand(long adventureId, int currentChapterNumber, Chapter currentChapter) {
        this.adventureId = adventureId;
        this.type = Type.NEXT_CHALLENGE_HINT;
        this.currentChapterNumber = currentChapterNumber;
        this.currentChapter = currentChapter;
    }
}
