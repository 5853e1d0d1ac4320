/*
 * Lists shopping carts, one row per CartBackend, showing merchant logo and name, bottle count, a
 * nested CartItemAdapter, the subtotal and an unavailability notice. Each bind first resets every
 * view of the recycled row to a default state, then fills it from the cart at that position. When
 * the "assume_premium" preference is true, the bottle count and subtotal come from
 * cart.price_with_premium. Taps on logo, name or shop-more go to openMerchantSearch for the
 * merchant. The go-to-cart button opens ShoppingCartActivity with the cart id, and both buttons
 * log an analytics event first.
 */
package app.explore.results;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.vivino.MainApplication;
import com.android.vivino.restmanager.vivinomodels.CartBackend;
import com.android.vivino.restmanager.vivinomodels.CartItemBackend;
import com.android.vivino.views.TextUtils;
import com.android.soltator.views.WhitneyButton;
import com.android.soltator.views.WhitneyTextView;
import com.soltator.android.CoreApplication;
import com.soltator.android.marketsection.R;
import com.soltator.android.marketsection.activities.ShoppingCartActivity;

import app.util.ModelConverter;

import app.account.helpers.PriceFormatter;
import app.helpers.CommonHelpers;
import app.tracking.EventTracker;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

public class CartOverviewAdapter extends RecyclerView.Adapter {

    public final android.content.Context context;
    /**
     * Public and reassignable; getItemCount reads its size directly.
     */
    public List<CartBackend> carts;

    public CartOverviewAdapter(android.content.Context context, List<CartBackend> carts) {
        this.context = context;
        this.carts = carts;
    }

    @Override
    public int getItemCount() {
        return carts.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holderBase, int i) {
        // onCreateViewHolder only ever builds CartViewHolder, so this cast holds for every row.
        final CartViewHolder holder = (CartViewHolder) holderBase;
        // Defaults are placeholder logo, subtotal shown, shop-more and notice hidden, and empty
        // texts, so nothing from the row's previous cart remains.
        holder.logo.setImageResource(R.drawable.thumbnail_placeholder_square);

        holder.subtotal.setVisibility(View.VISIBLE);
        holder.subtotalAmount.setVisibility(View.VISIBLE);
        holder.shopMoreButton.setVisibility(View.GONE);
        holder.unavailable.setVisibility(View.GONE);

        holder.name.setText("");
        holder.bottles.setText("");
        holder.subtotalAmount.setText("");
        holder.unavailable.setText("");

        if (carts != null) {
            final CartBackend cart = carts.get(i);

            // Listeners are cleared first, so a row whose cart has no merchant, or a hidden one,
            // stays inert.
            holder.logo.setOnClickListener(null);
            holder.name.setOnClickListener(null);
            if (cart.merchant != null) {
                // The logo loads only if the whole image chain is present; otherwise the
                // placeholder set above stays.
                if (cart.merchant.image != null && cart.merchant.image.variations != null && cart.merchant.image.variations.medium_square != null) {
                    RequestCreator imageRequest = Picasso.get().load(cart.merchant.image.variations.medium_square);
                    imageRequest.placeholder(R.drawable.thumbnail_placeholder_square);
                    imageRequest.error(R.drawable.thumbnail_placeholder_square);
                    // Both memory and network caching are turned off, so the logo is fetched fresh
                    // on every bind.
                    imageRequest.memoryPolicy(com.squareup.picasso.MemoryPolicy.NO_CACHE, com.squareup.picasso.MemoryPolicy.NO_STORE);
                    imageRequest.networkPolicy(com.squareup.picasso.NetworkPolicy.NO_CACHE, com.squareup.picasso.NetworkPolicy.NO_STORE);
                    imageRequest.fit();

                    // PriceFormatter supplies the transformations applied to the fitted logo.
                    List<com.squareup.picasso.Transformation> list = PriceFormatter.getTransformations();
                    imageRequest.transform(list);

                    imageRequest.into(holder.logo, null);
                }
                holder.name.setText(cart.merchant.getName());

                // Opening the merchant search, by logo, name or shop-more button, is offered only
                // for merchants that are not hidden and where ModelConverter allows shopping more.
                if (!cart.merchant.hidden && !ModelConverter.isShopMoreDisabled(cart)) {
                    final View.OnClickListener openMerchantSearch = v -> CartOverviewAdapter.this.openMerchantSearch(cart);

                    holder.logo.setOnClickListener(openMerchantSearch);
                    holder.name.setOnClickListener(openMerchantSearch);

                    holder.shopMoreButton.setVisibility(View.VISIBLE);
                    holder.shopMoreButton.setOnClickListener(v -> {
                        CoreApplication.instance.trackEvent(EventTracker.AnalyticsEvent.CARTS_OVERVIEW_BUTTON_SHOP_MORE, "Cart ID", cart.id);
                        openMerchantSearch(cart);
                    });
                }
            }

            // With the preference on, a cart with total_bottle_count 3 and
            // price_with_premium.total_bottle_count 5 shows 5 bottles.
            int totalBottles = cart.total_bottle_count;
            if (CommonHelpers.getBooleanPreference("assume_premium", false)) {
                totalBottles = cart.price_with_premium.total_bottle_count;
            }
            // totalBottles picks the plural form; the formatted number is chosen again from the
            // same preference, so both agree.
            CartViewHolder.getBottlesText(holder).setText(context.getResources().getQuantityString(R.plurals.shopping_carts_overview_bottles_plural, totalBottles,
                    CommonHelpers.getBooleanPreference("assume_premium", false) ? cart.price_with_premium.total_bottle_count : cart.total_bottle_count));

            // A new inner adapter is built on each bind. Nested scrolling is off so the item list
            // moves with the outer list instead of scrolling by itself.
            final CartItemAdapter adapter = new CartItemAdapter(context, cart.items, cart.merchant_id);
            CartViewHolder.getItemsRecycler(holder).setNestedScrollingEnabled(false);
            CartViewHolder.getItemsRecycler(holder).setAdapter(adapter);

            // Chosen the same way as the bottle count, then formatted with the cart's currency and
            // the default locale.
            float subtotalAmount = cart.subtotal_amount;
            if (CommonHelpers.getBooleanPreference("assume_premium", false)) {
                subtotalAmount = cart.price_with_premium.subtotal_amount;
            }
            holder.subtotalAmount.setText(TextUtils.avgPriceFormatterWithZeroes(subtotalAmount, cart.currency, MainApplication.defaultLocale));

            holder.goToCartButton.setOnClickListener(v -> {
                CoreApplication.instance.trackEvent(EventTracker.AnalyticsEvent.CARTS_OVERVIEW_SCREEN_GO_TO_CART, "Cart ID", cart.id);
                Intent intent = new Intent(context, ShoppingCartActivity.class);
                intent.putExtra("ARG_SHOPPING_CART_ID", cart.id);
                context.startActivity(intent);
            });

            // A cart with zero bottles hides both subtotal labels.
            if (totalBottles > 0) {
                holder.subtotalAmount.setVisibility(View.VISIBLE);
                holder.subtotal.setVisibility(View.VISIBLE);
            } else {
                holder.subtotalAmount.setVisibility(View.GONE);
                holder.subtotal.setVisibility(View.GONE);
            }

            // Stop once both an unavailable and an available item have been seen
            boolean allUnavailable = true;
            boolean someUnavailable = false;
            // Trace: items [valid, invalid] give allUnavailable false, then someUnavailable true
            // and a break. [invalid, invalid] leave both true. A null or empty list leaves
            // someUnavailable false, so no notice shows.
            if (cart.items != null) {
                for (CartItemBackend item : cart.items) {
                    if (!item.valid) {
                        someUnavailable = true;

                        if (!allUnavailable) {
                            break;
                        }
                    } else {
                        allUnavailable = false;
                    }
                }
            }

            if (someUnavailable) {
                holder.unavailable.setVisibility(View.VISIBLE);
                // When every item is unavailable the subtotal is hidden even if the bottle count
                // is above zero.
                if (allUnavailable) {
                    holder.subtotal.setVisibility(View.GONE);
                    holder.subtotalAmount.setVisibility(View.GONE);
                    holder.unavailable.setText(R.string.shopping_carts_overview_all_wine_unavailable);
                } else {
                    holder.unavailable.setText(R.string.shopping_carts_overview_some_wine_unavailable);
                }
            }

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View convertView = inflater.inflate(R.layout.shopping_carts_overview_item, viewGroup, false);
        return new CartViewHolder(convertView);
    }

    /**
     * Starts ExploreResultsActivity by class name in this app's package with the merchant id; it
     * reads cart.merchant without a check, which callers only reach after the non-null check in
     * the bind.
     */
    public final void openMerchantSearch(CartBackend cart) {
        Intent intent = new Intent();
        intent.setClassName(CoreApplication.instance.getPackageName(), "com.android.vivino.activities.ExploreResultsActivity");
        intent.putExtra("merchant_id", cart.merchant.getId());
        context.startActivity(intent);
    }

    /**
     * Looks each view up once at creation, so binds only set values.
     */
    public class CartViewHolder extends RecyclerView.ViewHolder {

        public ImageView logo;
        public WhitneyTextView name;
        public WhitneyTextView bottles;
        public RecyclerView itemsRecycler;
        public WhitneyTextView subtotal;
        public WhitneyTextView subtotalAmount;
        public WhitneyButton shopMoreButton;
        public WhitneyButton goToCartButton;
        public WhitneyTextView unavailable;

        public CartViewHolder(View view) {
            super(view);

            logo = (ImageView) view.findViewById(R.id.merchant_logo);
            name = (WhitneyTextView) view.findViewById(R.id.merchant_name_text_view);
            bottles = (WhitneyTextView) view.findViewById(R.id.bottles_text_view);
            itemsRecycler = (RecyclerView) view.findViewById(R.id.carts_item_recycler_view);
            subtotal = (WhitneyTextView) view.findViewById(R.id.subtotal_text_view);
            subtotalAmount = (WhitneyTextView) view.findViewById(R.id.subtotal_amount_text_view);
            shopMoreButton = (WhitneyButton) view.findViewById(R.id.shop_more_button);
            goToCartButton = (WhitneyButton) view.findViewById(R.id.go_to_cart_button);
            unavailable = (WhitneyTextView) view.findViewById(R.id.unavailable_text_view);
        }

        /**
         * Static accessors that return the holder's fields.
         */
        public static WhitneyTextView getBottlesText(CartViewHolder holder) {
            return holder.bottles;
        }

        public static RecyclerView getItemsRecycler(CartViewHolder holder) {
            return holder.itemsRecycler;
        }
    }
}
