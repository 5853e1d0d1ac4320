/*
 * A click listener that captures one holder and one merchant when it is created, and on every
 * click opens that merchant's results through CheckoutMerchantViewHolder.openMerchantFor.
 */
package app.ui.viewholders;

import android.view.View;

import com.android.vivino.restmanager.vivinomodels.MerchantBackend;

public class ExploreMerchantClickListener implements View.OnClickListener
{
    public final MerchantBackend merchant;
    public final CheckoutMerchantViewHolder holder;
    
    public ExploreMerchantClickListener(CheckoutMerchantViewHolder holder, MerchantBackend merchant)
    {
        this.holder = holder;
        this.merchant = merchant;
    }
    
    @Override
    public void onClick(View v)
    {
        CheckoutMerchantViewHolder.openMerchantFor(this.holder, merchant);
    }
}
