/*
 * Supplies a one-view band holding the browse-more-from-this-merchant control. load reports
 * success at once without fetching anything, and binding attaches a MerchantClickListener that
 * reads this binder's activity and cart when the view is clicked.
 */
package j.v.b.f.cart.upselling;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.vivino.restmanager.vivinomodels.CartBackend;
import com.soltator.android.marketsection.R;

import app.cart.fragments.LoadListener;
import app.market.bands.MarketBandAdapter;
import ui.sections.BaseContext;

public class BrowseMoreMerchantBinder extends MarketBandAdapter {
    public final FragmentActivity fragmentActivity;
    /**
     * MerchantClickListener reads the merchant id from this field at click time, so reassigning it
     * changes where the click leads.
     */
    public CartBackend cartBackend;

    public static class BrowseMoreViewHolder extends RecyclerView.ViewHolder {
        public final View browseMoreView;

        public BrowseMoreViewHolder(View view) {
            super(view);
            this.browseMoreView = view.findViewById(R.id.browse_more_from_this_merchant);
        }
    }

    public BrowseMoreMerchantBinder(BaseContext baseContext, FragmentActivity fragmentActivity, CartBackend cartBackend) {
        super(baseContext);
        this.fragmentActivity = fragmentActivity;
        this.cartBackend = cartBackend;
    }

    @Override
    public void load(LoadListener loadListener) {
        this.canceled = false;
        this.callback = loadListener;
        // There is no data to fetch, so success is reported right after the listener is stored.
        notifySuccess();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        return new BrowseMoreViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.browse_more_from_this_merchant_binder, viewGroup, false));
    }

    /**
     * A new listener is attached on each bind. It holds this binder rather than a snapshot of its
     * cart.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((BrowseMoreViewHolder) holder).browseMoreView.setOnClickListener(new MerchantClickListener(this));
    }
}
