/*
 * Shows one mixed-case merchandizing card in the market band list. handleError builds an editorial
 * with fixed filter values, loadMixedCase fetches the user's mixed cases synchronously and keeps
 * the first one, and the editorial then goes to the load callback. onCreateViewHolder inflates the
 * card hidden. onBindViewHolder clears the texts and, only when a case was loaded, shows the card
 * and fills its images, price, texts and six bottle slots, wiring the button and the whole card to
 * one click listener. The band-shown tracking call runs on every bind, whether or not a case
 * loaded.
 */
package app.market.band;

import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.soltator.restmanager.jsonModels.MarketEditorial;
import com.android.soltator.restmanager.jsonModels.MixedCase;
import com.android.soltator.restmanager.jsonModels.MixedCases;
import com.soltator.android.CoreApplication;
import com.soltator.android.marketsection.R;
import com.soltator.android.marketsection.activities.MixedCaseActivity;

import app.api.ApiClient;
import app.explore.results.MarketEditorialAdapter;
import app.helpers.CommonHelpers;
import app.market.bands.VintageListAdapter;
import app.orders.MixedCaseBannerHelper;
import app.cart.fragments.LoadCallback;
import app.ui.scroll.ImageUtils;

import com.yqritc.recyclerviewmultipleviewtypesadapter.EnumMapBindAdapter;

import java.io.IOException;

public class MixedCaseAdapter extends VintageListAdapter {
    public FragmentActivity activity;

    public MixedCaseAdapter(EnumMapBindAdapter viewContext, FragmentActivity activity) {
        super(viewContext);
        this.activity = activity;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every text is cleared before the null check, so a recycled holder never keeps an earlier
        // editorial's texts when this editorial has no loaded case.
        MixedCaseViewHolder mixedCaseViewHolder = (MixedCaseViewHolder) holder;
        MarketEditorial editorial = (MarketEditorial) this.getItem(position);
        mixedCaseViewHolder.symbolLeftView.setText(null);
        mixedCaseViewHolder.symbolRightView.setText(null);
        mixedCaseViewHolder.priceView.setText(null);
        mixedCaseViewHolder.whatsInTheCaseButton.setText(null);
        mixedCaseViewHolder.headingView.setText(null);
        mixedCaseViewHolder.subHeadingView.setText(null);
        if (editorial.loadedMixedCase != null) {
            // This undoes the GONE set in onCreateViewHolder.
            mixedCaseViewHolder.itemView.setVisibility(View.VISIBLE);
            // With fit and centerInside, Picasso waits until the view is measured and scales the
            // image to fit inside its bounds; the foreground and bottle images load the same way.
            com.squareup.picasso.RequestCreator backgroundImageRequest = com.squareup.picasso.Picasso.get().load(editorial.card_background_image);
            backgroundImageRequest.fit();
            backgroundImageRequest.centerInside();
            backgroundImageRequest.into(mixedCaseViewHolder.backgroundImage, null);
            com.squareup.picasso.RequestCreator foregroundImageRequest = com.squareup.picasso.Picasso.get().load(editorial.card_foreground_image);
            foregroundImageRequest.fit();
            foregroundImageRequest.centerInside();
            foregroundImageRequest.into(mixedCaseViewHolder.foregroundImage, null);
            // The currency comes from the first content item, so a loaded case must have at least
            // one item.
            MixedCaseActivity.setPriceText(mixedCaseViewHolder.symbolLeftView, mixedCaseViewHolder.priceView, mixedCaseViewHolder.symbolRightView,
                    editorial.loadedMixedCase.totalPrice, editorial.loadedMixedCase.contents.get(0).item.price.currency);
            mixedCaseViewHolder.whatsInTheCaseButton.setText(editorial.action_button);
            mixedCaseViewHolder.headingView.setText(editorial.headline);
            mixedCaseViewHolder.subHeadingView.setText(editorial.subheader);
            // The six slots come from the first three items, two slots per item: slots 1 and 2
            // show item 0, slots 3 and 4 show item 1, and slots 5 and 6 show item 2. contents
            // therefore needs at least three entries.
            this.bindBottleImage(0, mixedCaseViewHolder.bottleImage1, editorial.loadedMixedCase);
            this.bindBottleImage(0, mixedCaseViewHolder.bottleImage2, editorial.loadedMixedCase);
            this.bindBottleImage(1, mixedCaseViewHolder.bottleImage3, editorial.loadedMixedCase);
            this.bindBottleImage(1, mixedCaseViewHolder.bottleImage4, editorial.loadedMixedCase);
            this.bindBottleImage(2, mixedCaseViewHolder.bottleImage5, editorial.loadedMixedCase);
            this.bindBottleImage(2, mixedCaseViewHolder.bottleImage6, editorial.loadedMixedCase);
            // The case background is not bound to any view on this card; its Uri is only passed to
            // ImageUtils.loadUriNoCache.
            Uri caseBackground = Uri.parse(editorial.case_background_image);
            ImageUtils.loadUriNoCache(caseBackground);
            // One listener instance serves both the button and the whole card, so both taps act on
            // the same editorial.
            EditorialMixedCaseClickListener mixedCaseClickListener = new EditorialMixedCaseClickListener(this, editorial);
            mixedCaseViewHolder.whatsInTheCaseButton.setOnClickListener(mixedCaseClickListener);
            mixedCaseViewHolder.itemView.setOnClickListener(mixedCaseClickListener);
        }

        // This runs for cards left hidden too, because it sits outside the loaded-case check.
        this.trackBandShown(position, "Id", editorial.id);
    }

    @Override
    public MarketEditorialAdapter.BandType getBandType() {
        return MarketEditorialAdapter.BandType.MERCHANDIZING_MIXED_CASE;
    }

    /**
     * The editorial is built locally with style id 47, a minimum bottle price of 0 and a maximum
     * case price of 1000. The case loads on the calling thread, and the callback runs even if the
     * load failed; in that case loadedMixedCase stays null and the bound card stays hidden.
     */
    @Override
    public void handleError(LoadCallback loadCallback) {
        MarketEditorial editorial = new MarketEditorial();
        editorial.wine_style_id = 47L;
        editorial.min_bottle_price = 0.0f;
        editorial.max_case_price = 1000.0f;
        editorial.case_background_image = "";
        MixedCaseAdapter.loadMixedCase(editorial);
        loadCallback.execute(editorial);
    }

    /**
     * Retrofit's execute makes a blocking call, so Android requires this to run off the main
     * thread. On devices older than Lollipop, on an IOException or on an unsuccessful response,
     * loadedMixedCase is left as it was. On success only the first case taken from the MixedCases
     * body is kept.
     */
    public static void loadMixedCase(MarketEditorial editorial) {
        CommonHelpers.newBuilderWith("styleId: ").append(editorial.wine_style_id).toString();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                retrofit2.Response response = ApiClient.getInstance().getGoRestInterface()
                        .getUserMixedCases(CoreApplication.getCurrentUserId(), editorial.wine_style_id, null, null, editorial.max_case_price, editorial.min_bottle_price, ApiClient.getStateCode()).execute();
                if (response.isSuccessful()) {
                    editorial.loadedMixedCase = MixedCaseBannerHelper.extractFirstCase((MixedCases) response.body());
                }
            } catch (IOException ignored) {
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup view) {
        // The card stays GONE here and becomes visible only in onBindViewHolder, once a case has
        // loaded.
        MixedCaseViewHolder holder = new MixedCaseViewHolder(this.createItemView(R.layout.market_merchandizing_mixed_case, view));
        // The card takes no space until a loaded case is bound.
        holder.itemView.setVisibility(View.GONE);
        return holder;
    }

    /**
     * Loads the large bottle image of the content item at index into the view, scaled like the
     * other card images; get throws if index is past the end of contents.
     */
    public final void bindBottleImage(int index, ImageView image, MixedCase loadedMixedCase) {
        com.squareup.picasso.RequestCreator bottleImageRequest = com.squareup.picasso.Picasso.get().load(loadedMixedCase.contents.get(index).item.vintage.image.variations.bottle_large);
        bottleImageRequest.fit();
        bottleImageRequest.centerInside();
        bottleImageRequest.into(image, null);
    }

    @Override
    public String getBandName() {
        return "Merchandizing mixed case";
    }

    /**
     * Looks up every view of the card once, when the holder is created. The price is split into a
     * left symbol, an amount and a right symbol, which MixedCaseActivity.setPriceText fills
     * together.
     */
    public static class MixedCaseViewHolder extends RecyclerView.ViewHolder {
        public final Button whatsInTheCaseButton;
        public final TextView headingView;
        public final TextView subHeadingView;
        public final ImageView backgroundImage;
        public final ImageView foregroundImage;
        public final ImageView bottleImage1;
        public final ImageView bottleImage2;
        public final ImageView bottleImage3;
        public final ImageView bottleImage4;
        public final ImageView bottleImage5;
        public final ImageView bottleImage6;
        public final TextView symbolLeftView;
        public final TextView priceView;
        public final TextView symbolRightView;

        public MixedCaseViewHolder(View itemView) {
            super(itemView);
            this.whatsInTheCaseButton = itemView.findViewById(R.id.whats_in_the_case);
            this.headingView = itemView.findViewById(R.id.heading);
            this.subHeadingView = itemView.findViewById(R.id.sub_heading);
            this.backgroundImage = itemView.findViewById(R.id.background);
            this.foregroundImage = itemView.findViewById(R.id.foreground);
            this.bottleImage1 = itemView.findViewById(R.id.bottle_1);
            this.bottleImage2 = itemView.findViewById(R.id.bottle_2);
            this.bottleImage3 = itemView.findViewById(R.id.bottle_3);
            this.bottleImage4 = itemView.findViewById(R.id.bottle_4);
            this.bottleImage5 = itemView.findViewById(R.id.bottle_5);
            this.bottleImage6 = itemView.findViewById(R.id.bottle_6);
            this.symbolLeftView = itemView.findViewById(R.id.symbol_left);
            this.priceView = itemView.findViewById(R.id.price);
            this.symbolRightView = itemView.findViewById(R.id.symbol_right);
        }
    }
}
