/*
 * Builds a map from vintage id to checkout prices for one wine, writing the wine's market onto
 * each kept entry object itself. Entries lacking availability or a vintage are skipped, and a
 * repeated vintage id keeps the last entry. A null wine or a null vintage list leaves the map
 * empty.
 */
package app.model.holder;

import com.android.vivino.jsonModels.MerchantCheckoutPricesAndAvailability;
import com.android.soltator.jsonModels.WineIndexCheckoutPricesAndAvailability;

import java.util.HashMap;
import java.util.Map;

public class MerchantPriceMap {
	public final Map<Long, MerchantCheckoutPricesAndAvailability> pricesByVintageId = new HashMap<Long, MerchantCheckoutPricesAndAvailability>();
	public String wineName;
	public Long vintageId;

	public MerchantPriceMap(String wineName, WineIndexCheckoutPricesAndAvailability wine) {
		this.wineName = wineName;
		if (wine != null && wine.vintages != null) {
			for (MerchantCheckoutPricesAndAvailability prices : wine.vintages) {
				if (prices.availability != null && prices.availability.vintage != null) {
					prices.market = wine.market;
					pricesByVintageId.put(prices.availability.vintage.id, prices);
				}
			}
		}
	}
}
