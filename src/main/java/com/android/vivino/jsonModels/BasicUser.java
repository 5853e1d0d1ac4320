/*
 * Gson model for a compact user profile: alias, id, profile and background images, featured flag,
 * premium subscription, SEO name, relationship to the viewer, basic statistics and visibility.
 * Each field is bound to its snake_case JSON key.
 */
package com.android.vivino.jsonModels;

import com.android.soltator.jsonModels.UserStatisticsBasic;

import com.android.soltator.databasemanager.othermodels.UserVisibility;
import com.android.soltator.databasemanager.vivinomodels.PremiumSubscription;
import com.android.soltator.databasemanager.vivinomodels.UserRelationship;
import com.android.soltator.databasemanager.vivinomodels.WineImage;
import com.google.gson.annotations.SerializedName;

public class BasicUser
{
    @SerializedName("alias")
    public String               alias;

    @SerializedName("background_image")
    public WineImage            backgroundImage;

    /**
     * Boxed so that a missing id stays null rather than becoming 0.
     */
    @SerializedName("id")
    public Long                 id;

    @SerializedName("image")
    public WineImage            image;

    /**
     * A primitive, so it reads as false whenever the key is absent.
     */
    @SerializedName("is_featured")
    public boolean              isFeatured;

    @SerializedName("premium_subscription")
    public PremiumSubscription  premiumSubscription;

    @SerializedName("seo_name")
    public String               seoName;

    /**
     * Bound to the JSON key "relationship", which differs from the field name.
     */
    @SerializedName("relationship")
    public UserRelationship     userRelationship;

    /**
     * Bound to the JSON key "statistics".
     */
    @SerializedName("statistics")
    public UserStatisticsBasic  userStatistics;

    @SerializedName("visibility")
    public UserVisibility       visibility;
}
