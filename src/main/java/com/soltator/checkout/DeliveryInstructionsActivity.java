/*
 * Lets the user pick a delivery instruction for a cart. onCreate builds the list from the
 * merchant's instruction options for the cart in CartStore and appends a synthetic Other entry. It
 * hands the list to OptionsAdapter together with any option passed in as selected_option. Tapping
 * a row returns that option to the caller as selected_option with RESULT_OK and finishes the
 * activity. The up button finishes without setting a result.
 */
package com.soltator.checkout;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.vivino.restmanager.vivinomodels.CartBackend;
import com.android.vivino.restmanager.vivinomodels.OptionBackend;
import com.soltator.android.activities.BaseActivity;

import app.account.helpers.CartStore;

import java.util.ArrayList;
import java.util.List;

public class DeliveryInstructionsActivity extends BaseActivity {

    public RecyclerView recyclerView;
    public CartBackend cart;

    @Override
    public void onCreate( final Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_delivery_instructions );

        getSupportActionBar().setDisplayHomeAsUpEnabled( true );
        getSupportActionBar().setHomeButtonEnabled( true );

        recyclerView = findViewById( R.id.recycler_view );

        Bundle extras = getIntent().getExtras();
        // Without a cart id there is nothing to list, so the screen closes immediately.
        if ( extras != null && extras.containsKey( "ARG_SHOPPING_CART_ID" ) ) {
            this.cart = CartStore.getCart( extras.getLong( "ARG_SHOPPING_CART_ID", 0 ) );
            OptionBackend initialValue = null;
            if ( extras.containsKey( "selected_option" ) ) {
                initialValue = (OptionBackend) extras.getSerializable( "selected_option" );
            }
            List<OptionBackend> options = new ArrayList<>();
            if ( cart.merchant != null ) {
                if ( cart.merchant.shipping_options != null && cart.merchant.shipping_options.instructions != null && cart.merchant.shipping_options.instructions.options != null ) {
                    options.addAll( cart.merchant.shipping_options.instructions.options );
                }
            }
            OptionBackend option = new OptionBackend();
            // Integer.MAX_VALUE is the Other entry's id, so a previously chosen Other entry passed
            // back in is recognised by that id.
            option.id = Integer.MAX_VALUE;
            option.name = getString( R.string.other );
            options.add( option );
            OptionsAdapter adapter = new OptionsAdapter( this, options, initialValue );
            recyclerView.setAdapter( adapter );
        } else {
            supportFinishAfterTransition();
        }
    }

    @Override
    public boolean onOptionsItemSelected( final MenuItem item ) {
        if ( item.getItemId() == android.R.id.home ) {
            supportFinishAfterTransition();
            return true;
        }
        return super.onOptionsItemSelected( item );
    }

    /**
     * Adapter with one header row at position 0 followed by one row per option, so position p
     * shows options.get(p - 1); three options give four rows. The view type it returns is the
     * layout resource id itself, which onCreateViewHolder inflates directly.
     */
    public static class OptionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public final List<OptionBackend> options;
        public OptionBackend selectedOption;
        public Activity activity;

        public OptionsAdapter( Activity activity, List<OptionBackend> options, OptionBackend selectedOption ) {
            this.activity = activity;
            this.options = options;
            this.selectedOption = selectedOption;
        }

        @Override
        public int getItemCount() {
            // The extra row is the header; a null list still yields the header alone.
            return ( options != null ? options.size() : 0 ) + 1;
        }

        @Override
        public int getItemViewType( int position ) {
            return position == 0 ?
                    R.layout.delivery_instructions_header :
                    R.layout.radio_item;
        }

        @Override
        public void onBindViewHolder( final RecyclerView.ViewHolder pH, final int pI ) {
            if ( R.layout.radio_item == getItemViewType( pI ) ) {
                final OptionBackend option = options.get( pI - 1 );
                OptionViewHolder holder = (OptionViewHolder) pH;
                // Holders are recycled, so the checkmark is hidden first and shown again only for
                // the selected option.
                holder.checkmark.setVisibility( View.GONE );
                holder.title.setText( option.name );
                holder.itemView.setOnClickListener( view -> {
                    // Selecting also finishes the activity with the choice; notifyItemChanged only
                    // redraws the row before it closes.
                    selectedOption = option;
                    notifyItemChanged( pI );
                    Intent data = new Intent();
                    data.putExtra( "selected_option", selectedOption );
                    activity.setResult( Activity.RESULT_OK, data );
                    activity.finish();
                } );
                // Matching by id lets the selection passed in through the intent mark the row of
                // an option built here with the same id.
                if ( selectedOption != null && selectedOption.id == option.id ) {
                    holder.checkmark.setVisibility( View.VISIBLE );
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder( final ViewGroup parent, final int viewType ) {
            View view = LayoutInflater.from( activity ).inflate( viewType, parent, false );
            if ( R.layout.delivery_instructions_header == viewType ) {
                // The header needs no bound data, so an empty anonymous holder is enough.
                return new RecyclerView.ViewHolder( view ) {
                };
            } else {
                return new OptionViewHolder( view );
            }
        }

        public class OptionViewHolder extends RecyclerView.ViewHolder {

            public TextView title;
            public TextView details;
            public ImageView checkmark;

            public OptionViewHolder( final View pItemView ) {
                super( pItemView );
                checkmark = itemView.findViewById( R.id.checkmark );
                title = itemView.findViewById( R.id.title );
                details = itemView.findViewById( R.id.details );
                // The details line is hidden on every option row.
                details.setVisibility( View.GONE );
            }
        }
    }
}
