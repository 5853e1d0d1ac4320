/*
 * Flattens one user vintage record, joined with wine, winery, region, price, review and activity
 * data, into public fields on a UserVintage subclass, and exposes them through the VintageItem
 * interface. Most getters return a field unchanged. A few derive a value, and some delegate to the
 * UserVintage superclass for data it already holds: created date, wishlisted date, cellar count,
 * personal note and local vintage. The CustomColumns and ActionType enums supply constant names
 * alongside the fields. Fields are public and have no setters, so whoever builds an instance fills
 * them directly, and anything left unset keeps Java defaults (null, 0, false).
 */
package com.android.soltator.databasemanager.vivinomodels;

import android.net.Uri;

import app.callbacks2.VintageItem;

import com.android.soltator.databasemanager.othermodels.MatchStatus;
import com.android.soltator.databasemanager.othermodels.PriceAvailabilityType;
import com.android.soltator.databasemanager.othermodels.SubscriptionName;
import com.android.soltator.databasemanager.othermodels.UploadStatus;

import java.util.ArrayList;
import java.util.Currency;
import java.util.Date;
import java.util.List;

public class UserVintageUnified extends UserVintage implements VintageItem
{
    /**
     * Year is kept as a String, so callers get the stored text rather than a parsed number.
     */
    public String vintageYear;
    public String wineName;
    public String wineryName;
    public String regionName;
    /**
     * Primitive float, so an unset value reads as 0, unlike the nullable avgRating field further
     * down.
     */
    public float statisticsRatingsAverage;
    public String countryCode;
    public PriceAvailabilityType priceType;
    public float priceAmount;
    public float priceAmountUni;
    public int priceBottleQuantity;
    public Currency priceCurrency;
    public Date reviewDate;
    public float reviewRating;
    public String reviewNote;
    public PriceAvailabilityType medianType;
    public float medianAmount;
    public String pricePlaceName;
    public long reviewId;
    public String section;
    public long marketPriceId;
    public float marketPriceAmount;
    public long localReviewId;
    public MatchStatus matchStatus;
    public UploadStatus uploadStatus;
    public SubscriptionName subscriptionName;
    public String placeName;
    public int drinkingWindowEndYear;
    public int drinkingWindowStartYear;
    public boolean featured;
    /**
     * Boxed Integer so an absent count stays null; getLikesCount and getCommentsCount pass that
     * null through to callers.
     */
    public Integer activityStatisticsCommentsCount;
    public Integer activityStatisticsLikesCount;
    public Currency currency;
    public Uri userImage;
    public Uri image;
    public Float avgRating;
    public String actionType;
    public long activityId;

    /**
     * Both lists start empty, so their getters return null only if a caller replaces the public
     * field. The getters hand out these same list objects, so changes made through them alter this
     * instance.
     */
    public List<String> expertReviewerInitials = new ArrayList<>();
    public List<Integer> expertReviewPoints = new ArrayList<>();

    /**
     * Declaration order fixes each constant's ordinal(), so inserting or reordering entries
     * changes the ordinals seen by any code that depends on them.
     */
    public enum CustomColumns{
        _id,
        SECTION,
        VINTAGE_YEAR_UNI,
        WINE_NAME_UNI,
        WINERY_NAME_UNI,
        REGION_NAME_UNI,
        COUNTRY_CODE,
        VINTAGE_STATISTICS_AVG_RATING,
        MEDIAN_AMOUNT,
        MEDIAN_TYPE,
        MARKET_PRICE_ID,
        MARKET_PRICE_AMOUNT,
        MARKET_PRICE_TYPE,
        PRICE_PLACE_NAME,
        PRICE_AMOUNT,
        PRICE_AMOUNT_UNI,
        PRICE_BOTTLE_QUANTITY,
        PRICE_CURRENCY,
        _REVIEW_ID,
        LOCAL_REVIEW_ID,
        REVIEW_NOTE,
        REVIEW_DATE,
        REVIEW_RATING,
        REVIEW_ACTIVITY_ID,
        MATCH_STATUS,
        UPLOAD_STATUS,
        SUBSCRIPTION_NAME,
        FEATURED,
        PLACE_NAME,
        DRINKING_WINDOW_END_YEAR,
        DRINKING_WINDOW_START_YEAR,
        ACTIVITY_STATISTICS_COMMENTS_COUNT,
        ACTIVITY_STATISTICS_LIKES_COUNT,
        STATISTICS_RATINGS_AVERAGE_UNI,
        EXPERT_REVIEW_DATA,
        CURRENCY,
        USER_IMAGE,
        IMAGE,
        ACTION,
    }

    public enum ActionType{
        WAS_RATED,
        WAS_ADDED,
        WAS_WISHLISTED,
        WAS_SCANNED,
        WAS_ADDED_CELLAR;
    }

    @Override
    public long getLocalReviewId() {
        return localReviewId;
    }

    @Override
    public String getPlaceName() {
        return placeName;
    }

    @Override
    public Uri getImageUri() {
        return image;
    }

    @Override
    public List<String> getExpertReviewerInitials() {
        return expertReviewerInitials;
    }

    @Override
    public List<Integer> getExpertReviewPoints() {
        return expertReviewPoints;
    }

    @Override
    public String getPersonalNote() {
        return super.getPersonal_note();
    }

    @Override
    public Float getVCPrice()
    {
        // Returns marketPriceAmount, not priceAmount, and only when priceType is vc or xdo. Any
        // other type yields null, including a null priceType, because equals is called on the
        // constant. Example: priceType vc with marketPriceAmount 24.5 gives 24.5, while the same
        // amount with another type gives null.
        return (PriceAvailabilityType.vc.equals(priceType) || PriceAvailabilityType.xdo.equals(priceType))?
                marketPriceAmount
                : null;
    }

    @Override
    public Integer getLikesCount() {
        return activityStatisticsLikesCount;
    }

    @Override
    public Integer getCommentsCount() {
        return activityStatisticsCommentsCount;
    }

    @Override
    public Currency getCurrency() {
        return currency;
    }

    @Override
    public Uri getUserImage() {
        return userImage;
    }

    @Override
    public Vintage getVintage() {
        return getLocal_vintage();
    }

    @Override
    public MatchStatus getMatchStatus() {
        // A null matchStatus is reported as Matched, so this getter never returns null.
        return matchStatus == null ? MatchStatus.Matched : matchStatus;
    }

    @Override
    public String getActionType() {
        return actionType;
    }

    @Override
    public UserVintage getUserVintage() {
        // Returns this instance itself, since the class is already a UserVintage; no copy is made.
        return this;
    }

    @Override
    public boolean isWishListed() {
        // Wishlisted state is derived, not stored: it is true exactly when the superclass
        // wishlisted date is non-null.
        return getWishlistedAt() != null;
    }

    @Override
    public String getVintageYear() {
        return vintageYear;
    }

    @Override
    public String getWineName() {
        return wineName;
    }

    @Override
    public String getWineryName() {
        return wineryName;
    }

    @Override
    public String getRegionName() {
        return regionName;
    }

    @Override
    public Date getCreatedAt() {
        return super.getCreated_at();
    }

    public Float getAvgRating() {
        return avgRating;
    }

    @Override
    public Date getWishlistedAt() {
        return super.getWishlisted_at();
    }

    @Override
    public int getCellarCount() {
        return super.getCellar_count();
    }

    @Override
    public float getStatisticsRatingsAverage() {
        return statisticsRatingsAverage;
    }

    @Override
    public boolean isFeatured() {
        return featured;
    }

    @Override
    public String getCountryCode() {
        return countryCode;
    }

    @Override
    public double getPriceAmount() {
        // The float field is widened to double for the interface, which can expose float rounding;
        // for example, 0.1f reads back as about 0.10000000149.
        return priceAmount;
    }

    public float getPriceAmountUni() {
        return priceAmountUni;
    }

    @Override
    public int getPriceBottleQuantity() {
        return priceBottleQuantity;
    }

    @Override
    public Currency getPriceCurrency() {
        return priceCurrency;
    }

    @Override
    public Date getReviewDate() {
        return reviewDate;
    }

    @Override
    public float getReviewRating() {
        return reviewRating;
    }

    @Override
    public String getReviewNote() {
        return reviewNote;
    }

    public PriceAvailabilityType getMedianType() {
        return medianType;
    }

    @Override
    public float getMedianAmount() {
        return medianAmount;
    }

    @Override
    public String getPricePlaceName() {
        return pricePlaceName;
    }

    @Override
    public long getReviewId() {
        return reviewId;
    }

    @Override
    public UploadStatus getUploadStatus() {
        return uploadStatus;
    }

    @Override
    public SubscriptionName getSubscriptionName() {
        return subscriptionName;
    }

    public long getActivityId() {
        return activityId;
    }
}
