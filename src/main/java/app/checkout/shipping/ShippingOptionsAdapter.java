/*
 * Reads the stored cart for cartId, sorts its carrier services and shows them with the current
 * carrier checked. A click on another row first shows progress, then sends a cart update that
 * changes only the carrier and marks that row selected straight away. ShippingCartUpdateCallback
 * later confirms the choice through the host or resets it through setSelectedServiceId. The host's
 * ShippingCallbacks supply the Context and the progress and change hooks.
 */
package app.checkout.shipping;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.soltator.requestbodies.PutCartBody;
import com.android.soltator.restmanager.vivinomodels.CarrierService;
import com.android.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.checkout.R;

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

/**
 * Adapter that populates a list of possible shipping options.
 */
public class ShippingOptionsAdapter extends RecyclerView.Adapter {

    /**
     * Sorts by the delivery info's sortOrder, then by tax-inclusive price with a missing price
     * last, then by the earliest promised date with a missing date last. Example: with equal
     * sortOrder, a service at 5 comes before one at 7 whatever their dates. At equal sortOrder and
     * price, a dated service comes before an undated one.
     */
    public static final Comparator<CarrierService> SHIPPING_ORDER = ((service1, service2) -> {
        int result = Integer.compare(NetworkUtils.getDeliveryInfo(service1).sortOrder,
                NetworkUtils.getDeliveryInfo(service2).sortOrder);
        if (result != 0) {
            return result;
        }

        BigDecimal price1 = service1.price_including_tax;
        BigDecimal price2 = service2.price_including_tax;
        if (price1 == null && price2 != null) {
            return 1;
        } else if (price2 == null && price1 != null) {
            return -1;
        } else if (price1 != null && price2 != null) {
            result = price1.compareTo(price2);
            if (result != 0) {
                return result;
            }
        }

        Date date1 = service1.promised_delivery_date_to;
        Date date2 = service2.promised_delivery_date_to;
        if (date1 == null && date2 == null) {
            return 0;
        } else if (date1 == null) {
            return 1;
        } else if (date2 == null) {
            return -1;
        } else {
            return date1.compareTo(date2);
        }
    });

    /**
     * This is the same list object the stored cart holds, not a copy.
     */
    public final List<CarrierService> services;
    public final Context context;
    public final long cartId;
    public final ShippingCallbacks callbacks;
    public final TokenCallback presenter;

    public String selectedServiceId;

    public ShippingOptionsAdapter(ShippingCallbacks callbacks, long cartId, TokenCallback presenter) {
        this.context = callbacks.getContext();
        this.cartId = cartId;
        this.callbacks = callbacks;
        this.presenter = presenter;

        CartBackend cart = CartStore.getCart(cartId);

        selectedServiceId = cart.carrier_service_system_id;

        NetworkUtils.estimateShipping(cartId);

        services = cart.carrier_service_details;

        // The sort happens in place, so it also reorders the carrier list inside the stored cart
        // object.
        Collections.sort(services, SHIPPING_ORDER);
    }

    @Override
    public int getItemCount() {
        return services.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Unlike the legacy adapter, no currency is passed in when a row is bound.
        NetworkUtils.bindShippingOption((ShippingOptionViewHolder) viewHolder, position, services, selectedServiceId,
                context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ShippingOptionViewHolder holder = new ShippingOptionViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_shipping_option, parent, false));

        View.OnClickListener listener = v -> {
            CarrierService service = services.get(holder.getAdapterPosition());
            // A click on the carrier that is already chosen sends no request.
            if (selectedServiceId != null && selectedServiceId.equals(service.carrier_service_system_id)) {
                return;
            }

            callbacks.showProgress();

            CartBackend cart = CartStore.getCart(cartId);
            // Everything except the carrier is copied from the stored cart, and the coupon code is
            // null when no discount is applied.
            PutCartBody body = new PutCartBody(cart.coupon_discount != null ? cart.coupon_discount.code : null,
                    cart.shipping_country, cart.shipping_state, cart.ice_pack, cart.shipping_zip,
                    service.carrier_service_system_id);
            ApiClient.getInstance().getGoRestInterface().updateCart(cartId, body)
                    .enqueue(new ShippingCartUpdateCallback(this));

            // The choice is shown at once. If the update fails, the callback puts back the stored
            // carrier and redraws every row.
            selectedServiceId = service.carrier_service_system_id;

            notifyItemRangeChanged(0, getItemCount());
        };

        holder.itemView.setOnClickListener(listener);
        holder.radioButton.setOnClickListener(listener);
        return holder;
    }

    /**
     * Lets the update callback put back the stored carrier after a failed update.
     */
    public final void setSelectedServiceId(String selectedServiceId) {
        this.selectedServiceId = selectedServiceId;
    }

    /**
     * Supplied by the host screen. getContext is read once in the constructor, showProgress runs
     * before each update request, hideProgress runs when it ends, and onShippingChanged runs after
     * a successful update has been stored.
     */
    public interface ShippingCallbacks {
        void onShippingChanged();

        void showProgress();

        void hideProgress();

        Context getContext();
    }

}
