/*
 * A collapsible section with at most one row, built from the first merchant in the price data that
 * has a merchant and a non-empty price list. Binding fills in the name and formatted price and
 * wires the buy and wishlist buttons. It also starts a countdown when the first price has a deal
 * end still in the future, and links to a stored cart holding the vintage. getOffer is recomputed
 * on every count and bind, so the row follows the price data. timer is replaced on each bind.
 */
package app.mylog.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.CheckedTextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.soltator.databasemanager.vivinomodels.UserVintage;
import com.android.soltator.databasemanager.vivinomodels.Vintage;
import com.android.vivino.MainApplication;
import com.android.vivino.jsonModels.CheckoutPrice;
import com.android.vivino.jsonModels.MerchantCheckoutPricesAndAvailability;
import com.android.vivino.jsonModels.MerchantWithCheckoutPrices;
import com.android.vivino.restmanager.vivinomodels.CartBackend;
import com.android.vivino.restmanager.vivinomodels.CartItemBackend;

import java.util.Date;

import app.account.helpers.CartStore;
import app.account.helpers.TrackingSource;
import app.helpers.CommonHelpers;
import soltator.web.app.R;
import ui.sections.BaseContext;

/**
 * The wine page's buying card: the first shop offer of the vintage with its Buy button (the
 * quantity picker), the time left on a deal, the link to a stored cart that holds the vintage and
 * the wishlist button. No offer, no card.
 */
public class WinePageBuyingAdapter extends CollapsibleSection {

    /** The screen the card sits on. */
    public interface Host {
        FragmentActivity getActivity2();
    }

    public final Host host;
    public final long vintageId;
    public final Vintage vintage;
    /**
     * Unlike the other fields, this one is not final. Each bind reads it for the wishlist state
     * and passes it to the buy listener.
     */
    public UserVintage userVintage;
    public final TrackingSource wishlistSource;
    public final MerchantCheckoutPricesAndAvailability prices;
    /**
     * The countdown of the bound row, or null. Only one exists at a time, because bind cancels the
     * old timer before making a new one.
     */
    public OfferCountdownTimer timer;

    public static class BuyItemViewHolder extends RecyclerView.ViewHolder {
        public final TextView merchantName, price, viewCart;
        public final View buyButton, expiryContainer;
        public final TextView[] expiryValues, expiryUnits;
        public final CheckedTextView wishButton;

        public BuyItemViewHolder(View v) {
            super(v);
            merchantName = v.findViewById(R.id.buy_merchant_name);
            price = v.findViewById(R.id.buy_price);
            viewCart = v.findViewById(R.id.buy_view_cart);
            buyButton = v.findViewById(R.id.buy_button);
            wishButton = v.findViewById(R.id.wish_button);
            expiryContainer = v.findViewById(R.id.offer_expiry);
            // Three value/unit pairs, indexes 0 to 2, handed to the countdown in that order.
            expiryValues = new TextView[]{v.findViewById(R.id.offer_expiry_value_1), v.findViewById(R.id.offer_expiry_value_2), v.findViewById(R.id.offer_expiry_value_3)};
            expiryUnits = new TextView[]{v.findViewById(R.id.offer_expiry_unit_1), v.findViewById(R.id.offer_expiry_unit_2), v.findViewById(R.id.offer_expiry_unit_3)};
        }
    }

    public WinePageBuyingAdapter(BaseContext baseContext, Host host, Vintage vintage, UserVintage userVintage,
                                 MerchantCheckoutPricesAndAvailability prices, TrackingSource wishlistSource) {
        super(baseContext);
        this.host = host;
        this.vintage = vintage;
        this.vintageId = vintage.getId();
        this.userVintage = userVintage;
        this.prices = prices;
        this.wishlistSource = wishlistSource;
    }

    /** The first shop with a price for the vintage. */
    public MerchantWithCheckoutPrices getOffer() {
        // Null prices or a null merchant list both mean there is no offer. Entries with no
        // merchant or no prices are skipped and the first usable one wins. For example, entries
        // [empty prices, prices, prices] pick the second.
        if (prices != null && prices.merchants_with_prices != null) {
            for (MerchantWithCheckoutPrices merchant : prices.merchants_with_prices) {
                if (merchant.merchant != null && merchant.prices != null && !merchant.prices.isEmpty()) {
                    return merchant;
                }
            }
        }
        return null;
    }

    /** A stored cart that holds this vintage. */
    public static CartBackend findCart(long vintageId) {
        // Walks the stored carts in order and returns the first one with an item of this vintage
        // id. A cart with null items counts as empty.
        for (CartBackend cart : CartStore.carts) {
            for (CartItemBackend item : cart.items != null ? cart.items : new java.util.ArrayList<CartItemBackend>()) {
                if (item.vintage != null && item.vintage.getId() == vintageId) {
                    return cart;
                }
            }
        }
        return null;
    }

    @Override
    public int getContentCount() {
        return getOffer() != null ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        BuyItemViewHolder holder = new BuyItemViewHolder(CommonHelpers.inflateView(parent, R.layout.wine_page_buying_card, parent, false));
        // The wishlist listener is attached once per created holder, with this section and the
        // holder, so rebinding does not attach it again.
        holder.wishButton.setOnClickListener(new WishlistToggleAction(this, 1000L, holder));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BuyItemViewHolder holder = (BuyItemViewHolder) viewHolder;
        // Binding relies on getContentCount having found an offer. The first price of that offer
        // is the one shown and passed to the buy listener.
        MerchantWithCheckoutPrices offer = getOffer();
        CheckoutPrice price = offer.prices.get(0);
        holder.merchantName.setText(offer.merchant.getName());
        holder.price.setText(com.android.vivino.views.TextUtils.avgPriceFormatter(price.amount, price.currency, MainApplication.locale));
        holder.buyButton.setOnClickListener(new BuyButtonClickListener(this, prices.availability, vintage, price, offer.merchant, userVintage));
        // Wishlisted means the user vintage exists and has a wishlisted-at time.
        boolean wishlisted = userVintage != null && userVintage.getWishlisted_at() != null;
        holder.wishButton.setChecked(wishlisted);
        holder.wishButton.setText(wishlisted ? R.string.wish_listed : R.string.wishlist);

        // The previous timer is cancelled first, so a rebind never leaves two timers writing to
        // the same expiry views.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // The end date is used only when the deal and its promo info are both present; otherwise
        // left stays 0 and the expiry block is hidden.
        Date end = price.deal != null && price.deal.promo_page_information != null ? price.deal.promo_page_information.offer_end_date : null;
        // Milliseconds remaining. An end 90000 ms away gives 90000, and an end already past gives
        // a negative value, which is handled like no deal.
        long left = end != null ? end.getTime() - System.currentTimeMillis() : 0;
        holder.expiryContainer.setVisibility(left > 0 ? View.VISIBLE : View.GONE);
        if (left > 0) {
            // The timer receives the time left, the three value views and the three unit views in
            // order, and the container.
            timer = new OfferCountdownTimer(this, left, 1000L, holder.expiryValues[0], holder.expiryValues[1], holder.expiryValues[2],
                    holder.expiryUnits[0], holder.expiryUnits[1], holder.expiryUnits[2], holder.expiryContainer);
            timer.start();
        }

        // The link shows only when a stored cart holds this vintage. The click listener is set
        // only in that case.
        CartBackend cart = findCart(vintageId);
        holder.viewCart.setVisibility(cart != null ? View.VISIBLE : View.GONE);
        if (cart != null) {
            holder.viewCart.setOnClickListener(new ShoppingCartClickListener(this, cart));
        }
    }
}
