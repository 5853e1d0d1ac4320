/*
 * Lists the producer and importer addresses for the items of a cart, which it takes from CartStore
 * using the cart id extra. Each item whose price has at least one non-empty address gets one
 * inflated row with the winery and wine names. Each of the two address lines in that row is made
 * visible only when its own address is non-empty. Items with no price, or with both addresses
 * empty, are skipped.
 */
package com.soltator.checkout;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.vivino.jsonModels.CheckoutPrice;
import com.android.vivino.restmanager.vivinomodels.CartBackend;
import com.android.vivino.restmanager.vivinomodels.CartItemBackend;
import com.soltator.android.activities.BaseActivity;

import app.account.helpers.CartStore;

public class AddressesActivity extends BaseActivity {

    @Override
    public void onCreate( final Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_addresses );

        // The id falls back to 0 when the extra is absent.
        CartBackend cartBackend = CartStore.getCart( getIntent().getLongExtra( "ARG_SHOPPING_CART_ID", 0 ) );
        final ViewGroup viewGroup = findViewById( R.id.addresses );
        for ( CartItemBackend cartItemBackend : cartBackend.items ) {
            LayoutInflater inflater = LayoutInflater.from( this );
            CheckoutPrice checkoutPrice = cartItemBackend.price;
            if ( checkoutPrice != null ) {
                if ( !TextUtils.isEmpty( checkoutPrice.importer_address ) || !TextUtils.isEmpty( checkoutPrice.producer_address ) ) {
                    // The row is inflated with attachToRoot false so the container's layout params
                    // apply. It is attached explicitly at the end, once both address lines are
                    // set.
                    final View view = inflater.inflate( R.layout.address_item, viewGroup, false );
                    ( (TextView) view.findViewById( R.id.winery_name ) ).setText( cartItemBackend.vintage.wine.winery.getName() );
                    ( (TextView) view.findViewById( R.id.wine_name_and_year ) ).setText( cartItemBackend.vintage.getName() );
                    // The two address blocks are independent: a price with only an importer
                    // address shows just the imported-by line.
                    if ( !TextUtils.isEmpty( cartItemBackend.price.producer_address ) ) {
                        TextView tv = view.findViewById( R.id.produced_by );
                        tv.setVisibility( View.VISIBLE );
                        tv.setText( getString( R.string.produced_by, cartItemBackend.price.producer_address ) );
                    }
                    if ( !TextUtils.isEmpty( cartItemBackend.price.importer_address ) ) {
                        TextView tv = view.findViewById( R.id.imported_by );
                        tv.setVisibility( View.VISIBLE );
                        tv.setText( getString( R.string.imported_by, cartItemBackend.price.importer_address ) );
                    }
                    viewGroup.addView( view );
                }
            }
        }
    }
}
