/*
 * Shows a one-row summary of one merchant's cart: totals through a CartSummary helper, the
 * merchant logo and name, the bottles just added, and the total bottle count. load always reports
 * success immediately. onCreateViewHolder builds the CartSummary for the inflated view and stores
 * it in a field that onBindViewHolder uses, so a bind must follow a create, and the field tracks
 * only the latest holder. The click handlers read cartBackend when clicked, so they act on a cart
 * swapped in by updateBackend.
 */
package j.v.b.f.cart.upselling;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.vivino.MainApplication;
import com.android.vivino.restmanager.vivinomodels.CartBackend;
import com.android.vivino.restmanager.vivinomodels.MerchantBackend;
import com.android.soltator.restmanager.vivinomodels.WineImageBackend;
import com.android.vivino.views.TextUtils;
import com.soltator.android.CoreApplication;
import com.soltator.android.marketsection.R;
import com.soltator.android.marketsection.activities.ShoppingCartActivity;

import app.user.UrlUtils;
import app.account.helpers.CartStore;
import app.account.helpers.CartSummary;
import app.account.helpers.PriceFormatter;
import app.account.helpers.WineCartViewHolder;
import com.squareup.picasso.Transformation;
import com.squareup.picasso.RequestCreator;
import app.config.RemoteConfigKey;
import app.config.RemoteConfigManager;
import app.cart.fragments.LoadListener;
import app.market.bands.MarketBandAdapter;
import ui.sections.BaseContext;

import java.util.List;

public class CartSummaryBinder extends MarketBandAdapter {
    public final FragmentActivity fragmentActivity;
    public CartBackend cartBackend;
    /**
     * Null until onCreateViewHolder runs, and onBindViewHolder dereferences it.
     */
    public CartSummary summaryBinder;

    public static class CartSummaryViewHolder extends WineCartViewHolder {
        public final TextView bottlesAddedText;
        public final TextView bottlesTotalText;
        public final View merchantContainer;
        public final ImageView merchantLogo;
        public final TextView merchantNameText;
        public final TextView showAllCartsButton;

        public CartSummaryViewHolder(View view) {
            super(view);
            this.bottlesAddedText = (TextView) view.findViewById(R.id.bottles_added_to_cart);
            this.merchantContainer = view.findViewById(R.id.merchant_container);
            this.merchantLogo = (ImageView) view.findViewById(R.id.merchant_logo);
            this.merchantNameText = (TextView) view.findViewById(R.id.merchant_name);
            this.bottlesTotalText = (TextView) view.findViewById(R.id.bottles_total);
            this.showAllCartsButton = (TextView) view.findViewById(R.id.show_all_carts);
        }
    }

    public CartSummaryBinder(BaseContext baseContext, FragmentActivity fragmentActivity, CartBackend cartBackend) {
        super(baseContext);
        this.fragmentActivity = fragmentActivity;
        this.cartBackend = cartBackend;
    }

    @Override
    public void load(LoadListener loadListener) {
        this.canceled = false;
        this.callback = loadListener;
        notifySuccess();
    }

    public void updateBackend(CartBackend cartBackend) {
        this.cartBackend = cartBackend;
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cart_summary_binder, viewGroup, false);
        this.summaryBinder = new CartSummary(this.fragmentActivity, inflate);
        this.summaryBinder.setSummaryMode(true);
        CartSummaryViewHolder cartSummaryViewHolder = new CartSummaryViewHolder(inflate);
        cartSummaryViewHolder.showAllCartsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Activity activity = CartSummaryBinder.this.fragmentActivity;
                // Opens the shopping cart activity. The button is shown only when more than one
                // cart exists.
                activity.startActivity(new Intent(activity, ShoppingCartActivity.class));
            }
        });
        cartSummaryViewHolder.merchantContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MerchantBackend merchantBackend = CartSummaryBinder.this.cartBackend.merchant;
                // A hidden or absent merchant makes the click do nothing. Otherwise the explore
                // results screen opens by class name with the cart's merchant id.
                if (merchantBackend != null && !merchantBackend.hidden) {
                    Intent intent = new Intent();
                    intent.setClassName(CoreApplication.instance.getPackageName(), "com.android.vivino.activities.ExploreResultsActivity");
                    intent.putExtra("merchant_id", CartSummaryBinder.this.cartBackend.merchant_id);
                    CartSummaryBinder.this.fragmentActivity.startActivity(intent);
                }
            }
        });
        return cartSummaryViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CartSummaryViewHolder cartSummaryViewHolder = (CartSummaryViewHolder) viewHolder;
        // bind runs before the visibility changes below, so those changes are applied last and
        // take precedence over anything bind set.
        this.summaryBinder.bind(this.cartBackend, false);
        this.summaryBinder.footerView.setVisibility(View.GONE);
        // When UrlUtils.isActive() is false and premium_vc_no_shipping is 1, the shipping and
        // subtotal rows are hidden. The subtotal comes back only for more than one item with a
        // positive subtotal: 2 items with subtotal 40 show it, and a single item never does.
        if (!UrlUtils.isActive() && RemoteConfigManager.getInstance().getLongValue(RemoteConfigKey.premium_vc_no_shipping) == 1L) {
            this.summaryBinder.shippingContainer.setVisibility(View.GONE);
            this.summaryBinder.shippingInfo.setVisibility(View.GONE);
            this.summaryBinder.subtotalContainer.setVisibility(View.GONE);
            if (this.cartBackend.items.size() > 1 && this.cartBackend.subtotal_amount > 0) {
                this.summaryBinder.subtotalContainer.setVisibility(View.VISIBLE);
                this.summaryBinder.subtotalLabel.setText(R.string.shopping_carts_overview_subtotal);
                this.summaryBinder.subtotalValue.setText(TextUtils.avgPriceFormatterWithZeroes(this.cartBackend.subtotal_amount, this.cartBackend.currency, MainApplication.defaultLocale));
                this.summaryBinder.subtotalValue.requestLayout();
            }
        }
        // INVISIBLE keeps the text's space so the layout does not shift.
        cartSummaryViewHolder.bottlesAddedText.setVisibility(View.INVISIBLE);
        Intent intent = this.fragmentActivity.getIntent();
        // The count comes from the hosting activity's intent and stays 0 when the intent or the
        // extra is missing. For example, a value of 3 shows the plural text for 3 bottles.
        int bottlesAdded = 0;
        if (intent != null) {
            bottlesAdded = intent.getIntExtra("ARG_BOTTLE_ADDED_TO_CART", 0);
        }
        if (bottlesAdded > 0) {
            cartSummaryViewHolder.bottlesAddedText.setVisibility(View.VISIBLE);
            cartSummaryViewHolder.bottlesAddedText.setText(this.fragmentActivity.getResources().getQuantityString(R.plurals.bottles_added_to_cart, bottlesAdded, Integer.valueOf(bottlesAdded)));
        }
        // The button is reset to GONE on every bind, so a drop back to one cart hides it again.
        cartSummaryViewHolder.showAllCartsButton.setVisibility(View.GONE);
        if (CartStore.getCartCount() > 1) {
            cartSummaryViewHolder.showAllCartsButton.setVisibility(View.VISIBLE);
        }
        // The logo and name are reset first, so a hidden or missing merchant shows the square
        // placeholder and no name.
        cartSummaryViewHolder.merchantLogo.setImageResource(R.drawable.thumbnail_placeholder_square);
        cartSummaryViewHolder.merchantNameText.setText((CharSequence) null);
        MerchantBackend merchantBackend = this.cartBackend.merchant;
        if (merchantBackend != null && !merchantBackend.hidden) {
            WineImageBackend wineImageBackend = merchantBackend.image;
            // The logo loads only when image, variations and medium_square are all present.
            // Picasso fits it centred inside the view, with no fade and with the transformations
            // from PriceFormatter.
            if (!(wineImageBackend == null || wineImageBackend.variations == null || wineImageBackend.variations.medium_square == null)) {
                RequestCreator imageRequest = com.squareup.picasso.Picasso.get().load(this.cartBackend.merchant.image.variations.medium_square);
                imageRequest.placeholder(R.drawable.thumbnail_placeholder_square);
                imageRequest.error(R.drawable.thumbnail_placeholder_square);
                imageRequest.noFade();
                imageRequest.fit();
                imageRequest.centerInside();
                List<com.squareup.picasso.Transformation> transformations = PriceFormatter.getTransformations();
                imageRequest.transform(transformations);
                imageRequest.into(cartSummaryViewHolder.merchantLogo, null);
            }
            // A null or empty name leaves the cleared text in place.
            if (!android.text.TextUtils.isEmpty(this.cartBackend.merchant.getName())) {
                cartSummaryViewHolder.merchantNameText.setText(this.cartBackend.merchant.getName());
            }
        }
        {
            // total_bottle_count both picks the plural form and fills its argument. In English, 1
            // selects the singular text and 6 the plural.
            cartSummaryViewHolder.bottlesTotalText.setText(this.fragmentActivity.getResources().getQuantityString(R.plurals.shopping_carts_overview_bottles_plural, this.cartBackend.total_bottle_count, this.cartBackend.total_bottle_count));
        }
    }
}
