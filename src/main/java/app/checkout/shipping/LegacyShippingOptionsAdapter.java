/*
 * Shows carrier services as a selectable list and turns a click into a cart update request. The
 * services list is set from outside and must be in place before the list is drawn, since
 * getItemCount reads it. A click updates selectedServiceId at once and redraws every row. It then
 * sends the cart's current coupon, address, ice pack and the new carrier id, and
 * LegacyShippingCartUpdateCallback later either keeps that choice or puts back the stored one. The
 * cart itself is always read from CartStore by cartId.
 */
package app.checkout.shipping;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.soltator.requestbodies.PutCartBody;
import com.android.vivino.restmanager.vivinomodels.CarrierService;
import com.android.vivino.restmanager.vivinomodels.CartBackend;
import com.soltator.checkout.OrderPriceFragment;
import com.soltator.checkout.R;

import app.account.helpers.CartResultListener;
import app.account.helpers.CartStore;
import app.api.ApiClient;
import app.checkout.shipping2.ShippingOptionViewHolder;
import app.checkout.wallet.TokenCallback;
import sdk.NetworkUtils;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class LegacyShippingOptionsAdapter extends RecyclerView.Adapter {

    /**
     * Earliest promised delivery date first, and services with no date after those with one. Ties
     * go to the lower tax-inclusive price, with a missing price last. Example: A due on the 3rd at
     * 10 and B due on the 3rd at 8 give B before A. C with no date comes after both, whatever its
     * price.
     */
    public static final Comparator<CarrierService> DELIVERY_ORDER = (service1, service2) -> {
        Date date1 = service1 != null ? service1.promised_delivery_date_to : null;
        Date date2 = service2 != null ? service2.promised_delivery_date_to : null;
        if (date1 == null && date2 != null) {
            return 1;
        } else if (date2 == null && date1 != null) {
            return -1;
        } else if (date1 != null && date2 != null) {
            int result = date1.compareTo(date2);
            if (result != 0) {
                return result;
            }
        }

        BigDecimal price1 = service1.price_including_tax;
        BigDecimal price2 = service2.price_including_tax;
        if (price1 == null && price2 == null) {
            return 0;
        } else if (price1 == null) {
            return 1;
        } else if (price2 == null) {
            return -1;
        } else {
            return price1.compareTo(price2);
        }
    };

    /**
     * Not filled by this class. It must be assigned before the RecyclerView asks for a count or
     * binds a row.
     */
    public List<CarrierService> services;
    public List<CarrierService> displayedServices = Collections.emptyList();
    public OrderPriceFragment.PaymentCallbacks listener;
    /**
     * Set to true by the update callback once the server accepts a new carrier.
     */
    public AtomicBoolean updated = new AtomicBoolean(false);
    public final Context context;
    public final long cartId;
    public final TokenCallback presenter;
    public CartResultListener progressController;
    /**
     * Holds the row shown as chosen. It changes as soon as a click is made, ahead of the server
     * reply, and the callback puts back the stored value if the update fails.
     */
    public String selectedServiceId;

    public LegacyShippingOptionsAdapter(Context context, long cartId, TokenCallback presenter) {
        this.context = context;
        this.cartId = cartId;
        this.presenter = presenter;

        CartBackend cart = CartStore.getCart(cartId);

        // The first selection is the carrier already saved on the stored cart.
        selectedServiceId = cart.carrier_service_system_id;
    }

    @Override
    public int getItemCount() {
        return services.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The stored cart's currency is read on each bind, so the prices follow the latest stored
        // cart.
        NetworkUtils.bindShippingOption((ShippingOptionViewHolder) viewHolder, position,
                services, selectedServiceId, context, CartStore.getCart(cartId).currency);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ShippingOptionViewHolder holder = new ShippingOptionViewHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_shipping_option, parent, false));

        View.OnClickListener listener = v -> {
            CarrierService service =
                    services.get(holder.getAdapterPosition());
            // A click on the row that is already chosen sends nothing, which avoids a repeat
            // request.
            if (selectedServiceId != null && selectedServiceId.equals(service.carrier_service_system_id)) {
                return;
            }

            progressController.showProgress();

            CartBackend cart = CartStore.getCart(cartId);
            // The body repeats the cart's current coupon code (null when there is no discount),
            // country, state, ice pack and zip, so only the carrier changes.
            PutCartBody body = new PutCartBody(cart.coupon_discount != null ?
                    cart.coupon_discount.code :
                    null, cart.shipping_country, cart.shipping_state,
                    cart.ice_pack, cart.shipping_zip,
                    service.carrier_service_system_id);
            // The request is sent asynchronously. The callback keeps a reference to this adapter
            // so it can reach its selection, presenter and progress controller.
            ApiClient.getInstance().getGoRestInterface().updateCart(cartId, body)
                    .enqueue(new LegacyShippingCartUpdateCallback(this));

            selectedServiceId = service.carrier_service_system_id;

            // Every row is redrawn so the old choice loses its checked state and the new one gains
            // it.
            notifyItemRangeChanged(0, getItemCount());
        };

        holder.itemView.setOnClickListener(listener);
        // The row and its radio button share one listener, so both kinds of tap behave the same
        // way.
        holder.radioButton.setOnClickListener(listener);
        return holder;
    }
}
