/*
 * Adds to the stored User model the nested objects the server returns with a user. All of them are
 * plain public fields filled by field name, and any the server leaves out stay null. Because the
 * class is Serializable, a whole user can be put into an Intent extra.
 */
package com.android.vivino.restmanager.vivinomodels;

import com.android.soltator.databasemanager.vivinomodels.PremiumSubscription;
import com.android.soltator.databasemanager.vivinomodels.User;
import com.android.soltator.databasemanager.vivinomodels.UserRelationship;
import com.android.soltator.databasemanager.vivinomodels.UserStatistics;
import com.android.soltator.restmanager.jsonModels.LastActivity;
import com.android.soltator.restmanager.vivinomodels.WineImageBackend;
import java.io.Serializable;

/**
 * Server form of a user, with its images, statistics, relationship to the signed-in user and
 * premium subscription nested.
 */
public class UserBackend extends User implements Serializable {
    public WineImageBackend image;
    public WineImageBackend background_image;
    public UserStatistics statistics;
    public UserRelationship relationship;
    public LastActivity last_activity;
    public PremiumSubscription premium_subscription;
}
