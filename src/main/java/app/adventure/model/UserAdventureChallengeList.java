package app.adventure.model;

import com.android.soltator.jsonModels.WineAdventure.Challenge;
import com.android.soltator.jsonModels.WineAdventure.UserAdventure;

import java.util.List;

public class UserAdventureChallengeList {
    public List<g.i.h.b<UserAdventure, Challenge>> userAdventureChallenges;

    /**
     * Stores the caller's list reference as given, so later changes to that list show through this
     * field; a null argument is kept as null.
     */
    public UserAdventureChallengeList(List<g.i.h.b<UserAdventure, Challenge>> userAdventureChallenges) {
        this.userAdventureChallenges = userAdventureChallenges;
    }
}
