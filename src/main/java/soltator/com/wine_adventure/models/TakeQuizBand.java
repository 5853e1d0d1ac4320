/*
 * Quiz item typed TAKE_QUIZ with three final fields set once; unlike the chapter bands it takes a
 * long chapter id rather than an int chapter number.
 */
package soltator.com.wine_adventure.models;

import com.android.soltator.jsonModels.WineAdventure.Challenge;

public class TakeQuizBand extends ChapterContentItemBase{

    public final long adventureId;
    public final long chapterId;
    public final Challenge challenge;

    public TakeQuizBand(long adventureId, long chapterId, Challenge challenge)
    {
        this.type = Type.TAKE_QUIZ;
        this.adventureId = adventureId;
        this.chapterId = chapterId;
        this.challenge = challenge;
    }
}
