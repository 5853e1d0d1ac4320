/*
 * Records progress in an adventure as a set of completed challenge ids or as a status; each
 * constructor fills one and leaves the other null.
 */
package com.android.soltator.jsonModels.WineAdventure;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class Progress
    implements Serializable
{
    public Set<Integer> completed_challenge_ids = null;
    public ProgressStatus status;

    /**
     * The set starts holding only the given id.
     */
    public Progress(int challengeId) {

        this.completed_challenge_ids = new HashSet<Integer>(
            Arrays.asList(challengeId)
        );
    }

    public Progress(ProgressStatus status) {
        this.status = status;
    }
}
