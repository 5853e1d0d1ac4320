/*
 * Read-only view of one wine vintage entry. It joins price data (amount, bottle quantity,
 * currency, place), cellar count, subscription, match and upload status, names, images, review,
 * wishlist and statistics fields, and the underlying Vintage, UserVintage and LabelScan records.
 * Display code can read all of these through this one type.
 */
package app.callbacks2;

import android.net.Uri;

import com.android.soltator.databasemanager.othermodels.MatchStatus;
import com.android.soltator.databasemanager.othermodels.SubscriptionName;
import com.android.soltator.databasemanager.othermodels.UploadStatus;
import com.android.soltator.databasemanager.vivinomodels.LabelScan;
import com.android.soltator.databasemanager.vivinomodels.UserVintage;
import com.android.soltator.databasemanager.vivinomodels.Vintage;

import java.util.Currency;
import java.util.Date;
import java.util.List;

public interface VintageItem {
    /**
     * The price comes in separate parts: a primitive double amount, then the bottle quantity, the
     * currency and the place name. getCurrency further down is a second Currency getter that has
     * no declared link to getPriceCurrency.
     */
    double getPriceAmount();

    public int getPriceBottleQuantity();

    public Currency getPriceCurrency();

    public String getPricePlaceName();

    public int getCellarCount();

    public SubscriptionName getSubscriptionName();

    public MatchStatus getMatchStatus();

    public float getMedianAmount();

    public String getPlaceName();

    public String getWineryName();

    public String getWineName();

    /**
     * The year is returned as a String, not a number.
     */
    public String getVintageYear();

    public Uri getUserImage();

    public Uri getImageUri();

    public Vintage getVintage();

    public UploadStatus getUploadStatus();

    public UserVintage getUserVintage();

    public LabelScan getLabelScan();

    /**
     * The boxed Float and Integer returns (VC price, likes and comments counts) can carry null,
     * unlike the primitive float and int getters.
     */
    public Float getVCPrice();

    public String getPersonalNote();

    public boolean isFeatured();

    /**
     * Points and reviewer initials come back as two separate lists; this interface does not tie
     * them to each other.
     */
    public List<Integer> getExpertReviewPoints();

    public List<String> getExpertReviewerInitials();

    boolean isWishListed();

    Date getWishlistedAt();

    long getReviewId();

    public Integer getLikesCount();

    public Integer getCommentsCount();

    public String getRegionName();

    public float getReviewRating();

    public Date getReviewDate();

    public Date getCreatedAt();

    public float getStatisticsRatingsAverage();

    public long  getLocalReviewId();

    Currency getCurrency();

    String getCountryCode();


    String getReviewNote();

    String getActionType();

}
