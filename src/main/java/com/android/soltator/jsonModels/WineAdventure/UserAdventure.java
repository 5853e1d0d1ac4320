/*
 * Ties a user id to an adventure, its Progress and its start and update times, and works out how
 * far the user has got.
 */
package com.android.soltator.jsonModels.WineAdventure;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class UserAdventure
    implements Serializable
{
    @SerializedName("adventure")
    public Adventure adventure;
    @SerializedName("progress")
    public Progress progress;
    @SerializedName("user_id")
    public long userId;
    @SerializedName("started_at")
    public Date startedAt;
    @SerializedName("updated_at")
    public Date updatedAt;

    /**
     * Percent done is completed ids divided by challengesCount, times 100, rounded; the float cast
     * keeps the division from truncating to 0. For example 3 of 8 gives 37.5, rounded to 38.
     * Returns 0 if the count is null or not positive or the id set is null.
     */
    public int getCompletedProgress() {
        if (
            adventure.challengesCount != null &&
            adventure.challengesCount > 0 &&
            progress.completed_challenge_ids != null
        ) {
            return Math.round(
                (float) progress.completed_challenge_ids.size()
                    / adventure.challengesCount * 100
            );
        }
        return 0;
    }
}
