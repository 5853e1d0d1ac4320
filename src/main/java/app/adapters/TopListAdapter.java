/*
 * Shows a ranked top list as cards in a RecyclerView, one card per item, each with the rank
 * number, winery and wine names, region with flag, average rating, price and buy button, a
 * wishlist toggle, a trend arrow, a cellar count and up to three reviews. The constructor stores
 * the items and two maps keyed by vintage id, for wishlist state and cellar counts. Those maps are
 * shared with the caller, and the wishlist click handler writes back into the wishlist map.
 * onCreateViewHolder inflates a card and caches its subviews in ViewHolder, and onBindViewHolder
 * fills them for one position. onClick sends taps on review rows either to a user profile or to
 * the TopListListener. vcPromoPosition lives across binds, so where the promo hint appears depends
 * on the order in which positions are bound.
 */
package app.adapters;

import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.vivino.MainApplication;
import com.android.soltator.databasemanager.othermodels.Statistics;
import com.android.soltator.databasemanager.othermodels.SubscriptionName;
import com.android.soltator.databasemanager.vivinomodels.PremiumSubscription;
import com.android.soltator.databasemanager.vivinomodels.Review;
import com.android.soltator.databasemanager.vivinomodels.TopList;
import com.android.soltator.databasemanager.vivinomodels.TopListDao;
import com.android.soltator.databasemanager.vivinomodels.User;
import com.android.soltator.databasemanager.vivinomodels.UserVintage;
import com.android.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.android.soltator.databasemanager.vivinomodels.Vintage;
import com.android.vivino.jsonModels.Membership;
import com.android.soltator.restmanager.jsonModels.TopListItem;
import com.android.soltator.restmanager.vivinomodels.VintageBackend;
import com.android.soltator.restmanager.vivinomodels.WineImageBackend;
import com.android.soltator.views.WhitneyMultilineEllipseTextView;
import com.android.soltator.views.SpannableTextView;
import com.android.soltator.views.ViewUtils;
import com.soltator.android.CoreApplication;

import app.account.helpers.CheckoutPriceMapper;
import app.account.helpers.TrackingSource;
import app.account.helpers.VintageUtils;
import app.analytics.AnalyticsTracker;
import app.core.error.PriceNotFoundException;
import app.db.WineDatabaseHelper;
import app.feed.FeedItemBinder;
import app.jobs.ImageCacheJob;
import app.tracking.EventTracker;
import app.ui.navigation.ActivityLauncher;
import app.ui.scroll.ImageUtils;
import app.ui.toplist.TopListListener;
import app.vintage.VintagePriceBinder;
import app.wishlist.WishlistAction;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import app.network.util.NetworkUtils;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import java.io.Serializable;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import soltator.web.app.R;

public class TopListAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * Receives the likes, like-minded-user and push-for-friends taps that onClick routes out of
     * the cards.
     */
    public TopListListener listener;
    /**
     * Positions index straight into this list. getItemCount treats a null list as empty, but
     * getItemId and onBindViewHolder do not check for null.
     */
    public ArrayList<TopListItem> items;
    /**
     * Read once in the constructor. Reviews written by this user get no profile-click handling,
     * and this user can get the pro icon from the app membership alone.
     */
    public long currentUserId;
    public String spaceSeparator = " ";
    public String commaSeparator = ", ";
    public FragmentActivity activity;
    public FeedItemBinder commentBinder;
    public NumberFormat ratingFormat;
    /**
     * Not set by the constructor. While it is null, or has no entry for a vintage, that card shows
     * no review rows.
     */
    public Map<Long, List<Review>> reviewsByVintageId;
    /**
     * A vintage with no key counts as not wishlisted. The map is the same object the caller passed
     * in, so toggles made here are visible to the caller and survive view recycling.
     */
    public Map<Long, Boolean> wishlistedByVintageId;
    /**
     * A count is shown only for vintages whose entry is greater than zero.
     */
    public Map<Long, Integer> cellarCountByVintageId;
    /**
     * When null, every card hides its buy button and shows only the wishlist toggle.
     */
    public VintagePriceBinder buyButtonListener;
    /**
     * Null until the promo hint is first shown. After that it holds the smallest adapter position
     * at which the hint has been shown.
     */
    public Integer vcPromoPosition;

    public TopListAdapter(ArrayList<TopListItem> items, FragmentActivity activity, TopListListener listener, VintagePriceBinder buyButtonListener, final Map<Long, Boolean> wishlistedByVintageId, final Map<Long, Integer> cellarCountByVintageId) {
        super();
        this.activity = activity;
        this.items = items;
        this.listener = listener;
        this.commentBinder = new FeedItemBinder(activity);
        // Rating text uses exactly one fractional digit, with ties rounded down, in the app's
        // default locale. For example, 4.25 is shown as "4.2", or "4,2" in a locale that uses a
        // decimal comma.
        ratingFormat = DecimalFormat.getInstance(MainApplication.defaultLocale);
        ratingFormat.setRoundingMode(RoundingMode.HALF_DOWN);
        ratingFormat.setMinimumFractionDigits(1);
        ratingFormat.setMaximumFractionDigits(1);
        currentUserId = CoreApplication.getCurrentUserId();

        // Item ids are vintage ids (see getItemId). RecyclerView expects stable ids to be unique,
        // so each vintage should appear only once in the list.
        setHasStableIds(true);

        //prefetch wine images
        for (TopListItem item : items) {
            // Items without a vintage are skipped. Images are warmed only when an adaptive
            // variation URI can be resolved from the image's variations.
            if (null != item.getVintage()) {
                final WineImageBackend image = item.getVintage().image;
                if (null != image && null != VintageUtils.getAdaptiveVariationUri(image.variations)) {
                    ImageCacheJob.prefetchImage(VintageUtils.getAdaptiveVariationUri(image.variations));
                }
            }
        }
        // The maps are stored as given, not copied, so the caller and this adapter share the same
        // instances.
        this.buyButtonListener = buyButtonListener;
        this.wishlistedByVintageId = wishlistedByVintageId;
        this.cellarCountByVintageId = cellarCountByVintageId;
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows.
        return (items != null ? items.size() : 0);
    }

    @Override
    public long getItemId(final int position) {
        // The stable id is the vintage id, so every position needs a non-null vintage.
        return items.get(position).getVintage().getId();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder produces only this holder type, so the cast holds for every bind.
        ViewHolder viewHolder = (ViewHolder) holder;
        final TopListItem item = items.get(position);

        // Remove all the rating views from the previously bound item
        if (viewHolder.commentsLayout.getChildCount() > 0) {
            viewHolder.commentsLayout.removeAllViews();
        }
        viewHolder.mainLayout.setTag(R.id.position, position);

        VintageBackend vintage;
        // When an item has no vintage, nothing below runs, and the holder's views keep whatever
        // they showed before.
        if (item.getVintage() != null) {
            vintage = item.getVintage();
            viewHolder.divider.setVisibility(View.GONE);
            viewHolder.likeMindedUserLayout.setVisibility(View.GONE);
            viewHolder.topListsCountText.setVisibility(View.VISIBLE);
            // The rank label comes from the 1-based list position, not from item.getRank. Position
            // 0 shows "1".
            viewHolder.topListsCountText.setText(String.valueOf(position + 1));
            if (vintage != null) {
                // The winery line is hidden when wine, winery or the winery name is missing, or
                // when the name is empty.
                if (null != vintage.wine && null != vintage.wine.winery && !TextUtils.isEmpty(vintage.wine.winery.getName())) {
                    viewHolder.wineryNameText.setVisibility(View.VISIBLE);
                    viewHolder.wineryNameText.setText(vintage.wine.winery.getName());
                } else {
                    viewHolder.wineryNameText.setVisibility(View.GONE);
                }

                if (vintage.wine != null) {
                    // The year is matched case-insensitively. "U.V." shows the wine name alone,
                    // "N.V." appends the localized n_v string, and any other value appends the
                    // year itself, e.g. name "Reserva" and year "2015" give "Reserva 2015".
                    if ("U.V.".equalsIgnoreCase(vintage.getYear()))
                        viewHolder.wineNameText.setText(vintage.wine.getName());
                    else if ("N.V.".equalsIgnoreCase(vintage.getYear())) {
                        viewHolder.wineNameText.setText(vintage.wine.getName() + spaceSeparator + this.activity.getString(R.string.n_v));
                    } else {
                        viewHolder.wineNameText.setText(vintage.wine.getName() + spaceSeparator + vintage.getYear());

                    }

                    // The region line appears when either the region name or the country code is
                    // present.
                    if (null != vintage.wine.region && (!TextUtils.isEmpty(vintage.wine.region.getName())
                            || !TextUtils.isEmpty(vintage.wine.region.getCountry()))) {
                        viewHolder.wineRegionText.setVisibility(View.VISIBLE);
                        viewHolder.countryIcon.setVisibility(View.VISIBLE);
                        // The country code is turned into a country name in the app's language.
                        // For example, code "fr" with English as the app language gives "France".
                        // With no code, the name stays null.
                        String countryName = vintage.wine.region.getCountry() != null ? new Locale(MainApplication.locale.getLanguage(), vintage.wine.region.getCountry()).getDisplayCountry() : null;

                        if (!TextUtils.isEmpty(vintage.wine.region.getName())) {
                            // With both parts present the line reads "Region, Country". With no
                            // country it reads just the region name.
                            viewHolder.wineRegionText.setText(vintage.wine.region.getName() + (countryName != null ? commaSeparator + countryName : ""));
                        } else {
                            // Reached when the region name is empty, so only the country name is
                            // shown.
                            viewHolder.wineRegionText.setText(countryName);
                        }
                        // The flag is chosen from the raw country code, not from the display name.
                        viewHolder.countryIcon.setImageDrawable(ViewUtils.getCountryFlagDrawable(activity, vintage.wine.region.getCountry()));
                    } else {
                        viewHolder.wineRegionText.setVisibility(View.GONE);
                        viewHolder.countryIcon.setVisibility(View.GONE);
                    }
                }

                // Re-reads the same item as item. highlight is its vintage viewed as a Vintage,
                // used for pricing and the promo check.
                final TopListItem topListItem = items.get(position);
                final Vintage highlight = topListItem.getVintage();
                if (null != highlight) {
                    // Stores the vintage on the buy button under R.id.vintage_id, next to the
                    // binding done below.
                    viewHolder.buyButton.setTag(R.id.vintage_id, highlight);
                    if (null != buyButtonListener) {
                        // The tracking source comes from resolveTopListType, which runs a local
                        // database query on each bind.
                        buyButtonListener.bind(viewHolder.buyButton, AnalyticsTracker.AnchorType.BUY_BUTTON_TOP_LIST, true, resolveTopListType(topListItem.getTopListId()));
                        try {
                            // formatMedianPrice throws PriceNotFoundException when there is no
                            // price. The catch below then hides the price and the buy button.
                            String price = CheckoutPriceMapper.formatMedianPrice(highlight);
                            viewHolder.avgPriceText.setText(price);
                            viewHolder.avgPriceText.setVisibility(View.VISIBLE);
                            // When a price exists but no market price is available, the wishlist
                            // toggle is made INVISIBLE, keeping its layout space, rather than
                            // GONE.
                            if  (!CheckoutPriceMapper.hasAvailableMarketPrice(highlight)) {
                                viewHolder.wishlistCheckBox.setVisibility(View.INVISIBLE);
                            } else {
                                viewHolder.wishlistCheckBox.setVisibility(View.VISIBLE);
                            }

                        } catch (PriceNotFoundException e) {
                            // no price selected
                            // show wishlist instead of buy
                            viewHolder.buyButton.setVisibility(View.GONE);
                            viewHolder.avgPriceText.setVisibility(View.GONE);
                            viewHolder.wishlistCheckBox.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // buy button listener is not set
                        // show wishlist instead of buy
                        viewHolder.avgPriceText.setText("");
                        viewHolder.wishlistCheckBox.setVisibility(View.VISIBLE);
                        viewHolder.buyButton.setVisibility(View.GONE);
                    }
                } else {
                    // highlight is null
                    // show wishlist instead of buy
                    viewHolder.avgPriceText.setText("");
                    viewHolder.wishlistCheckBox.setVisibility(View.VISIBLE);
                    viewHolder.buyButton.setVisibility(View.GONE);
                }
                // The promo hint needs a visible buy button, none of the three preference flags
                // set, and a local ratings average of at least 4.
                if (viewHolder.buyButton.getVisibility() == View.VISIBLE && !MainApplication.getPreferences().getBoolean("pref_vc_landing_visited", false)
                        && !MainApplication.getPreferences().getBoolean("pref_vc_landing_dismissed", false)
                        && !MainApplication.getPreferences().getBoolean("pref_vc_flow_visited", false)
                        && highlight.getLocal_statistics() != null
                        && highlight.getLocal_statistics().getRatings_average() != null
                        && highlight.getLocal_statistics().getRatings_average() >= 4) {
                    // Example: the first qualifying bind at position 5 shows the hint and records
                    // 5. A later qualifying bind at 8 hides the hint there. A bind at 2 shows it
                    // again and records 2.
                    if (vcPromoPosition == null || vcPromoPosition >= viewHolder.getAdapterPosition()) {
                        viewHolder.vcPromoHint.setVisibility(View.VISIBLE);
                        if (vcPromoPosition == null) {
                            // The banner event is tracked only while no position has been
                            // recorded, so at most once for each adapter instance.
                            CoreApplication.instance.trackEvent(EventTracker.AnalyticsEvent.App_Banner_Show, new Serializable[]{"Screen", "Top List", "Type", "VC Promotion banner"});
                        }
                        vcPromoPosition = viewHolder.getAdapterPosition();
                    } else {
                        viewHolder.vcPromoHint.setVisibility(View.GONE);
                    }
                } else {
                    viewHolder.vcPromoHint.setVisibility(View.GONE);
                }
                // A new listener is attached on every bind, replacing the one from the holder's
                // previous item.
                viewHolder.tellMeMore.setOnClickListener(new TopListVintageClickListenerBanner(this, viewHolder));

                Statistics statistics = VintageUtils.getBackendStatistics(vintage);
                // Ratings are shown only when the average is present and positive. Otherwise the
                // three views become INVISIBLE, keeping their space so the card height does not
                // change.
                if (null != statistics.ratingsAverage && statistics.ratingsAverage > 0) {
                    viewHolder.avgRatingsText.setVisibility(View.VISIBLE);
                    viewHolder.avgRatingBar.setVisibility(View.VISIBLE);
                    viewHolder.totalRatingText.setVisibility(View.VISIBLE);
                    viewHolder.avgRatingsText.setText(ratingFormat.format(statistics.ratingsAverage));
                    viewHolder.avgRatingBar.setRating(statistics.ratingsAverage);
                    // ratingsCount picks the plural form and is also the number in the text, e.g.
                    // 1 gives the singular form and 250 the plural form.
                    viewHolder.totalRatingText.setText(activity.getResources().getQuantityString(R.plurals.ratings_plural, statistics.ratingsCount.intValue(), statistics.ratingsCount));
                } else {
                    viewHolder.avgRatingsText.setVisibility(View.INVISIBLE);
                    viewHolder.avgRatingBar.setVisibility(View.INVISIBLE);
                    viewHolder.totalRatingText.setVisibility(View.INVISIBLE);
                }


                // The wine image is loaded through Picasso, fitted to the view, with rounded
                // corners and a placeholder. Without image variations, the placeholder is set
                // directly.
                if (vintage.image != null && vintage.image.variations != null) {
                    final Uri uri = VintageUtils.getBackendImageUri(vintage);
                    RequestCreator wineImageRequest = Picasso.get().load(uri);
                    wineImageRequest.fit();
                    wineImageRequest.placeholder(R.drawable.thumbnail_placeholder);
                    wineImageRequest.transform(ImageUtils.roundedCorners);
                    wineImageRequest.into(viewHolder.wineImage, null);
                } else
                    viewHolder.wineImage.setImageResource(R.drawable.thumbnail_placeholder);

                // The toggle's current checked state decides the action. Checked means the user
                // wants to remove the item; unchecked means the user wants to add it.
                viewHolder.wishlistCheckBox.setOnClickListener((view) -> {
                    final CheckedTextView checkBox = viewHolder.wishlistCheckBox;

                    if (item != null && item.getVintage() != null) {
                        // On removal, the toggle is unchecked only if a local wishlisted row
                        // exists for this user and vintage. If none is found, it stays checked and
                        // nothing is sent.
                        if (checkBox.isChecked()) {
                            //check if current wishlisted
                            UserVintage uv = null;
                            QueryBuilder countQuery = WineDatabaseHelper.getUserVintageDao().queryBuilder();
                            countQuery.where(UserVintageDao.Properties.User_id.eq(Long.valueOf(CoreApplication.getCurrentUserId())),
                                    new WhereCondition[]{UserVintageDao.Properties.Vintage_id.eq(Long.valueOf(item.getVintage().getId())),
                                            UserVintageDao.Properties.Wishlisted_at.isNotNull()});
                            // The row is counted first, so unique() runs only when a matching row
                            // exists. limit(1) keeps unique() from seeing more than one row, which
                            // greenDAO rejects.
                            if (countQuery.count() > 0) {

                                QueryBuilder uniqueQuery = WineDatabaseHelper.getUserVintageDao().queryBuilder();
                                uniqueQuery.where(UserVintageDao.Properties.User_id.eq(Long.valueOf(CoreApplication.getCurrentUserId())),
                                        new WhereCondition[]{UserVintageDao.Properties.Vintage_id.eq(Long.valueOf(item.getVintage().getId())),
                                                UserVintageDao.Properties.Wishlisted_at.isNotNull()});
                                uniqueQuery.limit(1);
                                uv = (UserVintage) uniqueQuery.unique();
                            }

                            if (null != uv) {
                                checkBox.setChecked(false);
                                checkBox.setText(R.string.wish_list);
                                WishlistAction wishlistAction = new WishlistAction(uv);
                                wishlistAction.execute();
                            }
                        } else {
                            //currently not wishlisted
                            checkBox.setChecked(true);
                            checkBox.setText(R.string.wish_listed);
                            // Adds the vintage to the wishlist, with the now-checked state passed
                            // as the wishlisted flag.
                            WishlistAction wishlistAction = new WishlistAction(item.getVintage(), null, checkBox.isChecked());
                            wishlistAction.execute();
                        }

                        // The final checked state is recorded, so later binds of this vintage, and
                        // of recycled cards, show the same state.
                        wishlistedByVintageId.put(item.getVintage().getId(), checkBox.isChecked());
                    }
                });

                // The key is checked before the Boolean is unboxed. A vintage absent from the map
                // is shown as not wishlisted.
                if (wishlistedByVintageId.containsKey(vintage.getId()) && wishlistedByVintageId.get(vintage.getId())) {
                    viewHolder.wishlistCheckBox.setChecked(true);
                    viewHolder.wishlistCheckBox.setText(R.string.wish_listed);
                } else {
                    viewHolder.wishlistCheckBox.setChecked(false);
                    viewHolder.wishlistCheckBox.setText(R.string.wish_list);
                }

                // The item and its position are tagged on the center layout. The click listener
                // captures the position and vintage as they were at this bind.
                viewHolder.centerLayout.setTag(item);
                viewHolder.centerLayout.setTag(R.id.position, position);
                viewHolder.centerLayout.setOnClickListener(new TopListVintageClickListener(this, position, vintage, viewHolder));

                // Set trend
                ImageView imgTrend = viewHolder.trendImage;
                // Lower rank numbers are better. Rank 3 with previous rank 7 shows trend_up, rank
                // 7 with previous rank 3 shows trend_down, and equal ranks hide the arrow. If only
                // one of the two ranks is known, trend_new is shown.
                Integer rank = item.getRank();
                Integer previousRank = item.getPrevious_rank();
                // Visibility is reset first, because a recycled holder may have hidden the arrow
                // for its previous item.
                imgTrend.setVisibility(View.VISIBLE);
                if (null == rank && null == previousRank) {
                    imgTrend.setVisibility(View.GONE);
                } else if (null != rank && null != previousRank) {
                    if (rank < previousRank) {
                        imgTrend.setImageResource(R.drawable.trend_up);
                    } else if (rank > previousRank) {
                        imgTrend.setImageResource(R.drawable.trend_down);
                    } else {
                        imgTrend.setVisibility(View.GONE);
                    }
                } else {
                    imgTrend.setImageResource(R.drawable.trend_new);
                }

                // Show how many users put that wine in the cellar
                viewHolder.cellarCountText.setVisibility(View.GONE);
                if (cellarCountByVintageId.containsKey(vintage.getId()) && cellarCountByVintageId.get(vintage.getId()) > 0) {
                    viewHolder.cellarCountText.setVisibility(View.VISIBLE);
                    viewHolder.cellarCountText.setText(String.valueOf(cellarCountByVintageId.get(vintage.getId())));
                }
            }

            // The same vintage as above. It is used for the review lookup and to pass the year to
            // the review binder.
            final Vintage vintage1 = item.getVintage();
            List<Review> reviews = null;

            // Try to get reviews from map
            if (null != reviewsByVintageId && reviewsByVintageId.keySet().contains(vintage1.getId())) {
                reviews = reviewsByVintageId.get(vintage1.getId());
            }

            // Show comments
            if (reviews != null && !reviews.isEmpty()) {
                final int size = reviews.size();
                // show at most three comments
                if (size > 3) {
                    // Copies the first three reviews, so the list size matches the number of rows
                    // built. For example, 5 reviews produce 3 rows.
                    reviews = new ArrayList<>(reviews.subList(0, 3));
                }

                // Bind the layout and show
                viewHolder.commentsLayout.setVisibility(View.VISIBLE);
                // The container height is set back to wrap content, so it grows to fit the rows
                // added below.
                android.view.ViewGroup.LayoutParams vlp = viewHolder.commentsLayout.getLayoutParams();
                vlp.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
                viewHolder.commentsLayout.setLayoutParams(vlp);
                viewHolder.commentsLayout.requestLayout();

                final LayoutInflater inflater = LayoutInflater.from(activity);
                for (final Review review : reviews) {
                    // Each row is inflated without attaching it, and is added to the container
                    // only after it has been filled.
                    final RelativeLayout commentParentLayout = (RelativeLayout) inflater.inflate(R.layout.winetipslist_comment_parent_layout, viewHolder.commentsLayout, false);
                    final RelativeLayout userAndContainerLayout = (RelativeLayout) commentParentLayout.findViewById(R.id.user_layout);
                    final ImageView userImage = (ImageView) commentParentLayout.findViewById(R.id.winetipslist_friendicon_img);
                    final SpannableTextView userName = (SpannableTextView) commentParentLayout.findViewById(R.id.userNameAndRatings);
                    final RatingBar rating = (RatingBar) commentParentLayout.findViewById(R.id.relatedUser_rating);
                    final TextView comment = (WhitneyMultilineEllipseTextView) commentParentLayout.findViewById(R.id.winetipslist_comment_txt);
                    final ImageView featuredIcon = (ImageView) commentParentLayout.findViewById(R.id.featured_icon_img);
                    final ImageView isProUserIcon = (ImageView) commentParentLayout.findViewById(R.id.isPro_ImageView);

                    TextView addedDate = (TextView) commentParentLayout.findViewById(R.id.featured_followers_txt);
                    addedDate.setVisibility(View.VISIBLE);
                    addedDate.setTag(review);
                    // These three views share this adapter as their click listener, and onClick
                    // reads the Review tag to open the reviewer's profile.
                    addedDate.setOnClickListener(this);
                    userName.setTag(review);
                    userName.setOnClickListener(this);
                    userImage.setTag(review);
                    userImage.setOnClickListener(this);
                    User user = review.getReview_user();
                    if (user != null) {
                        // For the current user's own review, listeners and tags are cleared, so
                        // tapping the user's own name, image or label does nothing.
                        if (currentUserId == user.getId()) {
                            addedDate.setOnClickListener(null);
                            userName.setOnClickListener(null);
                            userImage.setOnClickListener(null);
                            addedDate.setTag(null);
                            userName.setTag(null);
                            userImage.setTag(null);
                        }
                        // Featured users get a fixed label. Other users get a pluralized follower
                        // count, which falls back to 0 when they have no statistics.
                        if (user.getIs_featured()) {
                            addedDate.setText(activity.getString(R.string.featured_user_review));
                        } else {
                            int followersCount = user.getUserStatistics() != null ? user.getUserStatistics().getFollowers_count() : 0;
                            addedDate.setText(activity.getResources().getQuantityString(R.plurals.add_friends_follower_plural, followersCount, followersCount));
                        }
                    }

                    // The binder fills in the reviewer name and rating, and receives the vintage
                    // year.
                    commentBinder.bind(activity, userName, review, rating, currentUserId, vintage1.getYear());

                    // Add listener for Likes
                    if (review.getReview_activity() != null) {
                        userAndContainerLayout.setTag(review);
                        userAndContainerLayout.setOnClickListener(this);
                        userAndContainerLayout.setEnabled(true);
                    } else {
                        userAndContainerLayout.setTag(null);
                        userAndContainerLayout.setOnClickListener(null);
                        userAndContainerLayout.setEnabled(false);
                    }

                    // Display tasting note
                    if (!TextUtils.isEmpty(review.getNote())) {
                        comment.setVisibility(View.VISIBLE);
                        comment.setText(review.getNote());
                    } else {
                        comment.setVisibility(View.GONE);
                    }

                    // The avatar uses the screen-sized image URI, falling back to the small square
                    // variation. It stays null when there is no user or no image.
                    Uri imageUri = null;
                    if (user != null && user.getWineImage() != null) {
                        imageUri = VintageUtils.getScreenImageUri(user.getWineImage());
                        if (imageUri == null)
                            imageUri = user.getWineImage().getVariation_small_square();
                    }
                    RequestCreator userImageRequest = Picasso.get().load(imageUri);
                    userImageRequest.fit();
                    userImageRequest.placeholder(ImageUtils.placeholderDrawable());
                    userImageRequest.error(ImageUtils.placeholderDrawable());
                    userImageRequest.transform(ImageUtils.circleCrop);
                    userImageRequest.into(userImage, null);
                    viewHolder.commentsLayout.addView(commentParentLayout);

                    // Featured or pro goldstar icons
                    featuredIcon.setVisibility(View.GONE);
                    isProUserIcon.setVisibility(View.GONE);
                    PremiumSubscription premiumSubscription = null;
                    if (user != null) {
                        premiumSubscription = user.getPremiumSubscription();
                    }
                    // Set featured icon
                    if (user != null && user.getIs_featured()) {
                        // Show featured
                        featuredIcon.setVisibility(View.VISIBLE);
                    } else if(MainApplication.isShopLaunchedInCountry()) {
                        // Set is pro icon
                        boolean isPro = (premiumSubscription != null && (premiumSubscription.getName() == SubscriptionName.Premium || premiumSubscription.getName() == SubscriptionName.Premium_Trial));
                        if (user != null && currentUserId == user.getId() && MainApplication.getMembership() == Membership.PREMIUM) {
                            isPro = true;
                        }

                        if (isPro) {
                            isProUserIcon.setVisibility(View.VISIBLE);
                        }
                    }
                }

                // Set correct item background
                if (reviews.size() == 1) {
                    viewHolder.commentsLayout.getChildAt(0).setBackgroundResource(R.drawable.winetips_comment_layout_bg_with_rounded_corners);
                } else {
                    viewHolder.commentsLayout.getChildAt(0).setBackgroundResource(R.drawable.winetips_comment_layout_bg_with_top_rounded);
                    viewHolder.commentsLayout.getChildAt(reviews.size() - 1).setBackgroundResource(R.drawable.winetips_comment_layout_bg_with_bottom_rounded);
                }

                // Request layout
                viewHolder.commentsLayout.requestLayout();
            } else {
                // With no reviews the container is hidden and emptied, so no rows from a previous
                // item remain.
                viewHolder.commentsLayout.setVisibility(View.GONE);
                if (viewHolder.commentsLayout.getChildCount() > 0) {
                    viewHolder.commentsLayout.removeAllViews();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are dispatched by view id. Ids not listed here are ignored.
        switch (v.getId()) {
            case R.id.userNameAndRatings:
            case R.id.winetipslist_friendicon_img:
            case R.id.featured_followers_txt:
                // The type check makes views whose tag was cleared, the current user's own review,
                // do nothing.
                if (v.getTag() instanceof Review) {
                    Review r = (Review) v.getTag();
                    if (r.getReview_user() != null) {
                        ActivityLauncher.openUserProfile(activity, r.getReview_user().getId());
                    }
                }
                break;
            case R.id.user_layout: {
                // The tag is cast without a check. The bind sets this listener only together with
                // a Review tag.
                Review r = (Review) v.getTag();
                if (r.getReview_activity() != null) {
                    // Passes the activity id and its likes count, or 0 when the activity has no
                    // statistics.
                    listener.onLikesClicked(r.getReview_activity().getId(), r.getReview_activity().getActivityStatistics() != null ? r.getReview_activity().getActivityStatistics().getLikes_count() : 0);
                }
                break;
            }
            case R.id.likeMindedUser_Layout:
                // Acts only when the tag is an Integer, which is handed to the listener.
                if (v.getTag() instanceof Integer) {
                    listener.onLikeMindedUserClicked((Integer) v.getTag());
                }
                break;
            case R.id.push_for_friends_on_recommendation_root:
                // The push-for-friends action needs a connection. Without one, a short toast is
                // shown instead.
                if (NetworkUtils.isConnected()) {
                    listener.onPushForFriendsClicked();
                } else {
                    Toast.makeText(activity, activity.getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Every view type gets the same card layout, so the type argument is not used.
        ViewHolder viewHolder = new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.toplist_card_item, parent, false));

        View recommendationCard = viewHolder.itemView;

        // Subviews are looked up once per holder, so each bind can reach them without searching
        // the view tree again.
        viewHolder.centerLayout = (RelativeLayout) recommendationCard.findViewById(R.id.center_layout);
        viewHolder.topListsCountText = (TextView) recommendationCard.findViewById(R.id.wineTips_count_txt_for_toplists);
        viewHolder.userName = (SpannableTextView) recommendationCard.findViewById(R.id.userName);
        viewHolder.userRating = (RatingBar) recommendationCard.findViewById(R.id.user_rating);
        viewHolder.wineRegionText = (TextView) recommendationCard.findViewById(R.id.wineTips_wineRegion_txt);
        viewHolder.countryIcon = (ImageView) recommendationCard.findViewById(R.id.country_icon_imageview);
        viewHolder.ratingsInCommonText = (TextView) recommendationCard.findViewById(R.id.ratings_inCommon_txt);
        viewHolder.wineImage = (ImageView) recommendationCard.findViewById(R.id.wine_img);
        viewHolder.wineryNameText = (TextView) recommendationCard.findViewById(R.id.wineTips_wineryName_txt);
        viewHolder.wineNameText = (TextView) recommendationCard.findViewById(R.id.wineTips_wineName_txt);
        viewHolder.avgRatingsText = (TextView) recommendationCard.findViewById(R.id.winetips_AvgRatings_txt);
        viewHolder.totalRatingText = (TextView) recommendationCard.findViewById(R.id.total_ratingText);
        viewHolder.avgRatingBar = (RatingBar) recommendationCard.findViewById(R.id.avg_rating_bar);
        viewHolder.wishlistCheckBox = (CheckedTextView) recommendationCard.findViewById(R.id.add_to_wishlist);
        viewHolder.likeMindedUserLayout = (RelativeLayout) recommendationCard.findViewById(R.id.likeMindedUser_Layout);
        viewHolder.countText = (TextView) recommendationCard.findViewById(R.id.wineTips_count_txt);
        viewHolder.divider = recommendationCard.findViewById(R.id.divider1);
        viewHolder.commentsLayout = (LinearLayout) recommendationCard.findViewById(R.id.recommendation_relExp_layout);
        viewHolder.trendImage = (ImageView) recommendationCard.findViewById(R.id.imgTrend);
        viewHolder.cellarCountText = (TextView) recommendationCard.findViewById(R.id.txtCellarCount);
        viewHolder.avgPriceText = (TextView) recommendationCard.findViewById(R.id.avg_price_val_textView);
        viewHolder.buyButton = recommendationCard.findViewById(R.id.toplist_item_buy_button);
        viewHolder.mainLayout = (RelativeLayout) recommendationCard.findViewById(R.id.recommendationCard_mainLayout);
        viewHolder.vcPromoHint = recommendationCard.findViewById(R.id.vc_promo_hint);
        viewHolder.tellMeMore = recommendationCard.findViewById(R.id.tell_me_more);

        return viewHolder;
    }

    /**
     * Looks up the top list by id in the local database. A level of null or 0 maps to the
     * editorial source, and any other level to the computational source. When no row matches, the
     * result is null, and that null goes to the buy-button binder.
     */
    public final TrackingSource resolveTopListType(Long topListId) {
        QueryBuilder topListQuery = WineDatabaseHelper.getTopListDao().queryBuilder();
        topListQuery.where(TopListDao.Properties.Id.eq(topListId), new WhereCondition[0]);
        TopList topList = (TopList) topListQuery.unique();
        if (topList != null) {
            if (topList.getLevel() == null || topList.getLevel() == 0) {
                return TrackingSource.TOPLIST_EDITORAIL;
            } else {
                return TrackingSource.TOPLIST_COMPUTATIONAL;
            }
        }

        return null;
    }

    /**
     * Holds the card's subviews, filled once by onCreateViewHolder and written directly by the
     * adapter on each bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        // center layout
        public RelativeLayout centerLayout;
        public TextView topListsCountText;
        public SpannableTextView userName;
        public RatingBar userRating;
        public TextView wineRegionText;
        public ImageView countryIcon;
        public TextView ratingsInCommonText;
        public ImageView wineImage;
        public TextView wineryNameText;
        public TextView wineNameText;
        public TextView avgRatingsText;
        public TextView totalRatingText;
        public RatingBar avgRatingBar;
        public CheckedTextView wishlistCheckBox;
        public RelativeLayout likeMindedUserLayout;
        public TextView countText;
        public View divider;
        public LinearLayout commentsLayout;
        public ImageView trendImage;
        public TextView cellarCountText;
        public TextView avgPriceText;
        public View buyButton;
        public RelativeLayout mainLayout;
        public View vcPromoHint;
        public View tellMeMore;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
