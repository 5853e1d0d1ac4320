/*
 * Shows a list of vintages as comparison rows. The hosting activity must implement
 * CheckoutPriceHost, because each bind reads the user id and merchant prices from it. These are
 * passed with the vintage and holder to j_2.bindComparisonRow.
 */
package app.account.helpers;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.soltator.databasemanager.vivinomodels.Vintage;

import app.helpers.CommonHelpers;

import g.b0.j_2;

import java.util.List;

import soltator.web.app.R;

public class VintageComparisonAdapter extends RecyclerView.Adapter {

    public final List<Vintage> vintages;

    public VintageComparisonAdapter(List<Vintage> vintages) {
        this.vintages = vintages;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return vintages == null ? 0 : vintages.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        VintageComparisonViewHolder psh = (VintageComparisonViewHolder) holder;

        // Throws ClassCastException if the item view's context is not a CheckoutPriceHost.
        long userId = ((CheckoutPriceHost) psh.itemView.getContext()).getCurrentUserId();

        j_2.bindComparisonRow(userId, vintages.get(position), psh, ((CheckoutPriceHost) psh.itemView.getContext()).getMerchantPrices());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching, because RecyclerView adds the row itself.
        return new VintageComparisonViewHolder(CommonHelpers.inflateView(parent, R.layout.vintage_comparison_item_view, parent, false));
    }

}
