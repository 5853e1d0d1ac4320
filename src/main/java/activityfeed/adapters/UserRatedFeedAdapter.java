/*
 * Binds feed rows in which a user rated a wine. Each row is resolved from the activity item's
 * object_id to a locally stored UserVintage, and the title, rating line, note, label image, wine
 * details, price, buy button and context badge are filled from it and from related local database
 * records. createViewHolder wires click listeners once per holder, and these re-resolve the row
 * from the holder's current adapter position when clicked rather than capturing bound data.
 * itemMarker switches between a compact list layout and a detail layout with the full note and an
 * uncropped image, and fromNotificationCenter picks the tracking source reported by purchase
 * actions.
 */
package activityfeed.adapters;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.android.vivino.MainApplication;
import com.android.vivino.databasemanager.othermodels.ActivityContextType;
import com.android.soltator.databasemanager.vivinomodels.Place;
import com.android.soltator.databasemanager.vivinomodels.PriceAvailability;
import com.android.soltator.databasemanager.vivinomodels.Review;
import com.android.soltator.databasemanager.vivinomodels.User;
import com.android.soltator.databasemanager.vivinomodels.UserVintage;
import com.android.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.android.soltator.databasemanager.vivinomodels.Vintage;
import com.android.soltator.databasemanager.vivinomodels.WineImage;
import com.android.soltator.databasemanager.vivinomodels.WineStyle;
import com.android.soltator.databasemanager.vivinomodels.WineStyleLevel;
import com.android.vivino.jsonModels.ActivityItem;
import com.android.vivino.jsonModels.ActivityItemBase;
import com.android.soltator.views.SpannableTextView;
import com.android.vivino.views.TextUtils;
import com.android.soltator.views.ViewUtils;
import com.android.soltator.views.WhitneyMultilineEllipseTextView;
import com.soltator.activityfeed.R;
import com.soltator.android.CoreApplication;

import app.helpers.CommonHelpers;
import app.db.WineDatabaseHelper;
import app.core.error.PriceNotFoundException;
import app.filter2.QuantityPickerSheet;
import app.account.helpers.AddToCartHelper;
import app.account.helpers.CheckoutPriceMapper;
import app.account.helpers.ExpandableTextHelper;
import app.account.helpers.TrackingSource;
import app.account.helpers.VintageUtils;
import app.jobs.UnwishlistUserVintageJob;
import app.jobs.WishlistVintageJob;
import app.list.sections.BaseContext;
import app.ui.activityfeed.feed.ActivityFeedHost.ActivityFeedCallback;
import app.config.Strings;
import app.ui.scroll.ImageUtils;
import app.tracking.EventTracker;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.Date;
import java.util.Locale;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Binding depends on the local database already holding the UserVintage, user, place and style
 * rows referenced by each item; a missing UserVintage leaves the row with only what the base class
 * binds.
 */
public class UserRatedFeedAdapter extends ActivityFeedAdapter<UserRatedFeedAdapter.UserRatedViewHolder> {
    public UserRatedFeedAdapter(BaseContext baseContext, FragmentActivity hostActivity) {
        super(baseContext, hostActivity);
    }

    /**
     * Looks up the row at click time: the holder's adapter position is converted to an item index
     * and the item's object_id is matched against UserVintage ids. unique() returns null when no
     * row matches, and callers must handle that.
     */
    public final UserVintage findUserVintage(final UserRatedViewHolder holder) {
        ActivityItemBase item = getItem(toItemIndex(holder.getAdapterPosition()));
        return WineDatabaseHelper.getUserVintageDao().queryBuilder().where(UserVintageDao.Properties.Id.eq(item.object_id)).unique();
    }

    @Override
    public FeedViewHolder createViewHolder(ViewGroup parent, View view) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflates the rated-item layout into the parent with attachToRoot true, while the holder
        // is built from the view passed in.
        inflater.inflate(R.layout.feed_item_user_rated, parent, true);

        final UserRatedViewHolder holder = new UserRatedViewHolder(view);

        // Opens a quantity picker for the wine behind this row; nothing happens if the UserVintage
        // is no longer in the database.
        holder.buyButton.setOnClickListener(v -> {
            UserVintage userVintage = findUserVintage(holder);
            if (userVintage == null) {
                return;
            }
            // The vintage id is passed in two argument positions, and the tracking label is chosen
            // when the click happens, so it follows the current value of fromNotificationCenter.
            QuantityPickerSheet pickerFragment = QuantityPickerSheet.newInstance(null, userVintage.getVintage_id(), userVintage.getVintage_id(), null, (fromNotificationCenter ? TrackingSource.NOTIFICATION_CENTER : TrackingSource.NEWSFEED).label);
            pickerFragment.show(hostActivity.getSupportFragmentManager(), pickerFragment.getTag());
        });

        holder.wishlistButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // isPressed filters out changes made by setChecked in onBindViewHolder, so rebinding a
            // recycled row does not queue wishlist or unwishlist jobs; only a user's press does.
            if (buttonView.isPressed()) {
                UserVintage uv = findUserVintage(holder);
                if (isChecked) {
                    CoreApplication.instance.trackEvent(EventTracker.AnalyticsEvent.HOME_ACTIVATIONS_WISHLISTED);
                    MainApplication.eventBus.addJobInBackground(new WishlistVintageJob(uv));
                } else {
                    // Unwishlisting needs a vintage to search by, so without the row's UserVintage
                    // or its local vintage the toggle does nothing.
                    if (uv == null || uv.getLocal_vintage() == null) {
                        return;
                    }
                    // The row's UserVintage can belong to the rater rather than to the viewer, so
                    // the record to unwishlist is looked up again by vintage id under the User_id
                    // condition; no job is queued if none is found.
                    uv = findUserVintageByVintageId(uv.getLocal_vintage().getId());
                    if (uv != null) {
                        MainApplication.eventBus.addJobInBackground(new UnwishlistUserVintageJob(uv));
                    }
                }
            }
        });

        holder.note.setOnClickListener(v -> {
            try {
                ActivityItem item = getItem(toItemIndex(holder.getAdapterPosition()));
                // With no itemMarker the note opens the item's comments; with one, the click goes
                // to the ActivityFeedCallback. Any exception here, such as a stale position, is
                // swallowed and the click is dropped.
                if (itemMarker == null) {
                    openComments(holder.itemView.getContext(), item.id);
                } else {
                    ((ActivityFeedCallback) itemMarker).onItemClick(item);
                }
            } catch (Exception e) {
                // a failed click is ignored
            }
        });

        // In detail mode the callback is prepared, and the image height becomes WRAP_CONTENT so
        // the picture shows at its own aspect ratio; onBindViewHolder loads it without fit and
        // centerCrop for the same reason.
        if (itemMarker != null) {
            ((ActivityFeedCallback) itemMarker).prepare();

            ViewGroup.LayoutParams lp = holder.image.getLayoutParams();
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            holder.image.setLayoutParams(lp);
        }

        return holder;
    }

    /**
     * Finds one UserVintage for the given vintage, filtered by the User_id condition from
     * CommonHelpers. limit(1) keeps unique() from throwing when several rows match; it returns
     * null when none do.
     */
    public final UserVintage findUserVintageByVintageId(long vintageId) {
        QueryBuilder<UserVintage> uvQb = WineDatabaseHelper.getUserVintageDao().queryBuilder();
        return uvQb.where(CommonHelpers.userIdCondition(UserVintageDao.Properties.User_id), UserVintageDao.Properties.Vintage_id.eq(vintageId)).limit(1).unique();
    }

    @Override
    public void onBindViewHolder(final UserRatedViewHolder holder, int position) {
        // Base binding runs first, so an early return below still leaves the row with what the
        // base class binds.
        super.onBindViewHolder(holder, position);

        ActivityItem item = items.get(position);
        // Queries by the item's object_id. If the record is missing, the method returns before any
        // view below is reset, so a recycled holder keeps content from its previous item.
        final UserVintage userVintage = WineDatabaseHelper.getUserVintageDao().queryBuilder().where(UserVintageDao.Properties.Id.eq(item.object_id)).unique();
        if (userVintage == null) {
            return;
        }

        Resources res = hostActivity.getResources();

        Vintage vintage = userVintage.getLocal_vintage();
        if (vintage != null) {
            UserVintage uv = findUserVintageByVintageId(vintage.getId());
            // The check state reflects whether the matching UserVintage has a wishlisted_at
            // timestamp; when the local vintage is absent, the previous check state is left as is.
            holder.wishlistButton.setChecked(uv != null && uv.getWishlisted_at() != null);
        }

        User user = WineDatabaseHelper.getUserDao().load(item.subject_id);

        // Decides between the first-person title and the aliased one, and whether the title links
        // to a profile.
        boolean own = userVintage.getUser_id() == CoreApplication.getCurrentUserId();

        bindUserAvatar(hostActivity, user, userVintage, holder.featuredImage, holder.userImage);

        String title = null;
        // When the item is not the viewer's own and the user row is not stored locally, title
        // stays null and the title is hidden below.
        if (!own) {
            if (user != null) {
                title = res.getString(R.string.feed_user_rated_title, user.getAlias());
            }
        } else {
            title = res.getString(R.string.feed_you_rated_title);
        }
        if (title != null) {
            if (!own) {
                holder.title.setClickable(true);
                // user is non-null here: a non-own title is only built when user was found, so the
                // profile link cannot receive a missing user.
                holder.title.setOnTextClickedListener(view -> openUserProfile(hostActivity, user.getId()));
            } else {
                holder.title.setClickable(false);
                holder.title.setOnTextClickedListener(null);
            }
            holder.title.setText(title);
            holder.title.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the title's space in the layout.
            holder.title.setVisibility(View.INVISIBLE);
            holder.title.setClickable(false);
            holder.title.setOnTextClickedListener(null);
        }

        // All note views are hidden first because holders are recycled; the review branch below
        // shows only the one this mode uses.
        holder.noteContainer.setVisibility(View.GONE);
        holder.note.setVisibility(View.GONE);
        holder.fullNote.setVisibility(View.GONE);

        Review review = userVintage.getLocal_review();
        if (review != null) {
            float rating = review.getRating();
            Date date = review.getCreated_at();
            // The rating line needs both a positive rating and a creation date. For example, a
            // rating of 3.5 becomes "3.5" through Float.toString, and the location variant is used
            // only if the scan location id loads a Place.
            if (rating > 0f && date != null) {
                String time = TextUtils.getTime(date, MainApplication.defaultLocale, CoreApplication.instance);
                Place place = null;
                if (userVintage.getScan_location_id() != null) {
                    place = WineDatabaseHelper.getPlaceDao().load(userVintage.getScan_location_id());
                }
                String text = null;
                if (place != null) {
                    text = res.getString(R.string.feed_user_rated_meta_location, Float.toString(rating), time, place.getName());
                } else {
                    text = res.getString(R.string.feed_user_rated_meta, Float.toString(rating), time);
                }
                holder.meta.setText(text);
                holder.meta.setVisibility(View.VISIBLE);
            } else {
                holder.meta.setVisibility(View.INVISIBLE);
            }

            String note = review.getNote();
            if (!android.text.TextUtils.isEmpty(note)) {
                holder.noteContainer.setVisibility(View.VISIBLE);

                // Detail mode shows the whole note with mentions made clickable and tracks
                // expansion in expandedNotes; list mode uses the ellipsizing view and only styles
                // the mentions in its editable text.
                if (itemMarker != null) {
                    holder.fullNote.setVisibility(View.VISIBLE);
                    holder.fullNote.setText(note);
                    ExpandableTextHelper.getInstance().linkifyMentions(holder.fullNote, expandedNotes);
                } else {
                    holder.note.setVisibility(View.VISIBLE);
                    holder.note.setText(note);
                    ExpandableTextHelper.getInstance().styleMentions(holder.note.getEditableText());
                }
            }
        } else {
            // Without a review the meta line is hidden but keeps its space; the note views stay
            // hidden from the reset above.
            holder.meta.setVisibility(View.INVISIBLE);
        }

        WineImage image = null;
        // The user's own label scan image takes precedence; the vintage's catalogue image is the
        // fallback.
        if (userVintage.getLabelScan() != null && userVintage.getLabelScan().getWineImage() != null) {
            image = userVintage.getLabelScan().getWineImage();
        } else if (userVintage.getLocal_vintage() != null) {
            image = userVintage.getLocal_vintage().getWineImage();
        }
        if (image != null && image.getVariation_large() != null) {
            // Both paths load the large variation with a rounded-corner transform; only the list
            // path adds fit and centerCrop to fill the image view's fixed bounds.
            if (itemMarker != null) {
                RequestCreator request = Picasso.get().load(image.getVariation_large());
                request.placeholder(R.drawable.thumbnail_placeholder_square);
                request.transform(ImageUtils.roundedCorners);
                request.into(holder.image, null);
            } else {
                RequestCreator request = Picasso.get().load(image.getVariation_large());
                request.placeholder(R.drawable.thumbnail_placeholder_square);
                request.transform(ImageUtils.roundedCorners);
                request.fit();
                request.centerCrop();
                request.into(holder.image, null);
            }
        } else {
            // Without a large image URL the placeholder is set directly, replacing any image a
            // recycled holder still shows.
            holder.image.setImageResource(R.drawable.thumbnail_placeholder_square);
        }

        // A null or zero vintage id means there is nothing to add to a cart, so the listener is
        // cleared to drop one left from a previous binding.
        if (userVintage.getVintage_id() != null && userVintage.getVintage_id() != 0) {
            holder.image.setOnClickListener(v -> {
                AddToCartHelper helper = new AddToCartHelper(hostActivity);
                helper.setVintageId(userVintage.getVintage_id());
                helper.setLabelScan(userVintage.getLabelScan());
                helper.bottleView = holder.image;
                // The tracking source is read when the image is clicked, not when the row is
                // bound.
                helper.trackingSource = fromNotificationCenter ? TrackingSource.NOTIFICATION_CENTER : TrackingSource.NEWSFEED;
                helper.start();
            });
        } else {
            holder.image.setOnClickListener(null);
        }

        if (userVintage.getLocal_vintage() != null) {
            String wine = VintageUtils.getVintageDisplayName(userVintage.getLocal_vintage());
            if (!android.text.TextUtils.isEmpty(wine)) {
                holder.wineName.setText(wine);
                holder.wineName.setVisibility(View.VISIBLE);
            } else {
                holder.wineName.setVisibility(View.GONE);
            }

            String winery = VintageUtils.getWineryName(userVintage.getLocal_vintage());
            if (!android.text.TextUtils.isEmpty(winery)) {
                holder.winery.setText(winery);
                holder.winery.setVisibility(View.VISIBLE);
            } else {
                holder.winery.setVisibility(View.GONE);
            }

            // Region
            String countryCode = VintageUtils.getVintageCountry(userVintage.getLocal_vintage());
            String region = VintageUtils.getVintageRegion(userVintage.getLocal_vintage());
            // The flag needs only a country code; the location text also needs a display name,
            // which comes from a Locale built from the code alone and is shown in the app's
            // default locale.
            if (!android.text.TextUtils.isEmpty(countryCode)) {
                Locale locale = new Locale("", countryCode);
                String displayCountry = locale.getDisplayCountry(MainApplication.defaultLocale);
                holder.countryIcon.setImageDrawable(ViewUtils.getCountryFlagDrawable(hostActivity, countryCode));
                holder.countryIcon.setVisibility(View.VISIBLE);

                if (!android.text.TextUtils.isEmpty(displayCountry)) {
                    // The separator is added only when a region exists, so a country without a
                    // region gets no leading comma.
                    if (!android.text.TextUtils.isEmpty(region)) {
                        region = CommonHelpers.concatPair(region, ", ");
                    }
                    String location = CommonHelpers.concatPair(region, displayCountry);
                    holder.location.setText(location);
                    holder.location.setVisibility(View.VISIBLE);
                } else {
                    holder.location.setVisibility(View.GONE);
                }
            } else {
                holder.location.setVisibility(View.GONE);
                holder.countryIcon.setVisibility(View.GONE);
            }

            // Average Price
            try {
                // A missing price is signalled by an exception, and a database error on the lazy
                // relation is handled the same way: both hide the price text and its icon.
                String price = CheckoutPriceMapper.formatMedianPriceOrThrow(userVintage.getLocal_vintage());
                if (!android.text.TextUtils.isEmpty(price)) {
                    holder.avgPriceIcon.setVisibility(View.VISIBLE);
                    holder.price.setText(price);
                    holder.price.setVisibility(View.VISIBLE);
                } else {
                    holder.price.setVisibility(View.GONE);
                    holder.avgPriceIcon.setVisibility(View.GONE);
                }
            } catch (PriceNotFoundException | DaoException e1) {
                holder.price.setVisibility(View.GONE);
                holder.avgPriceIcon.setVisibility(View.GONE);
            }

            // Average Rating
            if (userVintage.getLocal_vintage().getLocal_statistics() != null && userVintage.getLocal_vintage().getLocal_statistics().getRatings_average() != null && userVintage.getLocal_vintage().getLocal_statistics().getRatings_average() > 0f) {
                // Shown only when statistics exist and the average is non-null and above zero, so
                // an unrated vintage shows no average instead of 0.0.
                holder.avgRating.setText(String.valueOf(userVintage.getLocal_vintage().getLocal_statistics().getRatings_average()));
                holder.avgRating.setVisibility(View.VISIBLE);
                holder.avgRatingIcon.setVisibility(View.VISIBLE);
            } else {
                holder.avgRating.setVisibility(View.GONE);
                holder.avgRatingIcon.setVisibility(View.GONE);
            }
        } else {
            // Without a local vintage only these three views are hidden.
            holder.winery.setVisibility(View.GONE);
            holder.wineName.setVisibility(View.GONE);
            holder.avgRating.setVisibility(View.GONE);
        }

        // Buy button
        holder.buyButton.setVisibility(View.GONE);
        // The buy button starts hidden and is shown only when the shop is launched in the user's
        // country and the vintage has a market price whose type is in
        // CheckoutPriceMapper.priceTypes; the button's text is that price, formatted with its
        // currency.
        if (vintage != null) {
            PriceAvailability priceAvailability = vintage.getPriceAvailability();
            if (MainApplication.isShopLaunchedInCountry() && priceAvailability != null && priceAvailability.getMarketPrice() != null && CheckoutPriceMapper.priceTypes.contains(priceAvailability.getMarketPrice().getType())) {
                holder.buyButton.setVisibility(View.VISIBLE);
                holder.buyButton.setText(TextUtils.avgPriceFormatter(priceAvailability.getMarketPrice().getAmount(), priceAvailability.getCurrency(), MainApplication.defaultLocale));
            }
        }

        // The alias is null when the rater's user row is missing locally, and bindContextMessage
        // passes that value into the other-user message strings.
        bindContextMessage(hostActivity, item, user != null ? user.getAlias() : null, holder.contextDivider, holder.contextImage, holder.contextMessage);
    }

    /**
     * Read by the buy and image click listeners when they fire, so setting it after binding still
     * changes the reported source.
     */
    public boolean fromNotificationCenter;

    /**
     * Looks up every child view once per holder so that binding does no view searches; the ids are
     * fixed by the feed_item_user_rated layout.
     */
    public static class UserRatedViewHolder extends FeedViewHolder {
        public final ImageView image;
        public final ImageView userImage;
        public final TextView buyButton;
        public final CompoundButton wishlistButton;
        public final ImageView featuredImage;
        public final SpannableTextView title;
        public final SpannableTextView meta;
        public final TextView fullNote;
        public final WhitneyMultilineEllipseTextView note;
        public final TextView winery;
        public final TextView wineName;
        public final TextView location;
        public final TextView avgRating;
        public final TextView price;
        public final ImageView countryIcon;
        public final ImageView avgRatingIcon;
        public final ImageView avgPriceIcon;
        public final ImageView contextImage;
        public final TextView contextMessage;
        public final View contextDivider;
        public final View noteContainer;

        public UserRatedViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            userImage = itemView.findViewById(R.id.user_image);
            buyButton = itemView.findViewById(R.id.buy);
            wishlistButton = itemView.findViewById(R.id.wishlist);
            featuredImage = itemView.findViewById(R.id.featured);
            title = itemView.findViewById(R.id.title);
            meta = itemView.findViewById(R.id.meta);
            fullNote = itemView.findViewById(R.id.full_note);
            note = itemView.findViewById(R.id.note);
            winery = itemView.findViewById(R.id.winery);
            wineName = itemView.findViewById(R.id.wine);
            location = itemView.findViewById(R.id.location);
            avgRating = itemView.findViewById(R.id.avg_rating);
            price = itemView.findViewById(R.id.price);
            countryIcon = itemView.findViewById(R.id.country_icon_imageview);
            avgRatingIcon = itemView.findViewById(R.id.avgrating_icon_imageview);
            avgPriceIcon = itemView.findViewById(R.id.avgprice_icon_imageview);
            contextImage = itemView.findViewById(R.id.context_img);
            contextMessage = itemView.findViewById(R.id.context_message);
            contextDivider = itemView.findViewById(R.id.context_divider);
            noteContainer = itemView.findViewById(R.id.note_container);
        }
    }

    /**
     * Static so other feed adapters can reuse it: it shows either a milestone badge or a wine
     * style level badge under the item, or hides the divider, icon and message together when the
     * item has no context or the context matches neither case.
     */
    public static void bindContextMessage(FragmentActivity hostActivity, ActivityItem item, String userString, View contextDivider, ImageView contextImage, TextView contextMessage) {
        if (item.context != null) {
            contextDivider.setVisibility(View.VISIBLE);
            contextImage.setVisibility(View.VISIBLE);
            contextMessage.setVisibility(View.VISIBLE);
            if (ActivityContextType.milestone.equals(item.context.type)) {
                // A milestone value of 1 selects one badge drawable and any other value the other;
                // the value is also turned into an ordinal suffix for the message.
                contextImage.setImageResource(item.context.parameters.value == 1 ? R.drawable.ic_badge_latestvintage_28dp : R.drawable.ic_badge_toprated_28dp);
                String xth = Strings.getOrdinalSuffix(item.context.parameters.value);
                if (CoreApplication.getCurrentUserId() == item.subject_id) {
                    contextMessage.setText(hostActivity.getString(R.string.this_is_your_xth_winerating, xth));
                } else {
                    contextMessage.setText(hostActivity.getString(R.string.this_is_users_xth_winerating, userString, xth));
                }
            } else if (item.context.parameters != null && item.context.parameters.style_id != 0) {
                // Empty strings stand in for style or level rows missing from the local database,
                // so the message is still built.
                String levelString = "";
                WineStyleLevel wineStyleLevel = WineDatabaseHelper.getWineStyleLevelDao().load(item.context.parameters.level_id);
                if (wineStyleLevel != null) {
                    levelString = wineStyleLevel.getName();
                }
                String styleString = "";
                WineStyle wineStyle = WineDatabaseHelper.getWineStyleDao().load(item.context.parameters.style_id);
                if (wineStyle != null) {
                    styleString = wineStyle.getName();
                }
                // The icon is chosen by comparing the level's stored name with the literal
                // "Ambassador", so a renamed or localized level name falls through to the rosette
                // icon.
                if (levelString.equals("Ambassador")) {
                    contextImage.setImageResource(R.drawable.icon_honour_28dp);
                } else {
                    contextImage.setImageResource(R.drawable.icon_rosette_28dp);
                }
                // The subject of the item, not the owner of the viewed profile, decides between
                // the second-person and third-person wording.
                if (CoreApplication.getCurrentUserId() == item.subject_id) {
                    contextMessage.setText(hostActivity.getString(R.string.you_are_an_levelname_of_stylename, levelString, styleString));
                } else {
                    contextMessage.setText(hostActivity.getString(R.string.user_is_an_levelname_of_stylename, userString, levelString, styleString));
                }
            } else {
                // Reached when a context has neither the milestone type nor a non-zero style_id.
                contextDivider.setVisibility(View.GONE);
                contextImage.setVisibility(View.GONE);
                contextMessage.setVisibility(View.GONE);
            }
        } else {
            contextDivider.setVisibility(View.GONE);
            contextImage.setVisibility(View.GONE);
            contextMessage.setVisibility(View.GONE);
        }
    }
}
