/*
 * Wraps a list of pairs, each joining a user adventure with a challenge, in one public field.
 */
package app.adventure.model;

import com.android.soltator.jsonModels.WineAdventure.Challenge;
import com.android.soltator.jsonModels.WineAdventure.UserAdventure;

import java.util.List;

public class UserAdventureChallengeList {
    public List<androidx.core.util.Pair<UserAdventure, Challenge>> userAdventureChallenges;

    public UserAdventureChallengeList(List<androidx.core.util.Pair<UserAdventure, Challenge>> userAdventureChallenges) {
        // Keeps the caller's list itself, not a copy, and does not reject null.
        this.userAdventureChallenges = userAdventureChallenges;
    }
}
