/*
 * Supplies one cart band with two optional lines of text taken from the CartBackend it holds: the
 * cart's shipping message and a line offering more wines from the cart's merchant. Each bind hides
 * and clears both views before showing whichever the cart supports. load reports success without
 * fetching anything, and refresh reruns the binding after the public cart field has been changed.
 */
package j.v.b.f.cart.upselling;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.vivino.restmanager.vivinomodels.CartBackend;
import com.soltator.android.marketsection.R;

import ui.sections.BaseContext;
import app.cart.fragments.LoadListener;
import app.market.bands.MarketBandAdapter;

public class ShippingMessageBand extends MarketBandAdapter
{
    public CartBackend cart;

    public ShippingMessageBand(BaseContext baseContext, FragmentActivity activity, CartBackend cart)
    {
        super(baseContext);
        this.activity = activity;
        this.cart = cart;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent)
    {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.shipping_message_binder,parent,false);
        return new ShippingMessageHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
    {
        ShippingMessageHolder holder = (ShippingMessageHolder) viewHolder;
        // Both views start hidden and empty because a reused holder may still show text from an
        // earlier cart.
        holder.shippingMessage.setVisibility(View.GONE);
        holder.shippingMessage.setText(null);
        // TextUtils.isEmpty is true for both null and zero-length text, so either keeps the
        // shipping line hidden, as does an invalid cart.
        if (cart.valid && !TextUtils.isEmpty(cart.shipping_message))
        {
            holder.shippingMessage.setText(cart.shipping_message);
            holder.shippingMessage.setVisibility(View.VISIBLE);
        }

        holder.merchantMessage.setVisibility(View.GONE);
        holder.merchantMessage.setText(null);

        // The merchant line needs a merchant with a non-empty name, which is inserted into the
        // more_wines_from_merchant string.
        if(cart.merchant != null && !TextUtils.isEmpty(cart.merchant.getName()))
        {
            holder.merchantMessage.setText(activity.getString(R.string.more_wines_from_merchant, cart.merchant.getName()));
            holder.merchantMessage.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void load(LoadListener listener)
    {
        canceled = false;
        this.callback = listener;

        // No data to fetch; the band is ready as soon as the listener is stored.
        notifySuccess();
    }

    /** Shows the band again for the cart now held. */
    public void refresh() {
        // Assign cart first, then call this so the new values are bound.
        adapter.notifyDataSetChanged();
    }

    public static class ShippingMessageHolder extends RecyclerView.ViewHolder
    {
        public final TextView shippingMessage;
        public final TextView merchantMessage;

        public ShippingMessageHolder(View itemView)
        {
            super(itemView);

            this.shippingMessage = (TextView) itemView.findViewById(R.id.shipping_message);
            this.merchantMessage = (TextView) itemView.findViewById(R.id.more_wines_from_merchant);
        }
    }
}
