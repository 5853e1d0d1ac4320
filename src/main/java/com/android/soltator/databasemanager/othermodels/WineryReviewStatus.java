/*
 * Review progress for a winery: Undecided, InProgress, Completed or None.
 */
package com.android.soltator.databasemanager.othermodels;

public enum WineryReviewStatus {

    Undecided, InProgress, Completed, None

}
