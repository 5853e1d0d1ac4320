/*
 * Shows a full-screen takeover banner that promotes one wine, with its price, rating and bottle
 * image, plus either a deal manager line or a community review. newInstance stores the takeover
 * and server banners as arguments. onCreateView reads them back, turns the server banner into a
 * card and a vintage, and closes the activity with a transition when the banner, card, vintage or
 * a positive price for that vintage is missing. onCreateView also fills userVintage, vintage and
 * bottleView, which onAction later hands to AddToCartHelper, so onAction depends on onCreateView
 * having got past those checks. Background threads fetch the manager alias or the first helpful
 * review, and they post to the UI thread only while the fragment is still added.
 */
package app.takeover;

import android.content.SharedPreferences;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.android.vivino.MainApplication;
import com.android.vivino.databasemanager.othermodels.Address;
import com.android.soltator.databasemanager.vivinomodels.UserVintage;
import com.android.soltator.databasemanager.vivinomodels.Vintage;
import com.android.vivino.jsonModels.Banner;
import com.android.vivino.jsonModels.Card;
import com.android.vivino.jsonModels.CountryManager;
import com.android.soltator.restmanager.jsonModels.PriceAvailabilityBackend;
import com.android.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.android.soltator.restmanager.vivinomodels.ReviewBackend;
import com.android.vivino.views.AnimationUtils;
import com.android.vivino.views.IndicatorRatingBar;
import com.android.soltator.views.SpannableTextView;
import com.crashlytics.android.Crashlytics;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.soltator.android.models.BannerType;
import com.soltator.android.models.CardType;
import com.soltator.android.models.TakeoverBanner;
import com.soltator.android.models.TakeoverMessage;

import common.util.ModelConverter;

import app.api.ApiClient;
import app.account.helpers.AddToCartHelper;
import app.account.helpers.PriceBadgeHelper;
import app.account.helpers.TrackingSource;
import app.account.helpers.VintageUtils;
import app.db.WineDatabaseHelper;
import app.helpers.CommonHelpers;
import app.explore.results.PerfectBottleAdapter;

import sdk.NetworkUtils;

import java.io.IOException;
import java.util.Currency;
import java.util.List;

import soltator.web.app.R;

import retrofit2.Response;

public class WinePromoFragment extends BannerFragment
{
    /**
     * Assigned in onCreateView and passed to AddToCartHelper as the shared view for the exit
     * transition.
     */
    public ImageView  bottleView;
    /**
     * Set only when the card carries a user vintage; otherwise it stays null and onAction passes
     * null to the helper.
     */
    public UserVintage  userVintage;
    /**
     * Built from the card in onCreateView; onAction reads its id, so it must be set before the
     * action runs.
     */
    public Vintage  vintage;
    /**
     * Read from the arguments in onCreateView and reused by the click listener.
     */
    public Banner         serverBanner;
    
    @Override
    public BannerType getBannerType()
    {
        return BannerType.WINE_PROMO;
    }
    
    /**
     * Both banners go into the argument bundle as Serializable values under the keys that
     * onCreateView reads, so the keys in both places must match.
     */
    public static WinePromoFragment newInstance(TakeoverBanner activityBanner, Banner serverBanner)
    {
        Bundle args = new Bundle();
        args.putSerializable("takeover_banner", activityBanner);
        args.putSerializable("server_banner", serverBanner);
        
        WinePromoFragment fragment = new WinePromoFragment();
        fragment.setArguments(args);
        
        return fragment;
    }
    
    @Override
    public String getActionType()
    {
        return "Open wine";
    }
    
    @Override
    public void onAction()
    {
        // Starts the add-to-cart flow for the promoted vintage, then closes the takeover activity
        // after the shared-element transition.
        FragmentActivity activity = getActivity();
        AddToCartHelper helper = new AddToCartHelper(activity);
        helper.setUserVintage(userVintage);
        helper.setVintageId(vintage.getId());
        helper.sharedView = bottleView;
        // Together with sharedView, this lets the helper animate the bottle image into the next
        // screen.
        helper.useTransition = true;
        helper.trackingSource = TrackingSource.TAKEOVER;
        helper.start();
        // Called after helper.start() so the transition from the bottle view can run while this
        // activity finishes.
        getActivity().supportFinishAfterTransition();
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_wine_promo, container, false);
        
        final TextView headerMessageTextView = (TextView) view.findViewById(R.id.header_message);
        final TextView subheaderMessageTextView = (TextView) view.findViewById(R.id.message);
        final TextView kickerMessageTextView = (TextView) view.findViewById(R.id.conditions_message);
        final TextView ratingTextView = (TextView) view.findViewById(R.id.rating);
        bottleView = (ImageView) view.findViewById(R.id.bottle);
        final ViewGroup discountBadgeContainer = (ViewGroup ) view.findViewById(R.id.discount_badge_container);
        final IndicatorRatingBar indicatorRatingBar = (IndicatorRatingBar) view.findViewById(R.id.star_rating_with_note);
        
        TextView wineHeadingTextView = (TextView) view.findViewById(R.id.wine_heading);
        TextView wineSubHeadingTextView = (TextView) view.findViewById(R.id.wine_sub_heading);
        TextView priceTextView = (TextView) view.findViewById(R.id.price);
        TextView discountFromTextView = (TextView) view.findViewById(R.id.discount_from);
        final TextView certificationTextView = (TextView) view.findViewById(R.id.note);
        final SpannableTextView managerTextView = (SpannableTextView) view.findViewById(R.id.manager);
        View clickSelectorView = view.findViewById(R.id.view2);
        
        final LinearLayout reviewContainer = (LinearLayout) view.findViewById(R.id.review_container);
        final View reviewContainerProgress = view.findViewById(R.id.review_progress);
        
        // The keys match the ones written in newInstance.
        TakeoverBanner takeoverBanner = (TakeoverBanner) getArguments().getSerializable("takeover_banner");
        serverBanner  = (Banner) getArguments().getSerializable("server_banner");
        
        // Each early exit below closes the activity and returns the inflated but unfilled view, so
        // nothing half-populated is shown.
        if (serverBanner == null)
        {
            getActivity().supportFinishAfterTransition();
            return view;
        }
        
        // The card holds the message, card type, price map, metadata and optional user vintage
        // used for the rest of the setup.
        Card card = ModelConverter.toCard(serverBanner);
        
        if (card == null)
        {
            getActivity().supportFinishAfterTransition();
            return view;
        }
        
        if (card.user_vintage != null)
        {
            userVintage = card.user_vintage;
        }
        
        vintage = ModelConverter.toVintage(card);
        
        if (vintage == null)
        {
            getActivity().supportFinishAfterTransition();
            return view;
        }
        
        // The banner is shown only when the price map has an entry keyed by this vintage's id.
        if (card.price == null
                || card.price.vintages == null
                || !card.price.vintages.containsKey(vintage.getId()))
        {
            getActivity().supportFinishAfterTransition();
            return view;
        }

        // Looks up this vintage's entry in the card's price map; the cast assumes the map values
        // are PriceAvailabilityBackend.
        PriceAvailabilityBackend priceAvailability = (PriceAvailabilityBackend) CommonHelpers.getFromMapById(vintage, card.price.vintages);
        PriceAvailabilityResponse.Price price = priceAvailability != null ? priceAvailability.price : null;

        // A missing price, or an amount of zero or less, closes the takeover rather than showing
        // the wine without a price.
        if(price == null || price.amount <= 0)
        {
            getActivity().supportFinishAfterTransition();
            return view;
        }

        // Base setup runs first, so the card message below can replace the header text it sets.
        setupViews(view, takeoverBanner, serverBanner);
        
        // The header is replaced only when the card has a non-empty message.
        if (!TextUtils.isEmpty(card.message))
        {
            ModelConverter.setText(headerMessageTextView, card.message);
        }
        
        TakeoverMessage takeoverMessage = null;
        
        // The first takeover message whose type equals the card type is chosen; later matches are
        // ignored.
        List<TakeoverMessage> possibleMessages = takeoverBanner.messages;
        
        if (possibleMessages != null && !possibleMessages.isEmpty())
        {
            for (TakeoverMessage message : possibleMessages)
            {
                if (card.card_type.equals(message.type))
                {
                    takeoverMessage = message;
                    break;
                }
            }
        }
        
        // Without a matching message, or with empty fields, the subheader and kicker are hidden
        // instead of left blank.
        if (takeoverMessage != null)
        {
            if (!TextUtils.isEmpty(takeoverMessage.subheader))
            {
                ModelConverter.setText(subheaderMessageTextView, takeoverMessage.subheader);
            }
            else
            {
                subheaderMessageTextView.setVisibility(View.GONE);
            }
            
            if (!TextUtils.isEmpty(takeoverMessage.kicker))
            {
                ModelConverter.setText(kickerMessageTextView, takeoverMessage.kicker);
            }
            else
            {
                kickerMessageTextView.setVisibility(View.GONE);
            }
        }
        else
        {
            subheaderMessageTextView.setVisibility(View.GONE);
            kickerMessageTextView.setVisibility(View.GONE);
        }
        
        // Deal cards show an offer title and a manager line; every other card type shows a
        // community review instead.
        if (CardType.BEST_SOLTATOR_DEAL.equals(card.card_type))
        {
            // Each link of the metadata chain is null-checked, and the offer title and manager
            // lookup are skipped if any link is missing.
            if (card.metadata != null
                    && card.metadata.checkout_price != null
                    && card.metadata.checkout_price.deal != null
                    && card.metadata.checkout_price.deal.promo_page_information != null
                    && card.metadata.checkout_price.deal.promo_page_information.offer_title != null)
            {
                certificationTextView.setText(card.metadata.checkout_price.deal.promo_page_information.offer_title);
                certificationTextView.setVisibility(View.VISIBLE);
                
                // Retrofit's execute() is synchronous, so the request runs on its own thread
                // rather than the main thread.
                new Thread(() -> {
                    SharedPreferences sharedPreferences = MainApplication.getPreferences();
                    String countryCode = sharedPreferences.getString("pref_key_country", "");
                    String stateCode = Address.getStateCode(CommonHelpers.getStringPref("pref_key_state", null), getActivity());
                    
                    // When no country preference is stored, no request is made and the manager
                    // line is left as the layout has it.
                    if (!TextUtils.isEmpty(countryCode)) {
                        try {
                            Response<CountryManager> response = ApiClient.getInstance().getGoRestInterface().getCountryManager(countryCode, countryCode, stateCode).execute();
                            if (response != null && response.isSuccessful() && response.body() != null && response.body().user != null && response.body().user.getAlias() != null) {
                                // The fragment may be detached by the time the response arrives,
                                // and getActivity() and getString() need it attached.
                                if (isAdded()) {
                                    getActivity().runOnUiThread(() -> {
                                        try { managerTextView.setText(getString(R.string.takeover_manager_description, response.body().user.getAlias()));
                                            AnimationUtils.showView(managerTextView);
                                        } catch (Exception e) {
                                            // Any failure while setting the text is logged to
                                            // Crashlytics instead of crashing the UI thread.
                                            Crashlytics.logException(new Throwable("Does this still happen ?"));
                                        }
                                    });
                                }
                            }
                        } catch (IOException ignored) {}
                    }
                }).start();
            }
        }
        else
        {
            // The spinner is hidden again in the worker thread once the request finishes or fails.
            reviewContainerProgress.setVisibility(View.VISIBLE);

            new Thread(() -> {
                Response<List<ReviewBackend>> response = null;
                try {
                    // Maps the year text to the number sent to the API. "N.V." or "8888" gives
                    // 8888, "U.V." or "9999" gives 9999, "2015" gives 2015, and text that cannot
                    // be parsed leaves the year null.
                    Integer vintageYear = null;
                    if (!TextUtils.isEmpty(vintage.getYear())) {
                        if ("N.V.".equalsIgnoreCase(vintage.getYear()) || "8888".equals(vintage.getYear())) {
                            vintageYear = 8888;
                        } else if ("U.V.".equalsIgnoreCase(vintage.getYear()) || "9999".equals(vintage.getYear())) {
                            vintageYear = 9999;
                        } else {
                            try {
                                vintageYear = Integer.parseInt(vintage.getYear(), 10);
                            } catch (NumberFormatException ex) { }
                        }
                    }
                    // Uses the local wine id when it is positive and otherwise falls back to the
                    // vintage id. For example, a wine id of 0 with vintage id 42 queries 42.
                    Long wineId = vintage.getLocal_wine().getId() > 0 ? vintage.getLocal_wine().getId() : vintage.getId();
                    response = ApiClient.getInstance().getGoRestInterface().getHelpfulCommunityWineReviews(wineId, vintageYear, 1).execute();
                } catch (IOException ex) { }

                // Hides the spinner whether or not the request succeeded, as long as the fragment
                // is still added.
                if (isAdded()) {
                    getActivity().runOnUiThread(() -> AnimationUtils.hideView(reviewContainerProgress));
                    if (response != null && response.isSuccessful()
                            && response.body() != null && !response.body().isEmpty()) {
                        // Only the first review in the response is shown.
                        final ReviewBackend review = response.body().get(0);
                        getActivity().runOnUiThread(() -> {
                            final TextView reviewTextView = (TextView) reviewContainer.findViewById(R.id.review);
                            final ImageView profileImageView = (ImageView) reviewContainer.findViewById(R.id.profile_image);
                            final ImageView proProfileImageView = (ImageView) reviewContainer.findViewById(R.id.featured_image_view);
                            final ImageView isProImageView = (ImageView) reviewContainer.findViewById(R.id.is_pro_image_view);
                            final TextView aliasTextView = (TextView) reviewContainer.findViewById(R.id.alias);
                            final TextView followersTextView = (TextView) reviewContainer.findViewById(R.id.followers);
                            // Checked again inside the runnable, because the fragment can detach
                            // between posting and running.
                            if (isAdded()) {
                                reviewTextView.setText(getString(R.string.quoted, review.getNote()));
                                NetworkUtils.bindReviewer(review, aliasTextView, profileImageView, proProfileImageView, isProImageView);
                                // The follower count both picks the plural form and fills the
                                // text, and it falls back to 0 when the reviewer has no
                                // statistics.
                                followersTextView.setText(getResources().getQuantityString(R.plurals.reviews_follower,
                                        review.user.statistics != null ? review.user.statistics.getFollowers_count() : 0,
                                        review.user.statistics != null ? review.user.statistics.getFollowers_count(): 0));
                                AnimationUtils.showView(reviewContainer);
                            }
                        });
                    }
                }
            }).start();
        }

        // The rating is shown only when the average exists and is not zero; otherwise the views
        // keep their layout defaults.
        if (vintage.getLocal_statistics() != null && vintage.getLocal_statistics().getRatings_average() != null && vintage.getLocal_statistics().getRatings_average() != 0) {
            ratingTextView.setText(String.valueOf(vintage.getLocal_statistics().getRatings_average()));
            indicatorRatingBar.setRating(vintage.getLocal_statistics().getRatings_average());
        }

        wineHeadingTextView.setText(VintageUtils.getWineryName(vintage));
        wineSubHeadingTextView.setText(VintageUtils.getVintageDisplayName(vintage));
        
        // When no bottle image URI exists, the placeholder drawable is shown directly instead.
        Uri bottleUri = VintageUtils.getBottleUri(vintage);
        
        if(bottleUri != null)
        {
            // fit() with centerInside() scales the image to fit inside the view's bounds without
            // cropping.
            RequestCreator request = Picasso.get().load(bottleUri);
            request.placeholder(PerfectBottleAdapter.getPlaceholderDrawable());
            request.fit();
            request.centerInside();
            request.into(bottleView, null);
        }
        else
        {
            bottleView.setImageDrawable(PerfectBottleAdapter.getPlaceholderDrawable());
        }
        
        double priceValue = price.amount;
        
        // The currency is null when the price has no market, and the formatter receives that null.
        Currency market = card.price.market != null ? card.price.market.currency : null;
        
        priceTextView.setText(com.android.vivino.views.TextUtils.avgPriceFormatter(priceValue, market, MainApplication.locale));
        // Clicks are passed to the base class with the server banner.
        clickSelectorView.setOnClickListener(v -> {
            super.onBannerClicked(serverBanner);
        });
        
        // The badge uses the price availability stored in the local database for this vintage id,
        // not the card's price map.
        PriceBadgeHelper.showMarketPrice(WineDatabaseHelper.getPriceAvailabilityDao().load(vintage.getId()), discountBadgeContainer);
        
        // A positive discounted_from value shows the earlier price struck through next to the
        // current one; for example, 20 shown struck through beside a price of 15.
        float discountFromValue = price.discounted_from;
        
        if (discountFromValue > 0)
        {
            String formatted = com.android.vivino.views.TextUtils.avgPriceFormatter(discountFromValue, card.price.market != null ? card.price.market.currency : null, MainApplication.locale);
            discountFromTextView.setText(formatted);
            // The flag is OR-ed in so the paint flags already on the text view are kept.
            discountFromTextView.setPaintFlags(discountFromTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        
        return view;
    }
}
