/*
 * Holds the radio button and the carrier name, delivery and price text views of one shipping
 * option row, found once when the holder is created so that binding code can reuse them.
 */
package app.checkout.shipping2;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.checkout.R;

public class ShippingOptionViewHolder extends RecyclerView.ViewHolder {

    public final RadioButton radioButton;
    public final TextView carrierName;
    public final TextView carrierDelivery;
    public final TextView price;

    /**
     * Each id must exist in the item layout, or its field is left null.
     */
    public ShippingOptionViewHolder(View itemView) {
        super(itemView);
        radioButton = itemView.findViewById(R.id.shipping_option_radio_button);
        carrierName = itemView.findViewById(R.id.shipping_option_carrier_name);
        carrierDelivery = itemView.findViewById(R.id.shipping_option_carrier_delivery);
        price = itemView.findViewById(R.id.shipping_option_price);
    }
}
