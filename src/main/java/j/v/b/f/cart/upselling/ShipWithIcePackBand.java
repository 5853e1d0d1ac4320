/*
 * Supplies a single cart band with an ice pack switch and its cost, built from the CartBackend the
 * band holds. onBindViewHolder reads the cart's ice pack support and amount, sets the switch to
 * cart.ice_pack and forwards user toggles to the IcePackListener. setCart swaps in a new cart and
 * asks the inherited adapter to rebind, and load fetches nothing and reports success at once.
 */
package j.v.b.f.cart.upselling;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.vivino.MainApplication;
import com.android.vivino.restmanager.vivinomodels.CartBackend;
import com.android.vivino.restmanager.vivinomodels.IcePacksBackend;
import com.android.vivino.views.TextUtils;
import com.soltator.android.marketsection.R;

import ui.sections.BaseContext;
import app.account.helpers.IcePackListener;
import app.account.helpers.WineCartViewHolder;
import app.helpers.CommonHelpers;
import app.cart.fragments.LoadListener;
import app.market.bands.MarketBandAdapter;

public class ShipWithIcePackBand extends MarketBandAdapter
{
    /**
     * Read on every bind; replace it through setCart so the row is redrawn.
     */
    public CartBackend cart;
    public IcePackListener iceListener;

    public ShipWithIcePackBand(BaseContext baseContext, CartBackend cart, IcePackListener iceListener)
    {
        super(baseContext);
        this.cart = cart;
        this.iceListener = iceListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent)
    {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.ship_with_ice_pack,parent,false);
        return new IcePackHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
    {
        IcePackHolder holder = (IcePackHolder) viewHolder;

        // Cleared first because holders are reused; the text stays empty when support is neither
        // FREE nor PAID, or when a PAID amount is null or not above zero.
        holder.amount.setText("");
        if (IcePacksBackend.Support.FREE.equals(cart.getIcePackSupportValue()))
        {
            holder.amount.setText(R.string.free);
        }
        else if (IcePacksBackend.Support.PAID.equals(cart.getIcePackSupportValue()))
        {
            if (cart.ice_pack_option_amount != null && cart.ice_pack_option_amount.doubleValue() > 0)
            {
                // For a PAID amount of 2.5 the text becomes "+ " followed by 2.5 formatted in the
                // cart's currency and MainApplication.defaultLocale.
                holder.amount.setText(CommonHelpers.newBuilderWith("+ ").append(TextUtils.avgPriceFormatterWithZeroes(cart.ice_pack_option_amount.doubleValue(), cart.currency, MainApplication.defaultLocale)).toString());
            }
        }
        // Detaching the listener before setChecked keeps the programmatic state change from
        // reaching iceListener as if the user had toggled it.
        holder.iceSwitch.setOnCheckedChangeListener(null);
        holder.iceSwitch.setChecked(cart.ice_pack);
        // The lambda passes on the switch's new checked state.
        holder.iceSwitch.setOnCheckedChangeListener((compoundButton, b) -> iceListener.onIcePackChanged(b));

    }

    public void setCart(CartBackend cart)
    {
        this.cart = cart;

        // Rebinding goes through the inherited adapter, which must already be set when setCart is
        // called.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void load(LoadListener listener)
    {
        canceled = false;
        this.callback = listener;

        // The band's data comes from the cart passed in, so success is reported right after the
        // listener is stored.
        notifySuccess();
    }

    public static class IcePackHolder extends WineCartViewHolder
    {
        public final TextView amount;
        public final SwitchCompat iceSwitch;


        public IcePackHolder(View itemView)
        {
            super(itemView);

            this.amount = (TextView) itemView.findViewById(R.id.ice_pack_amount);
            this.iceSwitch = (SwitchCompat) itemView.findViewById(R.id.ice_pack_switch_compat);
        }
    }
}
