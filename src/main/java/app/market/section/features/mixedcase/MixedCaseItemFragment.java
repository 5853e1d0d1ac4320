/*
 * Shows one wine of a mixed case; the case and the wine's index in its contents come in as
 * arguments. onCreateView gets the vintage and price at that index and loads the same large bottle
 * image into two image views. It fills the rating, winery, name, price and type/region texts, the
 * last two through static helpers on MixedCaseActivity. A tap on either bottle or on the bottom
 * sheet records an analytics event and starts an AddToCartHelper for the item's price. The sheet's
 * behavior is kept in a field so its callback can bring it back from hidden to collapsed.
 */
package app.market.section.features.mixedcase;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.android.soltator.databasemanager.vivinomodels.Region;
import com.android.soltator.restmanager.jsonModels.MixedCase;
import com.android.soltator.restmanager.jsonModels.MixedContent;
import com.android.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.android.soltator.restmanager.vivinomodels.VintageBackend;
import com.android.soltator.views.SpannableTextView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.soltator.android.CoreApplication;
import com.soltator.android.marketsection.R;
import com.soltator.android.marketsection.activities.MixedCaseActivity;

import app.account.helpers.AddToCartHelper;
import app.tracking.EventTracker;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.Serializable;
import java.util.Currency;

public class MixedCaseItemFragment extends Fragment {
    /**
     * Set in onCreateView; behaviorCallback reads it, so the callback only works once the view has
     * been created.
     */
    public BottomSheetBehavior behavior;

    /**
     * The case is stored with putSerializable, so MixedCase must be Serializable; pos is an index
     * into mixedCase.contents.
     */
    public static MixedCaseItemFragment newInstance(MixedCase mixedCase, int pos) {
        Bundle args = new Bundle();
        args.putSerializable("mixed_case", mixedCase);
        args.putInt("position", pos);
        MixedCaseItemFragment fragment = new MixedCaseItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mixed_case_item, container, false);

        final ImageView bottleImageLeft = view.findViewById(R.id.bottle_1);
        final ImageView bottleImageRight = view.findViewById(R.id.bottle_2);
        final TextView vintageRatingAvg = view.findViewById(R.id.rating);
        final TextView symbolLeft = view.findViewById(R.id.symbol_left);
        final TextView amountLeft = view.findViewById(R.id.price);
        final TextView symbolRight = view.findViewById(R.id.symbol_right);
        final RatingBar vintageRatingBar = view.findViewById(R.id.star_rating);
        final TextView reviews = view.findViewById(R.id.rating_count);
        final TextView wineryName = view.findViewById(R.id.winery_name);
        final TextView vintageName = view.findViewById(R.id.wine_name);
        final FrameLayout sheet = view.findViewById(R.id.bottom_sheet);
        final SpannableTextView region = view.findViewById(R.id.type_region_country);

        // Needs the arguments written by newInstance; a position outside contents makes get throw
        // IndexOutOfBoundsException.
        final MixedCase mixedCase = (MixedCase) getArguments().getSerializable("mixed_case");
        int pos = getArguments().getInt("position");
        MixedContent mixedContent = mixedCase.contents.get(pos);
        final VintageBackend vintage = mixedContent.item.vintage;

        // Both bottle views show this one image of the vintage.
        Uri image = vintage.image.variations.bottle_large;
        // Loading is posted to the view's queue so it runs after the current layout pass; fit()
        // scales the image to the view's measured size, centerInside keeps the whole bottle
        // visible, and the placeholder shows until the image arrives.
        bottleImageLeft.post(() -> {
            RequestCreator imageRequest = Picasso.get().load(image);
            imageRequest.fit();
            imageRequest.placeholder(R.drawable.bottle_placeholder);
            imageRequest.centerInside();
            imageRequest.into(bottleImageLeft, null);
        });
        bottleImageRight.post(() -> {
            RequestCreator imageRequest = Picasso.get().load(image);
            imageRequest.fit();
            imageRequest.placeholder(R.drawable.bottle_placeholder);
            imageRequest.centerInside();
            imageRequest.into(bottleImageRight, null);
        });

        // The average is shown both as text, through toString, and on the star bar, so it is a
        // boxed number that must not be null.
        vintageRatingAvg.setText(vintage.statistics.getRatings_average().toString());
        vintageRatingBar.setRating(vintage.statistics.getRatings_average());
        final int ratingsCountValue = vintage.statistics.getRatings_count();
        // The count picks the plural form and also fills the placeholder, for example 1 gives the
        // singular form with "1".
        reviews.setText(getResources().getQuantityString(R.plurals.ratings_plural, ratingsCountValue, ratingsCountValue));
        wineryName.setText(vintage.wine.winery.getName());

        // Each bottle passes itself as the view for the cart helper; the sheet below passes null
        // instead.
        bottleImageLeft.setOnClickListener(view13 -> addWineToCart(vintage, mixedContent.item.price.id, mixedCase, bottleImageLeft));
        bottleImageRight.setOnClickListener(view12 -> addWineToCart(vintage, mixedContent.item.price.id, mixedCase, bottleImageRight));

        Region myRegion = vintage.wine.region;
        vintageName.setText(vintage.getName());
        PriceAvailabilityResponse.Price price = mixedContent.item.price;
        double amount = price.amount;
        Currency currency = price.currency;
        // The amount and currency go to MixedCaseActivity.setPrice together with both symbol
        // views, and that helper decides where the symbol goes.
        MixedCaseActivity.setPrice(symbolLeft, amountLeft, symbolRight, amount, currency);
        MixedCaseActivity.setTypeRegionCountry(region, myRegion.getCountry(), myRegion.getName(), vintage.wine.getType_id());

        // BottomSheetBehavior.from throws IllegalArgumentException when the sheet has no
        // BottomSheetBehavior attached by its CoordinatorLayout parent.
        behavior = BottomSheetBehavior.from(sheet);
        behavior.addBottomSheetCallback(behaviorCallback);
        sheet.setOnClickListener(view1 -> addWineToCart(vintage, mixedContent.item.price.id, mixedCase, null));
        return view;
    }

    /**
     * onSlide does nothing; only state changes are handled.
     */
    public BottomSheetBehavior.BottomSheetCallback behaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onSlide(View bottomSheet, float slideOffset) {
        }

        @Override
        public void onStateChanged(View bottomSheet, int newState) {
            // A hidden sheet is brought back to its collapsed state
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                // Stops the sheet from being dismissed by swiping it out of view.
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        }
    };

    /**
     * The analytics properties alternate keys and values, and style_id always comes from the first
     * wine in the case, not the one tapped. The helper is given the vintage id, merchant, price id
     * and the fromMixedCase flag before start(). bottleImageLeft becomes its bottleView whichever
     * bottle was tapped, and it is null when the tap came from the sheet.
     */
    public final void addWineToCart(VintageBackend vintage, Long priceId, MixedCase mixedCase, ImageView bottleImageLeft) {
        EventTracker.AnalyticsEvent event = EventTracker.AnalyticsEvent.MARKET_ACTION_BAND;
        Serializable[] properties = {"Band type", "Mixed case page",
                "Action", "Open wine", "style_id", mixedCase.contents.get(0).item.vintage.wine.getStyle_id(),
                "merchant_id", mixedCase.merchantId, "total_price", mixedCase.totalPrice,
                "average_rating", mixedCase.averageRating, "qualify_free_shipping", mixedCase.qualifyFreeShipping};
        CoreApplication.instance.trackEvent(event, properties);
        FragmentActivity activity = getActivity();
        AddToCartHelper utils = new AddToCartHelper(activity);
        utils.setVintageId(vintage.getId());
        utils.bottleView = bottleImageLeft;
        utils.merchantId = mixedCase.merchantId;
        utils.priceId = priceId;
        utils.fromMixedCase = true;
        utils.start();
    }
}
