/*
 * On click, starts the shopping cart screen for the cart id held in the first element of the given
 * pair.
 */
package app.ui.viewholders;

import android.content.Intent;
import android.util.Pair;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.soltator.android.marketsection.activities.ShoppingCartActivity;

import java.io.Serializable;

public class ShoppingCartClickListener implements View.OnClickListener
{
    public final FragmentActivity activity;
    public final Pair cartIdPair;
    
    public ShoppingCartClickListener(CheckoutMerchantViewHolder holder, FragmentActivity activity, Pair cartIdPair)
    {
        this.activity = activity;
        this.cartIdPair = cartIdPair;
    }
    
    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(this.activity, ShoppingCartActivity.class);
        // first is cast to Serializable for the extra. A value of another type fails with
        // ClassCastException on click, and a null first sends a null id.
        intent.putExtra("ARG_SHOPPING_CART_ID", (Serializable)this.cartIdPair.first);
        this.activity.startActivity(intent);
    }
}
