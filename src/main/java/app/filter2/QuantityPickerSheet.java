/*
 * Arguments travel in the fragment Bundle so the sheet can be rebuilt. newInstance writes them,
 * and onCreateView reads back the price and, when a "quantity" key is present, the JSON cart and
 * item that switch the sheet to editing an existing item. A missing price keeps the button
 * disabled until an async lookup finds the cheapest checkout price. Plus and minus go through
 * setQuantity, which clamps to the merchant's stock and to MAX_QUANTITY. Add either hands an
 * edited item to ModelConverter and closes at once, or calls the static addToCart, which posts the
 * request and closes only on success.
 */
package app.filter2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.android.soltator.databasemanager.vivinomodels.Vintage;
import com.android.soltator.requestbodies.PostCartBody;
import com.android.vivino.jsonModels.CheckoutPrice;
import com.android.vivino.restmanager.vivinomodels.CartBackend;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;

import app.account.helpers.AnalyticsPage;
import app.account.helpers.CartStore;
import app.account.helpers.CheckoutPriceMapper;
import app.account.helpers.PriceFormatter;
import app.account.helpers.TrackingSource;
import app.account.helpers.VintageUtils;
import app.api.ApiClient;
import app.core.main.events.checkout.CheckoutItemEvent;
import app.db.WineDatabaseHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import soltator.web.app.R;

/**
 * Bottom sheet that picks how many bottles of a price go into the cart, then adds them (or, for a cart item, sets its count).
 */
public class QuantityPickerSheet extends BottomSheetDialogFragment {
    /**
     * This caps the count, and is also the cap when the price gives no positive bottle stock.
     */
    public static final int MAX_QUANTITY = 99;

    /** Told about the cart the add went into. */
    public interface QuantityPickerListener {
        void onCartChanged(CartBackend cart);
    }

    /** What an add-to-cart sends; kept when the add waits for a zip code ({@code accessToken}). */
    public static class AddToCartArgs implements Serializable {
        public CheckoutPrice price;
        public long vintageId;
        public Long merchantId;
        public int quantity;
        public String source;
        /**
         * buildArgs never sets this, so an add started from this sheet sends null.
         */
        public String accessToken;
    }

    public QuantityPickerListener listener;
    public String cartMessage;
    public CheckoutPrice price;
    /**
     * The count starts at one, the lowest value setQuantity allows.
     */
    public int quantity = 1;
    public TextView quantityView;
    public View progressContainer;
    /** Set for a cart item's quantity: the chosen count replaces the item's. */
    public CartBackend cart;
    /**
     * When this is non-null, the add button updates this item instead of posting a new one.
     */
    public com.android.vivino.restmanager.vivinomodels.CartItemBackend cartItem;

    public static QuantityPickerSheet newInstance(CheckoutPrice price, long vintageId, long requestedVintageId, Long merchantId, String source, TrackingSource trackingSource) {
        QuantityPickerSheet sheet = new QuantityPickerSheet();
        Bundle args = new Bundle();
        args.putSerializable("price", price);
        args.putLong("vintage_id", vintageId);
        args.putLong("requested_vintage_id", requestedVintageId);
        // The key is left out when the value is null, so buildArgs can read back null instead of
        // 0.
        if (merchantId != null) {
            args.putLong("merchant_id", merchantId);
        }
        args.putString("source", source);
        args.putSerializable("FROM_SCREEN", trackingSource);
        sheet.setArguments(args);
        return sheet;
    }

    public static QuantityPickerSheet newInstance(CheckoutPrice price, long vintageId, long requestedVintageId, Long merchantId, String source) {
        return newInstance(price, vintageId, requestedVintageId, merchantId, source, null);
    }

    public static QuantityPickerSheet newInstance(CheckoutPrice price, long vintageId, long requestedVintageId, Long merchantId, AnalyticsPage source) {
        // A null page is sent as AnalyticsPage.UNKNOWN's label, so this path never passes a null
        // source.
        return newInstance(price, vintageId, requestedVintageId, merchantId, source != null ? source.label : AnalyticsPage.UNKNOWN.label, null);
    }

    /** A cart item's quantity: the sheet starts at the bottles already chosen. */
    public static QuantityPickerSheet newInstance(CartBackend cart, com.android.vivino.restmanager.vivinomodels.CartItemBackend item, CheckoutPrice price, long vintageId, long requestedVintageId, Long merchantId, int quantity, String source, TrackingSource trackingSource) {
        QuantityPickerSheet sheet = newInstance(price, vintageId, requestedVintageId, merchantId, source, trackingSource);
        // The values are set on the instance for immediate use and also in the Bundle, because
        // only the Bundle copy survives a recreated fragment.
        sheet.quantity = quantity;
        sheet.cart = cart;
        sheet.cartItem = item;
        sheet.getArguments().putInt("quantity", quantity);
        // Cart and item are stored as JSON text so onCreateView can restore them through Gson.
        sheet.getArguments().putString("cart", new Gson().toJson(cart));
        sheet.getArguments().putString("cart_item", new Gson().toJson(item));
        return sheet;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.quantity_picker_sheet, container, false);
        price = (CheckoutPrice) getArguments().getSerializable("price");
        // The "quantity" key marks a sheet built for a cart item, and only then are cart and item
        // restored.
        if (getArguments().containsKey("quantity")) {
            quantity = getArguments().getInt("quantity");
            cart = new Gson().fromJson(getArguments().getString("cart"), CartBackend.class);
            cartItem = new Gson().fromJson(getArguments().getString("cart_item"), com.android.vivino.restmanager.vivinomodels.CartItemBackend.class);
        }
        // A vintage missing from the local database leaves the name empty.
        Vintage vintage = WineDatabaseHelper.getVintageDao().load(getArguments().getLong("vintage_id"));
        ((TextView) view.findViewById(R.id.wine_name)).setText(vintage != null ? VintageUtils.getVintageDisplayName(vintage) : "");
        quantityView = view.findViewById(R.id.quantity);
        progressContainer = view.findViewById(R.id.progress_container);
        // setQuantity absorbs steps below one or above the cap, so these clicks need no bounds
        // checks.
        view.findViewById(R.id.minus).setOnClickListener(v -> setQuantity(quantity - 1));
        view.findViewById(R.id.plus).setOnClickListener(v -> setQuantity(quantity + 1));
        View add = view.findViewById(R.id.add_to_cart);
        add.setOnClickListener(v -> {
            if (cartItem != null) {
                // PUT carts/{id}/items/{id}; the listener gets the cart back.
                app.util.ModelConverter.addCartItem(getActivity(), listener, cart.id, cartItem, price, quantity);
                // The sheet closes right away without waiting for the update to finish.
                dismissAllowingStateLoss();
            } else {
                addToCart(this, progressContainer, buildArgs());
            }
        });
        // This must run after quantityView is found, because showPrice calls setQuantity, which
        // writes to that view.
        showPrice(view);
        if (price == null) {
            // Handed no price (a feed row, a profile band): the vintage's cheapest shop price,
            // from its checkout prices.
            CheckoutPriceMapper.fetchCheckoutPricesAsync(getArguments().getLong("vintage_id"), response -> {
                // A null response or a missing merchant list leaves the price as it was, so the
                // button stays disabled.
                if (response != null && response.merchants_with_prices != null) {
                    CheckoutPrice cheapest = CheckoutPriceMapper.cheapestCheckoutPrice(response);
                    // No merchant selling through the app: the placeholder of the highest amount.
                    price = cheapest.amount < Integer.MAX_VALUE ? cheapest : null;
                }
                // This redraws with the new price, which also re-clamps the count to that price's
                // stock.
                showPrice(view);
            });
        }
        return view;
    }

    /** The price, the count and Add to cart, which needs a price. */
    public void showPrice(View view) {
        if (price != null) {
            PriceFormatter.setCheckoutPriceText(view.findViewById(R.id.symbol_left), view.findViewById(R.id.price), view.findViewById(R.id.symbol_right), price);
        }
        // The button is disabled without a price, because addToCart reads args.price.id.
        view.findViewById(R.id.add_to_cart).setEnabled(price != null);
        setQuantity(quantity);
    }

    /** Keeps the count between one and the bottles the merchant has (or the maximum). */
    public void setQuantity(int count) {
        // For example, a stock of 6 caps the count at 6, a stock of 250 caps it at 99, and a null
        // or 0 stock caps it at 99.
        int max = price != null && price.inventory_bottles_count != null && price.inventory_bottles_count > 0 ? Math.min(price.inventory_bottles_count, MAX_QUANTITY) : MAX_QUANTITY;
        // The count is then floored at one: a request of 0 gives 1, and a request of 7 with a
        // stock of 6 gives 6.
        quantity = Math.max(1, Math.min(count, max));
        quantityView.setText(String.valueOf(quantity));
    }

    public AddToCartArgs buildArgs() {
        AddToCartArgs args = new AddToCartArgs();
        args.price = price;
        args.vintageId = getArguments().getLong("vintage_id");
        // getLong returns 0 for a missing key, so containsKey is what keeps a missing merchant as
        // null.
        args.merchantId = getArguments().containsKey("merchant_id") ? getArguments().getLong("merchant_id") : null;
        args.quantity = quantity;
        args.source = getArguments().getString("source");
        return args;
    }

    /**
     * Posts the price and quantity to the user's carts. The returned cart is stored, a
     * CheckoutItemEvent is posted and the dialog closes; a failure keeps it open with a message.
     */
    public static void addToCart(final Fragment fragment, final View progressContainer, final AddToCartArgs args) {
        // The progress view is shown before the request, and both callbacks hide it again.
        progressContainer.setVisibility(View.VISIBLE);
        ApiClient api = ApiClient.getInstance();
        // Country and state are null when never saved and are sent as they are.
        String country = api.getPreferences().getString("pref_key_country", null);
        String state = api.getPreferences().getString("pref_key_state", null);
        api.getGoRestInterface().addItemToCart(new PostCartBody(args.price.id, args.quantity), country, state, args.accessToken, args.source)
                .enqueue(new Callback<CartBackend>() {
                    @Override
                    public void onResponse(Call<CartBackend> call, Response<CartBackend> response) {
                        progressContainer.setVisibility(View.GONE);
                        CartBackend cart = response.body();
                        if (!response.isSuccessful() || cart == null) {
                            // An error status or an empty body takes the same path as a network
                            // failure, with the HTTP code in the exception.
                            onFailure(call, new IllegalStateException("HTTP " + response.code()));
                            return;
                        }
                        // The cart is saved before the listener and the event run, so both see the
                        // stored cart.
                        CartStore.saveCart(cart);
                        // Only this sheet has a listener; other fragments calling this method skip
                        // this step.
                        if (fragment instanceof QuantityPickerSheet && ((QuantityPickerSheet) fragment).listener != null) {
                            ((QuantityPickerSheet) fragment).listener.onCartChanged(cart);
                        }
                        Vintage vintage = WineDatabaseHelper.getVintageDao().load(args.vintageId);
                        // The vintage can be null when it is not in the local database; the event
                        // is posted regardless.
                        EventBus.getDefault().post(new CheckoutItemEvent(vintage, cart.merchant, args.price, args.quantity, cart.id, args.source));
                        // A fragment that has already been removed is not dismissed again.
                        if (fragment instanceof DialogFragment && fragment.isAdded()) {
                            ((DialogFragment) fragment).dismissAllowingStateLoss();
                        }
                    }

                    @Override
                    public void onFailure(Call<CartBackend> call, Throwable t) {
                        progressContainer.setVisibility(View.GONE);
                        // A fragment that has detached has no context, so the failure is dropped
                        // without a message.
                        if (fragment.getContext() != null) {
                            Toast.makeText(fragment.getContext(), R.string.add_to_cart_failed, Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }
}
