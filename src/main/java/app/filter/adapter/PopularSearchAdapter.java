/*
 * Binds PopularSearch items into cards that show an icon, a name, an optional minimum-rating line
 * and an optional price range. Each card gets a PopularSearchClickListener. The
 * PopularSearchSource and badgeCount given to the constructor play no part in drawing. The click
 * listener reads them to choose which analytics event to send before it opens the search.
 */
package app.filter.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.modules.explorer.filter.data.PopularSearch;
import app.garvodex.filter.PriceFilterView;

import com.android.vivino.MainApplication;
import com.soltator.android.garvodex.R;

import shared.format.ModelConverter;

import java.util.List;

public class PopularSearchAdapter extends RecyclerView.Adapter {
    public List<PopularSearch> items;
    /**
     * Holds where the list is shown, not a callback object; PopularSearchClickListener switches on
     * it.
     */
    public PopularSearchSource callbacks;
    /**
     * Read only by the click listener, which reports it as the band's position for the MARKET
     * source.
     */
    public Integer badgeCount;


    /**
     * When false, the rating line is left INVISIBLE, so it still takes up its space in the card.
     */
    public boolean showRatings = true;

    public PopularSearchAdapter(List<PopularSearch> items, PopularSearchSource source, Integer badgeCount) {
        this.items = items;
        this.callbacks = source;
        this.badgeCount = badgeCount;
    }

    /**
     * Takes effect on the next bind; this method does not notify the RecyclerView itself.
     */
    public void setShowRatings(boolean showRatings) {
        this.showRatings = showRatings;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no cards instead of failing.
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PopularSearchHolder gridHolder = (PopularSearchHolder) holder;

        PopularSearch data = items.get(position);

        gridHolder.image.setImageResource(data.iconRes);
        gridHolder.name.setText(data.getName());

        String averageRating;

        Float av_rating = data.search.getAverage_rating();
        // A search without a rating shows empty text; otherwise the value is formatted into the
        // average_rating_above string resource.
        if (av_rating != null) {
            averageRating = gridHolder.itemView.getContext().getString(R.string.average_rating_above, data.search.getAverage_rating());
        } else {
            averageRating = "";
        }
        // Reset on every bind because holders are recycled; INVISIBLE rather than GONE keeps card
        // height the same either way.
        gridHolder.averageRating.setVisibility(View.INVISIBLE);

        if (showRatings) {
            gridHolder.averageRating.setVisibility(View.VISIBLE);
            gridHolder.averageRating.setText(averageRating);
        }

        String price = "";
        java.util.Currency currency = data.search.getCurrency();
        Float min = data.search.getPrice_range_minimum();
        Float max = data.search.getPrice_range_maximum();
        // The range is shown only when currency, minimum and maximum are all present; otherwise
        // the empty string clears any range left by a recycled card. With a minimum of 10 and a
        // maximum of 20, each bound is formatted in the default locale and the two are joined by "
        // - ".
        if (currency != null && min != null && max != null)
            price = PriceFilterView.formatPrice(min,
                    currency, MainApplication.defaultLocale, ModelConverter.getPriceFormat()) +
                    " - " + PriceFilterView.formatPrice(max,
                    currency, MainApplication.defaultLocale, ModelConverter.getPriceFormat());
        gridHolder.price.setText(price);


        // A new listener per bind captures this card's search.
        holder.itemView.setOnClickListener(new PopularSearchClickListener(this, data, gridHolder));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PopularSearchHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.popular_search, parent, false));
    }

    /**
     * Tells PopularSearchClickListener which analytics event to send.
     */
    public enum PopularSearchSource {
        HOME_FEED,
        EXPLORE_FRAGMENT,
        VC_LANDING,
        MARKET
    }

    public static class PopularSearchHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView name;
        public TextView price;
        public TextView averageRating;


        public PopularSearchHolder(View root) {
            super(root);

            image = (ImageView) root.findViewById(R.id.image);
            name = (TextView) root.findViewById(R.id.name);
            price = (TextView) root.findViewById(R.id.price);
            averageRating = (TextView) root.findViewById(R.id.average_rating);
        }


    }


}
