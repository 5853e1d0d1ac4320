/*
 * Holds FriendId, a wrapper that serializes one friend's numeric id as an id field.
 */
package com.android.vivino.requestbodies;

/**
 * Request body naming the friends an action applies to.
 */
public class FriendsActions {

    public static class FriendId {
        public long id;

        public FriendId(long id) {
            this.id = id;
        }
    }
}
