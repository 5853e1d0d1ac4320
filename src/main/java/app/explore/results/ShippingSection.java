/*
 * Shows one row in an order's section list with the formatted shipping address. The billing
 * address is shown as well, but only when it differs from the shipping address. Differences are
 * found by comparing name, street, street2, state, city and zip with null-aware string equality.
 * If all six fields match, the payment information block stays hidden. The card information
 * container is hidden on every bind.
 */
package app.explore.results;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.vivino.databasemanager.othermodels.Address;
import com.android.vivino.jsonModels.Billing;
import com.android.soltator.jsonModels.Shipping;
import com.android.vivino.views.TextUtils;
import com.android.soltator.views.WhitneyTextView;
import com.soltator.android.marketsection.R;

import ui.sections.Section;

public class ShippingSection extends Section {
    public final Shipping shipping;
    public final Billing billing;

    /**
     * Binding reads shipping.address and billing.address without null checks, so callers must pass
     * both objects with their addresses set.
     */
    public ShippingSection(@NonNull OrderHistorySection adapter,
                           @NonNull Shipping shipping,
                           @NonNull Billing billing) {
        super(adapter);
        this.shipping = shipping;
        this.billing = billing;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ShippingViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.order_history_shipping_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ShippingViewHolder viewHolder = (ShippingViewHolder) holder;
        viewHolder.cardInformationContainer.setVisibility(View.GONE);
        viewHolder.nameAndAddress.setText(TextUtils.getFormattedAddress(this.shipping.address));
        Address shippingAddress = this.shipping.address;
        Address billingAddress = this.billing.address;
        // Two null fields count as equal, so a field missing on both sides still matches. Example:
        // the same street and city with different zips shows the billing block. Only these six
        // fields are compared.
        if (!(android.text.TextUtils.equals(shippingAddress.name, billingAddress.name)
                && android.text.TextUtils.equals(shippingAddress.street, billingAddress.street)
                && android.text.TextUtils.equals(shippingAddress.street2, billingAddress.street2)
                && android.text.TextUtils.equals(shippingAddress.state, billingAddress.state)
                && android.text.TextUtils.equals(shippingAddress.city, billingAddress.city)
                && android.text.TextUtils.equals(shippingAddress.zip, billingAddress.zip))) {
            // Both containers are switched together on every bind, so a reused holder never keeps
            // another order's billing block.
            viewHolder.getPaymentInformationContainer().setVisibility(View.VISIBLE);
            viewHolder.getPaymentAddressContainer().setVisibility(View.VISIBLE);
            viewHolder.paymentAddress.setText(TextUtils.getFormattedAddress(this.billing.address));
        } else {
            viewHolder.getPaymentInformationContainer().setVisibility(View.GONE);
            viewHolder.getPaymentAddressContainer().setVisibility(View.GONE);
        }
    }

    /**
     * Holder for order_history_shipping_item. Its two getters return the payment containers as
     * they are.
     */
    public class ShippingViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout paymentInformationContainer;
        public LinearLayout cardInformationContainer;
        public LinearLayout paymentAddressContainer;
        public WhitneyTextView nameAndAddress;
        public WhitneyTextView paymentAddress;

        public ShippingViewHolder(@NonNull View itemView) {
            super(itemView);
            cardInformationContainer = itemView.findViewById(R.id.card_information_container);
            paymentInformationContainer = itemView.findViewById(R.id.payment_information_container);
            paymentAddressContainer = itemView.findViewById(R.id.container_payment_address);
            nameAndAddress = itemView.findViewById(R.id.nameAndAddress);
            paymentAddress = itemView.findViewById(R.id.payment_address);
        }

        LinearLayout getPaymentInformationContainer() {
            return paymentInformationContainer;
        }

        LinearLayout getPaymentAddressContainer() {
            return paymentAddressContainer;
        }
    }
}
