/*
 * Stateless type whose constructor takes a price availability response.
 */
package app.model.holder;

import com.android.soltator.restmanager.jsonModels.PriceAvailabilityResponse;

public class PriceResponseHolder {
    public PriceResponseHolder(PriceAvailabilityResponse response) {

    }
}
