/*
 * Adds three nested objects to the inherited Review fields: the ActivityItem, the author as a
 * UserBackend and the reviewed VintageBackend. Each is a public field that stays null if not
 * filled.
 */
package com.android.soltator.restmanager.vivinomodels;

import com.android.soltator.databasemanager.vivinomodels.Review;
import com.android.vivino.jsonModels.ActivityItem;
import com.android.vivino.restmanager.vivinomodels.UserBackend;
import java.io.Serializable;

/**
 * Server form of a review, with its author, vintage and activity nested.
 */
public class ReviewBackend extends Review implements Serializable {
    public ActivityItem activity;
    public UserBackend user;
    public VintageBackend vintage;
}
