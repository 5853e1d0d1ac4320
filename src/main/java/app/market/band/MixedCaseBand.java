/*
 * Builds a shop band that shows one mixed case for a wine style the current user rates highly.
 * handleError picks a random qualifying style from the user's local reviews, limited to a
 * per-country id list, and stores it in styleId. It then fetches the user's mixed cases for that
 * style from the API and passes a MixedCaseItem2 to the callback. onCreateViewHolder and
 * onBindViewHolder render that item as a style name, the user's average rating, a price and six
 * bottle images. The band only shows up when a remote-config flag allows it.
 */
package app.market.band;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDoneException;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.soltator.databasemanager.vivinomodels.User;
import com.android.soltator.databasemanager.vivinomodels.WineStyle;
import com.android.soltator.restmanager.jsonModels.MixedCase;
import com.android.soltator.restmanager.jsonModels.MixedCases;
import com.soltator.android.CoreApplication;
import com.soltator.android.marketsection.R;
import com.soltator.android.marketsection.activities.MixedCaseActivity;

import app.api.ApiClient;
import app.config.RemoteConfigKey;
import app.config.RemoteConfigManager;
import app.cart.fragments.LoadCallback;
import app.db.WineDatabaseHelper;
import app.explore.results.MarketEditorialAdapter;
import app.explore.results.PerfectBottleAdapter;
import app.ui.fonts.FontLoader;
import app.helpers.CommonHelpers;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import app.market.bands.VintageListAdapter;
import app.orders.MixedCaseBannerHelper;
import app.tracking.EventTracker.AnalyticsEvent;
import sdk.util.NetworkUtils;

import java.io.IOException;
import java.text.DecimalFormat;

public class MixedCaseBand extends VintageListAdapter {

    /**
     * Used as the context for loading the rating font.
     */
    public FragmentActivity activity;
    /**
     * Style chosen by the last handleError call; onBindViewHolder sends it with the band-shown
     * tracking event.
     */
    public Long styleId;

    public MixedCaseBand(com.yqritc.recyclerviewmultipleviewtypesadapter.EnumMapBindAdapter viewContext, FragmentActivity activity) {
        super(viewContext);
        this.activity = activity;
    }

    /** The band's own index of a row of the shop list. */
    public static int resolveIndex(MixedCaseBand band, int adapterPosition) {
        // Maps a position in the shared adapter to this band's own row index through the adapter
        // helper.
        return band.adapterHelper.getBinderPosition(adapterPosition);
    }

    /**
     * Item passed to loadCallback.execute by handleError and read back through getItem in
     * onBindViewHolder. avgRating may be null, and then no rating is shown.
     */
    public static class MixedCaseItem2 {
        public String styleName;
        public Float  avgRating;
        public MixedCase mixedCase;

        public MixedCaseItem2(String styleName, Float avgRating, MixedCase mixedCase) {
            this.styleName = styleName;
            this.avgRating = avgRating;
            this.mixedCase = mixedCase;
        }
    }

    /**
     * Holds the views of one mixed-case row so binding does not repeat the findViewById lookups.
     */
    public static class MixedCaseHolder extends RecyclerView.ViewHolder {
        public final TextView  avgRatingView;
        public final ImageView bottle1;
        public final ImageView bottle2;
        public final ImageView bottle3;
        public final ImageView bottle4;
        public final ImageView bottle5;
        public final ImageView bottle6;
        public final TextView  styleNameView;
        public final TextView  symbolLeftView;
        public final TextView  priceView;
        public final TextView  symbolRightView;
        public final Button    caseButton;

        public MixedCaseHolder(View itemView) {
            super(itemView);
            caseButton = (Button) itemView.findViewById(R.id.whats_in_the_case);
            styleNameView = (TextView) itemView.findViewById(R.id.style_name);
            ImageView background = (ImageView) itemView.findViewById(R.id.background);
            bottle1 = (ImageView) itemView.findViewById(R.id.bottle_1);
            bottle2 = (ImageView) itemView.findViewById(R.id.bottle_2);
            bottle3 = (ImageView) itemView.findViewById(R.id.bottle_3);
            bottle4 = (ImageView) itemView.findViewById(R.id.bottle_4);
            bottle5 = (ImageView) itemView.findViewById(R.id.bottle_5);
            bottle6 = (ImageView) itemView.findViewById(R.id.bottle_6);
            avgRatingView = (TextView) itemView.findViewById(R.id.avg_rating);
            symbolLeftView = (TextView) itemView.findViewById(R.id.symbol_left);
            priceView = (TextView) itemView.findViewById(R.id.price);
            symbolRightView = (TextView) itemView.findViewById(R.id.symbol_right);
        }
    }

    @Override
    public MarketEditorialAdapter.BandType getBandType() {
        return MarketEditorialAdapter.BandType.MIXED_CASES;
    }

    /**
     * Picks one style id at random from the user's own reviews, or returns null when none
     * qualifies. The candidate ids depend on the country code from ApiClient.getCountry(). For any
     * country not listed, the list stays empty, so the IN clause matches no style and the result
     * is null.
     */
    public final Long fetchRandomStyleId() {
        String country = ApiClient.getCountry();
        String MIXED_CASES_STYLES = "";

        if ("au".equals(country))
            MIXED_CASES_STYLES = "283, 226, 154, 285, 7, 52, 30, 284, 186, 49, 12, 182, 42, 50, 5, 264, 145, 128, 197, 162, 70, 23, 301, 265, 202, 263, 230, 298, 177, 195";
        else if ("ch".equals(country))
            MIXED_CASES_STYLES = "208, 292, 176, 130, 190, 186, 131, 165, 283, 180, 50, 7, 266, 209, 119, 94, 6, 270, 48, 69, 3, 284, 285, 248, 46, 171, 93, 264, 212, 128";
        else if ("de".equals(country))
            MIXED_CASES_STYLES = "186, 130, 131, 160, 208, 292, 141, 148, 94, 176, 190, 209, 93, 170, 69, 48, 50, 212, 19, 248, 258, 180, 149, 96, 7, 304, 58, 266, 172, 201";
        else if ("dk".equals(country))
            MIXED_CASES_STYLES = "50, 283, 186, 212, 292, 170, 94, 284, 180, 208, 157, 7, 285, 176, 301, 226, 130, 266, 55, 49, 289, 96, 190, 247, 69, 3, 93, 6, 160, 264";
        else if ("es".equals(country))
            MIXED_CASES_STYLES = "176, 190, 180, 46, 1, 237, 92, 171, 304, 50, 105, 233, 191, 123, 186, 216, 63, 206, 121, 227, 204, 98, 285, 170, 94, 49, 136, 39, 266, 212";
        else if ("fr".equals(country))
            MIXED_CASES_STYLES = "283, 94, 285, 266, 284, 50, 262, 267, 212, 19, 263, 264, 195, 96, 49, 261, 21, 301, 265, 276, 8, 173, 288, 235, 70, 24, 23, 292, 214, 251";
        else if ("gb".equals(country))
            MIXED_CASES_STYLES = "283, 94, 50, 285, 190, 208, 284, 131, 212, 226, 209, 98, 130, 49, 186, 96, 292, 162, 8, 170, 176, 202, 235, 48, 52, 288, 69, 19, 266, 157";
        else if ("hk".equals(country))
            MIXED_CASES_STYLES = "283, 285, 50, 284, 226, 7, 292, 266, 208, 264, 49, 186, 263, 267, 130, 289, 162, 22, 265, 69, 301, 190, 262, 94, 131, 24, 19, 23, 5, 30";
        else if ("ie".equals(country))
            MIXED_CASES_STYLES = "190, 50, 19, 170, 94, 98, 262, 130, 212, 208, 202, 176, 226, 266, 209, 292, 186, 235, 49, 131, 285, 8, 69, 180, 172, 34, 93, 48, 96, 264";
        else if ("it".equals(country))
            MIXED_CASES_STYLES = "131, 130, 208, 292, 209, 50, 7, 48, 69, 22, 47, 172, 128, 6, 3, 283, 5, 9, 161, 248, 285, 186, 149, 87, 236, 49, 122, 284, 142, 235";
        else if ("nl".equals(country))
            MIXED_CASES_STYLES = "283, 285, 94, 190, 96, 208, 292, 186, 131, 130, 176, 170, 50, 284, 266, 93, 212, 209, 48, 49, 180, 235, 7, 264, 19, 226, 267, 263, 301, 69";
        else if ("se".equals(country))
            MIXED_CASES_STYLES = "292, 186, 50, 7, 47, 190, 130, 212, 48, 180, 22, 3, 171, 128, 9, 157, 285, 94, 96, 208, 284, 93, 263, 69, 202, 203, 6, 160, 192, 233";
        else if ("sg".equals(country))
            MIXED_CASES_STYLES = "226, 283, 50, 266, 263, 264, 262, 285, 52, 292, 162, 30, 7, 265, 284, 267, 69, 261, 202, 19, 98, 190, 276, 49, 208, 21, 186, 34, 180, 154";
        else if ("us".equals(country))
            MIXED_CASES_STYLES = "157, 289, 55, 283, 32, 174, 285, 186, 292, 247, 163, 284, 130, 98, 50, 208, 212, 7, 69, 111, 199, 94, 190, 131, 19, 8, 266, 149, 49, 226";

        // Groups the user's reviews by the wine's style and keeps styles with an average above 3.8
        // from more than 3 ratings. RANDOM() ordering with LIMIT 1 picks one of them. Example:
        // four reviews of 4.0 qualify; three reviews, or an average of exactly 3.8, do not.
        String sql = "SELECT w.style_id, RANDOM() random, AVG(r.rating) ratings_average, " +
                "COUNT(w.style_id) ratings_count FROM USER_VINTAGE uv, REVIEW r, VINTAGE v, WINE w WHERE uv.review_id = r.local_id AND uv.vintage_id = v.id AND " +
                "v.wine_id = w.id AND uv.user_id = " + CoreApplication.getCurrentUserId() + " AND w.style_id IN (" + MIXED_CASES_STYLES + ") " +
                "GROUP BY w.style_id HAVING ratings_average > 3.8 AND ratings_count > 3 ORDER BY random LIMIT 1";
        String sqlMessage = "sql: " + sql;
        Long styleId;
        try {
            // longForQuery reads the first column of the first row, which is the style id; with no
            // rows it throws SQLiteDoneException.
            styleId = DatabaseUtils.longForQuery(WineDatabaseHelper.database, sql, null);
        } catch (SQLiteDoneException e) {
            // Gracefully return null if no match
            styleId = null;
        }
        return styleId;
    }

    @Override
    public String getBandName() {
        return "Mixed case";
    }

    @Override
    public synchronized void handleError(final LoadCallback loadCallback) throws IOException {
        // The band appears only on API level 21 or higher and when the mixed_case_shop remote
        // value is 1 or 2. Any other value falls through to onError at the end. Each path that
        // returns normally calls exactly one of execute or onError.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && (RemoteConfigManager.getInstance().getLongValue(RemoteConfigKey.mixed_case_shop) == 1 || RemoteConfigManager.getInstance().getLongValue(RemoteConfigKey.mixed_case_shop) == 2)) {
            // The result is stored in the field because onBindViewHolder later sends it with the
            // tracking event. synchronized keeps concurrent calls from interleaving writes to it.
            styleId = fetchRandomStyleId();
            String styleIdMessage = "randomStyleId: " + styleId;
            if (styleId != null) {
                CoreApplication.instance.trackEvent(AnalyticsEvent.MARKET_ACTION_BAND, "Band type", "Mixed case", "Action", "Request sent", "style_id", styleId);

                // Retrofit's execute() runs the request synchronously on the calling thread, so
                // handleError must not run on the main thread. An IOException here propagates
                // without any callback being called.
                retrofit2.Response apiResponse = ApiClient.getInstance().getGoRestInterface().getUserMixedCases(CoreApplication.getCurrentUserId(), styleId, null, null, null, null, ApiClient.getStateCode()).execute();

                if (apiResponse.isSuccessful()) {
                    MixedCases mixedCases = (MixedCases) apiResponse.body();
                    // Only the first case of the response is shown; if there is none, control
                    // falls through to onError.
                    MixedCase bestCase = MixedCaseBannerHelper.extractFirstCase(mixedCases);
                    if (bestCase != null) {
                        CoreApplication.instance.trackEvent(AnalyticsEvent.MARKET_ACTION_BAND, "Band type", "Mixed case", "Action", "Request received", "style_id", styleId, "num_cases", mixedCases.numberOfCases, "status", mixedCases.status, "avg_total_price", bestCase.totalPrice, "avg_average_rating", bestCase.averageRating);

                        String priceMessage = "Best case total price: " + bestCase.totalPrice;
                        // The style must exist in the local style table, because its name is read
                        // right away.
                        WineStyle listWineStyle = WineDatabaseHelper.getWineStyleDao().load(styleId);

                        // The average rating is computed again for this style alone, so the row
                        // shows the same kind of figure the selection used.
                        MixedCaseItem2 item = new MixedCaseItem2(listWineStyle.getName(), fetchAverageRating(styleId), bestCase);
                        loadCallback.execute(item);
                        return;
                    }
                } else {
                    String errorMessage = "error: " + apiResponse.errorBody().string();
                }
                // Reached after an unsuccessful response or an empty case list.
                loadCallback.onError();
                return;
            }
        }
        loadCallback.onError();
    }

    /**
     * Averages the current user's review ratings for one style from local data. It returns null
     * when the user has no reviewed vintage of that style, because the grouped query then yields
     * no row.
     */
    public final Float fetchAverageRating(long styleId) {
        Float value = null;
        String sql = "SELECT AVG(r.rating) ratings_average FROM USER_VINTAGE uv, REVIEW r, VINTAGE v, WINE w WHERE uv.review_id = " +
                "r.local_id AND uv.vintage_id = v.id AND v.wine_id = w.id AND uv.user_id = " + CoreApplication.getCurrentUserId() + " AND w.style_id = " +
                styleId + " GROUP BY w.style_id";
        String sqlMessage = "sql: " + sql;
        Cursor cursor = null;
        try {
            cursor = WineDatabaseHelper.database.rawQuery(sql, null);
            // A new cursor starts before the first row, so moveToNext moves onto the single
            // grouped row, if there is one.
            if (cursor != null && cursor.moveToNext()) {
                ContentValues values = new ContentValues();
                DatabaseUtils.cursorFloatToContentValuesIfPresent(cursor, values, "ratings_average");
                // The float goes through ContentValues and back through its string form; for
                // example 4.25 is stored and parsed back as 4.25f.
                value = Float.parseFloat(values.get("ratings_average").toString());
            }
        } catch (SQLiteDoneException e) {
            // Gracefully return null if no match
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return value;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // A single listener handles taps on both the case button and the whole row.
        MixedCaseHolder mixedCaseHolder = new MixedCaseHolder(createItemView(R.layout.market_mixed_cases, parent));
        MixedCaseClickListener listener = new MixedCaseClickListener(this, mixedCaseHolder);
        mixedCaseHolder.caseButton.setOnClickListener(listener);
        mixedCaseHolder.itemView.setOnClickListener(listener);
        return mixedCaseHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MixedCaseHolder mixedCaseHolder = (MixedCaseHolder) holder;
        MixedCaseItem2 item = (MixedCaseItem2) getItem(position);
        MixedCase bestOfCase = item.mixedCase;
        android.view.ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        ((ViewGroup.MarginLayoutParams) lp).topMargin = NetworkUtils.dpToPx(holder.itemView.getContext(), 24.0F);
        // Holders are recycled, so every view is cleared or set to a placeholder before binding.
        // Otherwise text and images from an earlier item could stay visible when this item has
        // none.
        mixedCaseHolder.avgRatingView.setText(null);
        ImageView[] imageViews = {mixedCaseHolder.bottle1, mixedCaseHolder.bottle2, mixedCaseHolder.bottle3, mixedCaseHolder.bottle4, mixedCaseHolder.bottle5, mixedCaseHolder.bottle6};
        for (ImageView imageView : imageViews)
            imageView.setImageDrawable(PerfectBottleAdapter.getPlaceholderDrawable());
        mixedCaseHolder.styleNameView.setText(null);
        mixedCaseHolder.symbolLeftView.setText(null);
        mixedCaseHolder.symbolRightView.setText(null);
        mixedCaseHolder.priceView.setText(null);
        if (item.mixedCase != null) {
            if (item.avgRating != null) {
                mixedCaseHolder.avgRatingView.setTypeface(FontLoader.getTypeface(activity, "fonts/WhitneySSm-Medium-Pro.otf"));
                // "#.0" always prints one decimal and no leading zero: 3.87 becomes "3.9" and 4.0
                // becomes "4.0".
                DecimalFormat avgDecimalFormat = new DecimalFormat("#.0");
                mixedCaseHolder.avgRatingView.setText(avgDecimalFormat.format(item.avgRating));
            }

            // The current user must be in the local user table; their wine image, if set, is shown
            // next to the average rating.
            User behalfUser = WineDatabaseHelper.getUserDao().load(CoreApplication.getCurrentUserId());
            if (behalfUser.getWineImage() != null) {
                // Posting to the rating view defers the request until the view has been laid out,
                // so getHeight returns its real height for the square resize.
                mixedCaseHolder.avgRatingView.post(() -> {
                    RequestCreator imageRequest = Picasso.get().load(behalfUser.getWineImage().getVariation_large());
                    imageRequest.centerCrop();
                    imageRequest.placeholder(R.drawable.ic_you_16dp);
                    imageRequest.resize(mixedCaseHolder.avgRatingView.getHeight(), mixedCaseHolder.avgRatingView.getHeight());
                    imageRequest.transform(CommonHelpers.cropCenter);
                    imageRequest.into(new CompoundDrawableTarget(this, mixedCaseHolder));

                });
            }

            // The currency comes from the first wine in the case; the price shown is the case's
            // total price.
            MixedCaseActivity.setPriceText(mixedCaseHolder.symbolLeftView, mixedCaseHolder.priceView, mixedCaseHolder.symbolRightView, bestOfCase.totalPrice, bestOfCase.contents.get(0).item.price.currency);

            mixedCaseHolder.styleNameView.setText(item.styleName);
            // Each of the first three wines fills two bottle slots
            loadBottleImage(bestOfCase, 0, mixedCaseHolder.bottle1);
            loadBottleImage(bestOfCase, 0, mixedCaseHolder.bottle2);
            loadBottleImage(bestOfCase, 1, mixedCaseHolder.bottle3);
            loadBottleImage(bestOfCase, 1, mixedCaseHolder.bottle4);
            loadBottleImage(bestOfCase, 2, mixedCaseHolder.bottle5);
            loadBottleImage(bestOfCase, 2, mixedCaseHolder.bottle6);
            // Sends the styleId field, which is the style picked by the most recent handleError
            // call.
            trackBandShown(position, "style_id", styleId, "merchant_id", bestOfCase.merchantId, "total_price", bestOfCase.totalPrice, "average_rating", bestOfCase.averageRating, "qualify_free_shipping", bestOfCase.qualifyFreeShipping);
        }
    }

    /**
     * Loads the large bottle image of the i-th wine in the case into the given view.
     */
    public final void loadBottleImage(MixedCase mixedCase, int i, ImageView imageView) {
        RequestCreator imageRequest = Picasso.get().load(mixedCase.contents.get(i).item.vintage.image.variations.bottle_large);
        // fit waits until the view is measured and scales the image to its bounds; centerInside
        // keeps the whole bottle visible without cropping.
        imageRequest.fit();
        imageRequest.centerInside();

        imageRequest.into(imageView, null);
    }

}
