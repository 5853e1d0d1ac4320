/*
 * Serializable record of a user's current and previous rank, plus a description.
 */
package com.android.soltator.databasemanager.othermodels;

import java.io.Serializable;

@SuppressWarnings("serial")
public class UserRanking implements Serializable {
    public int previous_rank;
    public int rank;
    public String description;
}
