package com.android.soltator.restmanager.jsonModels;

import com.android.soltator.databasemanager.vivinomodels.PremiumSubscription;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One item of the social activity stream, as sent by the server.
 */
public class Social implements Serializable {
    @SerializedName("user_id")
    public int userId;
    
    @SerializedName("user_image")
    public String userImage;
    
    public String alias;
    
    /**
     * Defaults to empty so that getLocation gives an empty string, not null, when the JSON leaves
     * it out.
     */
    public String location = "";
    
    @SerializedName("wine_name")
    public String wineName;
    
    public int likes;
    
    @SerializedName("own_like")
    public boolean ownLike;
    
    public int comments;
    
    @SerializedName("stream_id")
    public int streamId;
    
    @SerializedName("vintage_id")
    public int vintageId;
    
    @SerializedName("date_time")
    public String dateTime;
    
    @SerializedName("user_rate")
    public float userRate;
    
    public int followers;
    
    /**
     * Defaults to empty, like location and year, so callers can use it without a null check.
     */
    public String comment = "";
    
    /**
     * Year is kept as a string, as the server sends it, so an empty value is possible.
     */
    public String year = "";
    
    /**
     * Kept as a string, unlike the numeric ids above.
     */
    @SerializedName("photo_id")
    public String photoId; 
    
    public boolean featured;

    /**
     * May be null after parsing; getPremiumSubscription replaces that with an empty object.
     */
    @SerializedName("premium_subscription")
    public PremiumSubscription premiumSubscription;
    
    public boolean wishlist;

    /**
     * @return the userId
     */
    public int getUserId() {
        return userId;
    }

    /**
     * @param userId the userId to set
     */
    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * @return the userImage
     */
    public String getUserImage() {
        return userImage;
    }

    /**
     * @param userImage the userImage to set
     */
    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    /**
     * @return the alias
     */
    public String getAlias() {
        return alias;
    }

    /**
     * @param alias the alias to set
     */
    public void setAlias(String alias) {
        this.alias = alias;
    }

    /**
     * @return the location
     */
    public String getLocation() {
        return location;
    }

    /**
     * @param location the location to set
     */
    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * @return the wineName
     */
    public String getWineName() {
        return wineName;
    }

    /**
     * @param wineName the wineName to set
     */
    public void setWineName(String wineName) {
        this.wineName = wineName;
    }

    /**
     * @return the likes
     */
    public int getLikes() {
        return likes;
    }

    /**
     * @param likes the likes to set
     */
    public void setLikes(int likes) {
        this.likes = likes;
    }

    /**
     * @return the ownLike
     */
    public boolean isOwnLike() {
        return ownLike;
    }

    /**
     * @param ownLike the ownLike to set
     */
    public void setOwnLike(boolean ownLike) {
        this.ownLike = ownLike;
    }

    /**
     * @return the comments
     */
    public int getComments() {
        return comments;
    }

    /**
     * @param comments the comments to set
     */
    public void setComments(int comments) {
        this.comments = comments;
    }

    /**
     * @return the streamId
     */
    public int getStreamId() {
        return streamId;
    }

    /**
     * @param streamId the streamId to set
     */
    public void setStreamId(int streamId) {
        this.streamId = streamId;
    }

    /**
     * @return the vintageId
     */
    public int getVintageId() {
        return vintageId;
    }

    /**
     * @param vintageId the vintageId to set
     */
    public void setVintageId(int vintageId) {
        this.vintageId = vintageId;
    }

    /**
     * @return the dateTime
     */
    public String getDateTime() {
        return dateTime;
    }

    /**
     * @param dateTime the dateTime to set
     */
    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    /**
     * @return the userRate
     */
    public float getUserRate() {
        return userRate;
    }

    /**
     * @param userRate the userRate to set
     */
    public void setUserRate(float userRate) {
        this.userRate = userRate;
    }

    /**
     * @return the followers
     */
    public int getFollowers() {
        return followers;
    }

    /**
     * @param followers the followers to set
     */
    public void setFollowers(int followers) {
        this.followers = followers;
    }

    /**
     * @return the comment
     */
    public String getComment() {
        return comment;
    }

    /**
     * @param comment the comment to set
     */
    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * @return the year
     */
    public String getYear() {
        return year;
    }

    /**
     * @param year the year to set
     */
    public void setYear(String year) {
        this.year = year;
    }

    /**
     * @return the photoId
     */
    public String getPhotoId() {
        return photoId;
    }

    /**
     * @param photoId the photoId to set
     */
    public void setPhotoId(String photoId) {
        this.photoId = photoId;
    }

    /**
     * @return the featured
     */
    public boolean isFeatured() {
        return featured;
    }

    /**
     * @param featured the featured to set
     */
    public void setFeatured(boolean featured) {
        this.featured = featured;
    }

    /**
     * @return the premiumSubscription
     */
    public PremiumSubscription getPremiumSubscription() {
        // Never returns null; a missing subscription becomes an empty one stored on this object,
        // so a check for "no subscription" must look inside it.
        if (premiumSubscription == null) premiumSubscription = new PremiumSubscription();
        
        return premiumSubscription;
    }

    /**
     * @param premiumSubscription the premiumSubscription to set
     */
    public void setPremiumSubscription(PremiumSubscription premiumSubscription) {
        this.premiumSubscription = premiumSubscription;
    }

    /**
     * @return the wishlist
     */
    public boolean isWishlist() {
        return wishlist;
    }

    /**
     * @param wishlist the wishlist to set
     */
    public void setWishlist(boolean wishlist) {
        this.wishlist = wishlist;
    }
}
