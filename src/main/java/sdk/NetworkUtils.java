package sdk;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.View;

import com.android.vivino.restmanager.vivinomodels.CarrierService;

import java.util.List;

import app.checkout.shipping2.ShippingOptionViewHolder;

/**
 * Binds one carrier service row of the checkout's shipping options.
 */
public class NetworkUtils {

    public static void bindShippingOption(ShippingOptionViewHolder holder, int position, List<CarrierService> services, String selectedServiceId, Context context) {
        CarrierService service = services.get(position);
        holder.carrierName.setText(service.carrier_display_name);
        if (service.promised_delivery_date_to != null) {
            holder.carrierDelivery.setVisibility(View.VISIBLE);
            holder.carrierDelivery.setText(DateFormat.getMediumDateFormat(context).format(service.promised_delivery_date_to));
        } else {
            holder.carrierDelivery.setVisibility(View.GONE);
        }
        holder.price.setText(service.price_including_tax != null ? service.price_including_tax.toPlainString() : "");
        holder.radioButton.setChecked(service.carrier_service_system_id != null && service.carrier_service_system_id.equals(selectedServiceId));
    }
}
