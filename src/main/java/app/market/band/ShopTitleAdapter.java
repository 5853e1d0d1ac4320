/*
 * Header band for the shop section showing today's date. The date is formatted once when each view
 * holder is created, not on bind. handleError needs no loading and immediately hands the callback
 * a placeholder object, so the band's load succeeds without data.
 */
package app.market.band;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.soltator.views.WhitneyTextView;
import com.soltator.android.marketsection.R;

import app.cart.fragments.LoadCallback;
import app.explore.results.MarketEditorialAdapter;
import app.market.bands.VintageListAdapter;

import sdk.util.NetworkUtils;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ShopTitleAdapter extends VintageListAdapter {

    public DateFormat dateFormat;

    public ShopTitleAdapter(com.yqritc.recyclerviewmultipleviewtypesadapter.EnumMapBindAdapter context) {
        super(context);
        // The pattern gives the full weekday name, abbreviated month and day of month, localized
        // with the device's default locale.
        dateFormat = new SimpleDateFormat("EEEE, MMM d", Locale.getDefault());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        ShopTitleViewHolder holder = new ShopTitleViewHolder(createItemView(R.layout.shop_title, parent));
        holder.dateText.setText(dateFormat.format(new Date()));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ShopTitleViewHolder viewHolder = (ShopTitleViewHolder) holder;
        // Only the item at adapter position 0 gets a 24 dp top padding. Other positions are set to
        // 0 explicitly because holders are recycled between positions.
        int paddingTop = viewHolder.getAdapterPosition() == 0 ? NetworkUtils.dpToPx(viewHolder.itemView.getContext(), 24.0F) : 0;
        viewHolder.itemView.setPadding(0, paddingTop, 0, 0);
    }

    @Override
    public MarketEditorialAdapter.BandType getBandType() {
        return MarketEditorialAdapter.BandType.SHOP_TITLE;
    }

    @Override
    public String getBandName() {
        return null;
    }

    /**
     * Completes at once with a new Object, since this band has no data to load.
     */
    @Override
    public synchronized void handleError(LoadCallback callback) throws IOException {
        callback.execute(new Object());
    }

    public class ShopTitleViewHolder extends RecyclerView.ViewHolder {
        public final WhitneyTextView dateText;

        public ShopTitleViewHolder(View itemView) {
            super(itemView);
            dateText = (WhitneyTextView) itemView.findViewById(R.id.title_date);
        }
    }
}
