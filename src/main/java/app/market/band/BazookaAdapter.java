/*
 * Shows one editorial card in a market list. Binding reads a MarketEditorial from the base list
 * adapter, loads its two images with Picasso and fills the message from the headline. The view
 * holder looks up its three views once, so each bind only sets content and visibility.
 */
package app.market.band;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.soltator.restmanager.jsonModels.MarketEditorial;
import com.squareup.picasso.Picasso;
import com.soltator.android.marketsection.R;

import app.explore.results.MarketEditorialAdapter;
import app.market.bands.VintageListAdapter;

public class BazookaAdapter extends VintageListAdapter {

    @Override public String getBandName() {
        return "Bazooka";
    }

    @Override public MarketEditorialAdapter.BandType getBandType() {
        return MarketEditorialAdapter.BandType.BAZOOKA;
    }

    public BazookaAdapter(com.yqritc.recyclerviewmultipleviewtypesadapter.EnumMapBindAdapter viewContext) {
        super(viewContext);
    }

    /**
     * The layout is inflated through the base class helper, and the holder keeps the background,
     * foreground and message views found in it.
     */
    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new BazookaViewHolder(createItemView(R.layout.market_bazooka_intro, parent));
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final BazookaViewHolder bazookaViewHolder = (BazookaViewHolder) holder;

        final MarketEditorial marketEditorial = (MarketEditorial) getItem(position);
        // Both images load asynchronously with no callback, so a failed load leaves the ImageView
        // as it was.
        Picasso.get().load(marketEditorial.card_background_image).into(bazookaViewHolder.background, null);
        Picasso.get().load(marketEditorial.card_foreground_image).into(bazookaViewHolder.foreground, null);
        // The message is hidden when the headline is empty and shown otherwise.
        if (TextUtils.isEmpty(marketEditorial.headline)) {
            bazookaViewHolder.message.setVisibility(View.GONE);
        } else {
            // The headline is parsed as HTML, so markup in it shows as styled text, not as literal
            // tags.
            bazookaViewHolder.message.setText(Html.fromHtml(marketEditorial.headline));
            bazookaViewHolder.message.setVisibility(View.VISIBLE);
        }
        // Tracking runs on every bind and sends the headline even when it was empty and the
        // message was hidden.
        trackBandShown(position, "Message", marketEditorial.headline);
    }

    public class BazookaViewHolder extends RecyclerView.ViewHolder {

        public final ImageView background;

        public final ImageView foreground;

        public final TextView message;

        public BazookaViewHolder(View itemView) {
            super(itemView);
            background = (ImageView) itemView.findViewById(R.id.background);
            foreground = (ImageView) itemView.findViewById(R.id.foreground);
            message = (TextView) itemView.findViewById(R.id.message);
        }
    }
}
