/*
 * Holds only the target vintage id; the boxed Long allows null.
 */
package com.android.vivino.requestbodies;

/**
 * Body of moving a user vintage to another vintage.
 */
public class ChangeVintageUserVintageBody {
    public Long vintage_id;

    public ChangeVintageUserVintageBody(Long vintage_id) {
        this.vintage_id = vintage_id;
    }
}
