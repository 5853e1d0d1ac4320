/*
 * Shows the merchant's legal links for a cart. The terms and impressum links open their URLs in a
 * browser. The addresses link opens AddressesActivity when any cart item has a producer or
 * importer address. The three views are looked up in onViewCreated, so bindMerchantLinks must be
 * called after the view exists.
 */
package com.soltator.checkout;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.vivino.restmanager.vivinomodels.CartBackend;
import com.android.vivino.restmanager.vivinomodels.CartItemBackend;
import com.soltator.android.CoreApplication;

public class LegalRequirementsFragment extends Fragment {

    public TextView termsView;
    public TextView impressumView;
    public TextView addressesView;

    /**
     * Each link is shown only when its data is present and hidden otherwise, so calling this again
     * with another cart updates all three. A null cart leaves the views untouched.
     */
    public void bindMerchantLinks( CartBackend cart ) {
        if ( cart != null ) {
            if ( cart.merchant != null && !TextUtils.isEmpty( cart.merchant.tos_url ) ) {
                termsView.setVisibility( View.VISIBLE );
                // The URL is read from the cart when the link is tapped, not when it is bound.
                termsView.setOnClickListener( v -> {
                    Intent browserIntent = new Intent( Intent.ACTION_VIEW );
                    browserIntent.setData( Uri.parse( cart.merchant.tos_url ) );
                    startActivity( browserIntent );
                } );
            } else {
                termsView.setVisibility( View.GONE );
            }
            if ( cart.merchant != null && !TextUtils.isEmpty( cart.merchant.impressum_url ) ) {
                impressumView.setVisibility( View.VISIBLE );
                impressumView.setOnClickListener( v -> {
                    Intent browserIntent = new Intent( Intent.ACTION_VIEW );
                    browserIntent.setData( Uri.parse( cart.merchant.impressum_url ) );
                    startActivity( browserIntent );
                } );
            } else {
                impressumView.setVisibility( View.GONE );
            }
            boolean showAddresses = false;
            // Any exception while scanning items is reported, and showAddresses keeps the value it
            // had reached. A failure before any match therefore hides the link.
            try {
                for ( CartItemBackend cartItemBackend : cart.items ) {
                    if ( cartItemBackend.price != null ) {
                        // Matches the condition AddressesActivity uses to decide which items get a
                        // row.
                        if ( !TextUtils.isEmpty( cartItemBackend.price.importer_address ) || !TextUtils.isEmpty( cartItemBackend.price.producer_address ) ) {
                            showAddresses = true;
                        }
                    }
                }
            } catch ( Exception e ) {
                CoreApplication.instance.reportException( e );
            }
            if ( showAddresses ) {
                addressesView.setVisibility( View.VISIBLE );
                addressesView.setOnClickListener( v -> {
                    Intent addressesIntent = new Intent( getActivity(), AddressesActivity.class );
                    // AddressesActivity looks the cart up again in CartStore by this id.
                    addressesIntent.putExtra( "ARG_SHOPPING_CART_ID", cart.id );
                    startActivity( addressesIntent );
                } );
            } else {
                addressesView.setVisibility( View.GONE );
            }
        }
    }

    @Override
    public View onCreateView( final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState ) {
        View parentView = inflater.inflate( R.layout.fragment_legal_requirements, container, false );
        return parentView;
    }

    @Override
    public void onViewCreated( final View view, final Bundle savedInstanceState ) {
        super.onViewCreated( view, savedInstanceState );
        termsView = view.findViewById( R.id.merchant_terms_and_conditions );
        impressumView = view.findViewById( R.id.merchant_impressum );
        addressesView = view.findViewById( R.id.producer_and_importer_addresses );
    }

}
