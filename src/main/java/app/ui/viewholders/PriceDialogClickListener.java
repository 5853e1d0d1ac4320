/*
 * On click, opens a quantity picker sheet for one checkout price. It passes the vintage id, the
 * merchant id, an analytics page label and the tracking source, all captured when the listener was
 * created.
 */
package app.ui.viewholders;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.android.vivino.jsonModels.CheckoutPrice;
import com.android.vivino.restmanager.vivinomodels.MerchantBackend;

import app.account.helpers.AnalyticsPage;
import app.account.helpers.TrackingSource;
import app.filter2.QuantityPickerSheet;

public class PriceDialogClickListener implements View.OnClickListener
{
    public final CheckoutPrice price;
    public final long vintageId;
    public final MerchantBackend merchant;
    public final AnalyticsPage priceSource;
    public final TrackingSource dialogOptions;
    public final FragmentActivity activity;
    
    public PriceDialogClickListener(CheckoutMerchantViewHolder holder, CheckoutPrice price, long vintageId,
            MerchantBackend merchant, AnalyticsPage priceSource, TrackingSource dialogOptions,
            FragmentActivity activity)
    {
        this.price = price;
        this.vintageId = vintageId;
        this.merchant = merchant;
        this.priceSource = priceSource;
        this.dialogOptions = dialogOptions;
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v)
    {
        // vintageId is passed for both vintage arguments. A null priceSource falls back to the
        // label of AnalyticsPage.UNKNOWN, while dialogOptions is passed as it is. merchant must be
        // non-null.
        QuantityPickerSheet sheet = QuantityPickerSheet.newInstance(price, this.vintageId, this.vintageId,
                this.merchant.getId(), priceSource != null ? priceSource.label : AnalyticsPage.UNKNOWN.label,
                dialogOptions);
        // A new sheet is created on each click and shown through the activity's support fragment
        // manager. The activity must still be able to commit fragment transactions.
        sheet.show(activity.getSupportFragmentManager(), sheet.getTag());
    }
}
