/*
 * Supplies section breaks and section titles for the carrier option list dialog, reading the
 * services held in the shipping activity's adapter. Entries are grouped by service type, so
 * services of one type should sit next to each other in the list.
 */
package app.checkout2;

import com.android.vivino.restmanager.vivinomodels.CarrierService;
import com.soltator.checkout.ShippingOptionsActivity;

import app.core.widget.OptionListDialog;

import sdk.utils.NetworkUtils;

import java.util.List;

public class CarrierOptionsCallback implements OptionListDialog.OptionListener {
    public final ShippingOptionsActivity activity;

    public CarrierOptionsCallback(ShippingOptionsActivity activity) {
        this.activity = activity;
    }

    // A new section starts where the service type differs from the previous entry
    @Override
    public boolean isSectionStart(int option) {
        // An option of -1 never starts a section and gets an empty title; the first entry always
        // starts one.
        if (option == -1) {
            return false;
        }
        if (option == 0) {
            return true;
        }
        List<CarrierService> carrierServices = activity.adapter.services;
        CarrierService ourObject = carrierServices.get(option);
        CarrierService prevObject = carrierServices.get(option-1);
        return !ourObject.service_type.equals(prevObject.service_type);
    }

    @Override
    public CharSequence getSectionTitle(int option) {
        if (option == -1) {
            return "";
        }
        // The title is the formatted text of the service at this position.
        CarrierService result = activity.adapter.services.get(option);
        return NetworkUtils.formatCarrierService(result).text;
    }
}
