/*
 * Adapts a server user-vintage record to the VintageItem interface by answering each getter from
 * the nested backend objects. When a link in the chain is null, the getter gives a default
 * instead. User-level answers read userBackend first and the stored user second. Price answers
 * come from priceAvailabilityBackend, and like and comment counts come from statistics.
 * isWishListed is the only method that queries the local database rather than reading fields.
 * Nothing here fills the public fields, so they must be set before the getters are read.
 */
package com.android.soltator.restmanager.vivinomodels;

import com.android.vivino.restmanager.vivinomodels.UserBackend;

import android.net.Uri;

import com.android.soltator.databasemanager.othermodels.MatchStatus;
import com.android.soltator.databasemanager.othermodels.PriceAvailabilityType;
import com.android.soltator.databasemanager.othermodels.SubscriptionName;
import com.android.soltator.databasemanager.othermodels.UploadStatus;
import com.android.soltator.databasemanager.vivinomodels.ActivityStatistics;
import com.android.soltator.databasemanager.vivinomodels.ExpertReviewer;
import com.android.soltator.databasemanager.vivinomodels.LabelScan;
import com.android.soltator.databasemanager.vivinomodels.User;
import com.android.soltator.databasemanager.vivinomodels.UserContext;
import com.android.soltator.databasemanager.vivinomodels.UserVintage;
import com.android.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.android.soltator.databasemanager.vivinomodels.UserVintageUnified;
import com.android.soltator.restmanager.jsonModels.PriceAvailabilityBackend;

import app.common.util.UrlUtils;
import app.db.WineDatabaseHelper;
import app.account.helpers.VintageUtils;
import app.account.helpers.CheckoutPriceMapper;
import app.callbacks2.VintageItem;

import java.util.ArrayList;
import java.util.Currency;
import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import app.helpers.CommonHelpers;

public class UserVintageUnifiedBackend extends UserVintageBackend implements VintageItem {
   public long activityId;
   public UserVintageUnified.ActionType actionType;
   /**
    * Activity-level statistics, the source of getLikesCount and getCommentsCount; these are
    * separate from the vintage's own statistics used by getAvgRating.
    */
   public ActivityStatistics statistics;
   public Currency currency;
   /**
    * Stored user, used only as the fallback when userBackend, or the part of it a getter needs, is
    * null.
    */
   public User user;
   public UserBackend userBackend;
   /**
    * Source of the median amount and type and of getVCPrice; when it is null, those getters give
    * 0.0F or null.
    */
   public PriceAvailabilityBackend priceAvailabilityBackend;
   public UserContext userContext;

   public long getActivityId() {
      return this.activityId;
   }

   /**
    * Reads the vintage statistics average and returns null, not zero, when the vintage or its
    * statistics are missing, so callers can tell "no rating" from a zero rating.
    */
   public Float getAvgRating() {
      if (this.vintage != null && this.vintage.statistics != null) {
         return this.vintage.statistics.getRatings_average();
      } else {
         return null;
      }
   }

   @Override
   public Integer getCommentsCount() {
      // Without activity statistics the count is 0 rather than null, unlike getAvgRating.
      if (this.statistics != null) {
         return this.statistics.getComments_count();
      }
      return 0;
   }

   @Override
   public String getCountryCode() {
      // Walks vintage, then wine, then region; any null link gives null.
      return this.vintage != null && this.vintage.wine != null && this.vintage.wine.region != null
              ? this.vintage.wine.region.getCountry()
              : null;
   }

   @Override
   public Date getCreatedAt() {
      return this.getCreated_at();
   }

   @Override
   public Currency getCurrency() {
      return this.currency;
   }

   @Override
   public List<Integer> getExpertReviewPoints() {
      // An empty or missing review list gives null, never an empty list.
      if (this.vintage != null && this.vintage.expert_reviews != null && !this.vintage.expert_reviews.isEmpty()) {
         int reviewSize = this.vintage.expert_reviews.size();
         ArrayList<Integer> reviewPoints = new ArrayList<>(reviewSize);

         // One entry per review, in list order, so three reviews give a three-element list.
         for(int index = 0; index < reviewSize; ++index) {
            reviewPoints.add(this.vintage.expert_reviews.get(index).getPoints());
         }

         return reviewPoints;
      } else {
         return null;
      }
   }

   @Override
   public List<String> getExpertReviewerInitials() {
      if (this.vintage != null && this.vintage.expert_reviews != null && !this.vintage.expert_reviews.isEmpty()) {
         int reviewReviewerListSize = this.vintage.expert_reviews.size();
         ArrayList<String> reviewerInitials = new ArrayList<>(reviewReviewerListSize);

         // Reviews without a reviewer are skipped, so the list can be shorter than
         // getExpertReviewPoints. For example, three reviews with one missing reviewer give two
         // initials, and the positions no longer pair up.
         for(int i = 0; i < reviewReviewerListSize; ++i) {
            ExpertReviewer reviewer = this.vintage.expert_reviews.get(i).expert_reviewer;
            if (reviewer != null) {
               reviewerInitials.add(reviewer.getInitials());
            }
         }

         return reviewerInitials;
      } else {
         return null;
      }
   }

   @Override
   public Uri getImageUri() {
      // An image on this record wins, and its location is passed through UrlUtils.format before
      // parsing. Otherwise the URI comes from the vintage through VintageUtils.
      if (this.image != null && this.image.getLocation() != null) {
         return Uri.parse(UrlUtils.format(this.image.getLocation()));
      } else {
         return VintageUtils.getBackendImageUri(this.vintage);
      }
   }

   @Override
   public LabelScan getLabelScan() {
      return this.label_scan;
   }

   @Override
   public Integer getLikesCount() {
      if (this.statistics != null) {
         return this.statistics.getLikes_count();
      }
      return 0;
   }

   @Override
   public MatchStatus getMatchStatus() {
      // No label scan, or a scan with no match status, counts as Matched.
      return this.label_scan != null && this.label_scan.getMatch_status() != null ? this.label_scan.getMatch_status() : MatchStatus.Matched;
   }

   @Override
   public float getMedianAmount() {
      // Amount and type come from the same median object; with no median the amount is 0.0F and
      // getMedianType gives null.
      return this.priceAvailabilityBackend != null && this.priceAvailabilityBackend.median != null ? this.priceAvailabilityBackend.median.amount : 0.0F;
   }

   public PriceAvailabilityType getMedianType() {
      return this.priceAvailabilityBackend != null && this.priceAvailabilityBackend.median != null ? this.priceAvailabilityBackend.median.type : null;
   }

   @Override
   public String getPlaceName() {
      return this.scan_location != null ? this.scan_location.getName() : null;
   }

   @Override
   public String getRegionName() {
      return this.vintage != null && this.vintage.wine != null && this.vintage.wine.region != null
              ? this.vintage.wine.region.getName()
              : null;
   }

   @Override
   public Date getReviewDate() {
      if (this.review != null && this.review.getCreated_at() != null) {
         return this.review.getCreated_at();
      } else {
         return null;
      }
   }

   @Override
   public long getReviewId() {
      // 0 stands for "no review"; getReviewRating likewise gives 0.0F.
      return this.review != null ? this.review.getId() : 0L;
   }

   @Override
   public String getReviewNote() {
      if (this.review != null && this.review.getNote() != null) {
         return this.review.getNote();
      } else {
         return null;
      }
   }

   @Override
   public float getReviewRating() {
      return this.review != null ? this.review.getRating() : 0.0F;
   }

   @Override
   public float getStatisticsRatingsAverage() {
      return VintageUtils.getBackendStatistics(this.vintage).ratingsAverage;
   }

   @Override
   public SubscriptionName getSubscriptionName() {
      // A premium subscription on userBackend takes precedence. The stored user is consulted only
      // when userBackend or its subscription is null.
      if (this.userBackend != null && this.userBackend.premium_subscription != null) {
         return this.userBackend.premium_subscription.getName();
      } else {
         return this.user != null && this.user.getPremiumSubscription() != null
                 ? this.user.getPremiumSubscription().getName()
                 : null;
      }
   }

   @Override
   public UploadStatus getUploadStatus() {
      // Without a label scan the status is Completed. With one, the scan's own status is returned
      // as is, even if it is null.
      return this.label_scan != null ? this.label_scan.getUpload_status() : UploadStatus.Completed;
   }

   @Override
   public Uri getUserImage() {
      // Uses the backend image's small square variation when the whole chain is present; otherwise
      // it uses the stored user's wine image.
      if (this.userBackend != null && this.userBackend.image != null && this.userBackend.image.variations != null) {
         return this.userBackend.image.variations.small_square;
      } else {
         return this.user != null && this.user.getWineImage() != null
                 ? this.user.getWineImage().getVariation_small_square()
                 : null;
      }
   }

   @Override
   public Float getVCPrice() {
      // A price is reported only when its type is in CheckoutPriceMapper.priceTypes. Any other
      // type, or no price at all, gives null.
      return this.priceAvailabilityBackend != null && this.priceAvailabilityBackend.price != null && CheckoutPriceMapper.priceTypes.contains(this.priceAvailabilityBackend.price.type)
                 ? this.priceAvailabilityBackend.price.amount
                 : null;
   }

   @Override
   public String getVintageYear() {
      return this.vintage != null ? this.vintage.getYear() : null;
   }

   @Override
   public String getWineName() {
      return this.vintage != null && this.vintage.wine != null ? this.vintage.wine.getName() : null;
   }

   @Override
   public String getWineryName() {
      return this.vintage != null && this.vintage.wine != null && this.vintage.wine.winery != null
              ? this.vintage.wine.winery.getName()
              : null;
   }

   @Override
   public Date getWishlistedAt() {
      return this.getWishlisted_at();
   }

   @Override
   public boolean isFeatured() {
      // True if either the backend user or the stored user is flagged featured.
      if (this.userBackend != null && this.userBackend.getIs_featured()) {
         return true;
      } else {
         return this.user != null && this.user.getIs_featured();
      }
   }

   // Wishlisted when a stored user vintage for this vintage has a wishlist date.
   @Override
   public boolean isWishListed() {
      // Queries the local database on every call instead of reading this object's wishlist date,
      // so the answer follows the stored rows. Without a vintage the answer is false.
      if (this.vintage == null) {
         return false;
      }
      QueryBuilder queryBuilder = WineDatabaseHelper.getUserVintageDao().queryBuilder();
      WhereCondition userCondition = CommonHelpers.propertyCondition(UserVintageDao.Properties.User_id);
      WhereCondition[] moreConditions = {UserVintageDao.Properties.Vintage_id.eq(Long.valueOf(this.vintage.getId())),
              UserVintageDao.Properties.Wishlisted_at.isNotNull()};
      // greenDAO joins the first condition and the array with AND, so a row must match the user,
      // this vintage id and a non-null wishlist date.
      queryBuilder.where(userCondition, moreConditions);
      // Counting avoids loading rows; one matching row is enough.
      return queryBuilder.count() > 0L;
   }

   @Override
   public VintageBackend getVintage() {
      return this.vintage;
   }

   /**
    * From here to the end, each method returns a fixed null or zero regardless of the fields.
    */
   @Override
   public String getActionType() {
      return null;
   }

   @Override
   public int getCellarCount() {
      return 0;
   }

   @Override
   public long getLocalReviewId() {
      return 0L;
   }

   @Override
   public String getPersonalNote() {
      return null;
   }

   @Override
   public double getPriceAmount() {
      return 0.0D;
   }

   @Override
   public int getPriceBottleQuantity() {
      return 0;
   }

   @Override
   public Currency getPriceCurrency() {
      return null;
   }

   @Override
   public String getPricePlaceName() {
      return null;
   }

   @Override
   public UserVintage getUserVintage() {
      return null;
   }
}
