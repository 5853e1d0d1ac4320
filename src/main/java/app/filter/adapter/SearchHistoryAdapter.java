/*
 * Shows past searches as rows. A row gets a date label when its day differs from the row above it.
 * Its wine-type and price-and-rating lines are filled by GarvoDexFragment helpers. Optional
 * sections for styles, food pairings, grapes, countries, vintages and taste appear only when the
 * search has such filters. Names for the id-based filters come from a SearchHistoryLabels
 * implementation supplied by the owner. The "other filters" label is shown only when at least one
 * optional section ended up visible.
 */
package app.filter.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.account.helpers.ExploreFilters;
import app.garvodex.fragment.GarvoDexFragment;

import com.android.vivino.MainApplication;
import com.android.soltator.databasemanager.vivinomodels.GarvoDexSearch;
import com.android.vivino.views.TextUtils;
import com.soltator.android.garvodex.R;

import app.converter.ModelConverter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SearchHistoryAdapter extends RecyclerView.Adapter {
    /**
     * Scratch list shared by every bind of the taste section; it is cleared before each use, so it
     * only ever holds the labels of the row bound last.
     */
    public final List<String> details = new ArrayList<>(4);
    /**
     * Held by reference; the click listener indexes into it by adapter position, so it has to
     * match what the RecyclerView was last told about.
     */
    public List<GarvoDexSearch> searches;
    public SearchHistoryLabels callbacks;
    /**
     * The activity given to the constructor; used to build taste labels and as the context for
     * opening a search on click.
     */
    public Context context;

    public SearchHistoryAdapter(List<GarvoDexSearch> searches, SearchHistoryLabels callbacks, Activity activity) {
        this.searches = searches;
        this.callbacks = callbacks;
        this.context = activity;
    }

    @Override
    public int getItemCount() {
        return searches.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SearchHistoryHolder searchHistoryHolder = (SearchHistoryHolder) holder;

        GarvoDexSearch search = searches.get(position);

        //Show a  label with the date, if another day as the search before
        searchHistoryHolder.monthDate.setVisibility(View.GONE);
        GarvoDexSearch lastSearch = null;
        // The first row has no row above it, so it always gets a date label.
        if (position > 0) {
            lastSearch = searches.get(position - 1);
        }

        Date createdAt = searches.get(position).getCreated_at();
        if (lastSearch == null) {
            searchHistoryHolder.monthDate.setVisibility(View.VISIBLE);
            searchHistoryHolder.monthDate.setText(TextUtils.getTime(createdAt, MainApplication.defaultLocale, searchHistoryHolder.monthDate.getContext()));
        } else {
            // Days are compared as yyyy-MM-dd strings, ignoring time of day. Searches at 09:00 and
            // 23:00 on the same day share one label, while 23:59 and 00:01 the next day get two. A
            // row whose day matches the row above keeps the label hidden.
            Object createdAtDate = DateFormat.format("yyyy-MM-dd", lastSearch.getCreated_at());
            Object createdAtFormatedDate = DateFormat.format("yyyy-MM-dd", createdAt);
            if (!createdAtDate.toString().equals(createdAtFormatedDate.toString())) {
                searchHistoryHolder.monthDate.setVisibility(View.VISIBLE);
                searchHistoryHolder.monthDate.setText(TextUtils.getTime(createdAt, MainApplication.defaultLocale, searchHistoryHolder.monthDate.getContext()));

            }
        }

        // Wine types and price with rating are always filled, unlike the optional sections below.
        GarvoDexFragment.showWineTypes(searchHistoryHolder.itemView, searchHistoryHolder.wineTypes, search);
        GarvoDexFragment.showPriceAndRating(searchHistoryHolder.priceAndRating, search, search.getCurrency());

        // Each optional section is hidden first and shown only for a non-empty list, so a recycled
        // row never keeps another search's text.
        searchHistoryHolder.styleContainer.setVisibility(View.GONE);
        ArrayList<Long> styles = search.getWine_style_ids();
        if (styles != null && !styles.isEmpty()) {
            StringBuilder b = new StringBuilder();
            for (Long s : styles) {
                String styleName = callbacks.getStyleName(s);
                b.append(styleName);
                // A separator follows every name, and the substring below cuts the last ", ". For
                // names Red and White the builder holds "Red, White, " and the text becomes "Red,
                // White". The list is non-empty here, so the string is always at least two
                // characters long.
                b.append(", ");
            }
            String nameString = b.toString();
            searchHistoryHolder.style.setText(nameString.substring(0, nameString.length() - 2));
            searchHistoryHolder.styleContainer.setVisibility(View.VISIBLE);
        }

        // Same hide-then-fill pattern as styles, with names from getFoodPairingName.
        searchHistoryHolder.foodPairingContainer.setVisibility(View.GONE);
        ArrayList<Long> foodPairings = search.getFood_pairing_ids();
        if (foodPairings != null && !foodPairings.isEmpty()) {
            StringBuilder b = new StringBuilder();
            for (Long s : foodPairings) {
                String foodName = callbacks.getFoodPairingName(s);
                b.append(foodName);
                b.append(", ");
            }
            String nameString = b.toString();
            searchHistoryHolder.foodPairing.setText(nameString.substring(0, nameString.length() - 2));
            searchHistoryHolder.foodPairingContainer.setVisibility(View.VISIBLE);
        }

        // Same pattern for grapes, with names from getGrapeName.
        searchHistoryHolder.grapesContainer.setVisibility(View.GONE);
        ArrayList<Long> grapes = search.getGrape_ids();
        if (grapes != null && !grapes.isEmpty()) {
            StringBuilder b = new StringBuilder();
            for (Long s : grapes) {
                String grapeName = callbacks.getGrapeName(s);
                b.append(grapeName);
                b.append(", ");
            }
            String nameString = b.toString();
            searchHistoryHolder.grapes.setText(nameString.substring(0, nameString.length() - 2));
            searchHistoryHolder.grapesContainer.setVisibility(View.VISIBLE);
        }

        // Same pattern for country codes, with names from getCountryName.
        searchHistoryHolder.countryContainer.setVisibility(View.GONE);
        ArrayList<String> countries = search.getCountry_codes();
        if (countries != null && !countries.isEmpty()) {
            StringBuilder b = new StringBuilder();
            for (String s : countries) {
                String countryName = callbacks.getCountryName(s);
                b.append(countryName);
                b.append(", ");
            }
            String nameString = b.toString();
            searchHistoryHolder.country.setText(nameString.substring(0, nameString.length() - 2));
            searchHistoryHolder.countryContainer.setVisibility(View.VISIBLE);
        }

        // Vintages need no lookup; years 2015 and 2018 become "2015, 2018".
        searchHistoryHolder.vintageContainer.setVisibility(View.GONE);
        ArrayList<Integer> vintages = search.getWine_years();
        if (vintages != null && !vintages.isEmpty()) {
            StringBuilder b = new StringBuilder();
            for (Integer s : vintages) {
                b.append(s.toString());
                b.append(", ");
            }
            String nameString = b.toString();
            searchHistoryHolder.vintage.setText(nameString.substring(0, nameString.length() - 2));
            searchHistoryHolder.vintageContainer.setVisibility(View.VISIBLE);
        }

        // hasSensoryFilters decides whether the taste section appears at all. Labels are then
        // added only for non-null attributes, in the order acidity, intensity, tannin, sweetness,
        // fizziness.
        if(ExploreFilters.hasSensoryFilters(search)) {
            details.clear();
            searchHistoryHolder.tasteContainer.setVisibility(View.VISIBLE);

            if (search.getAcidity() != null) {
                details.add(ModelConverter.toAcidityLabel(context));
            }
            if (search.getIntensity() != null) {
                details.add(ModelConverter.toIntensityLabel(context));
            }
            if (search.getTannin() != null) {
                details.add(ModelConverter.toTanninLabel(context));
            }
            if (search.getSweetness() != null) {
                details.add(ModelConverter.toSweetnessLabel(context));
            }
            if (search.getFizziness() != null) {
                details.add(ModelConverter.toFizzinessLabel(context));
            }

            // If none of the five attributes is set, the section is still shown, with empty text.
            searchHistoryHolder.taste.setText(android.text.TextUtils.join(", ", details));
        } else {
            searchHistoryHolder.tasteContainer.setVisibility(View.GONE);
        }

        // Hide or show other filters label.
        if (searchHistoryHolder.styleContainer.getVisibility() == View.VISIBLE
                || searchHistoryHolder.foodPairingContainer.getVisibility() == View.VISIBLE
                || searchHistoryHolder.grapesContainer.getVisibility() == View.VISIBLE
                || searchHistoryHolder.countryContainer.getVisibility() == View.VISIBLE
                || searchHistoryHolder.vintageContainer.getVisibility() == View.VISIBLE
                || searchHistoryHolder.tasteContainer.getVisibility() == View.VISIBLE) {
            searchHistoryHolder.otherFilters.setVisibility(View.VISIBLE);
        } else {
            searchHistoryHolder.otherFilters.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_history_row, parent, false);
        SearchHistoryHolder holder = new SearchHistoryHolder(root);
        // The listener is attached once per holder rather than per bind; it resolves the search by
        // adapter position at tap time.
        holder.itemView.setOnClickListener(new SearchHistoryClickListener(this, holder));
        return holder;
    }

    /**
     * Caches the row's views once per holder so binding does not repeat findViewById.
     */
    public static class SearchHistoryHolder extends RecyclerView.ViewHolder {
        public final View countryContainer;
        public final TextView country;
        public final View foodPairingContainer;
        public final TextView foodPairing;
        public final TextView monthDate;
        public final TextView wineTypes;
        public final TextView priceAndRating;
        public final View otherFilters;
        public final View styleContainer;
        public final TextView style;
        public final View grapesContainer;
        public final TextView grapes;
        public final View vintageContainer;
        public final TextView vintage;
        public final View tasteContainer;
        public final TextView taste;

        public SearchHistoryHolder(View root) {
            super(root);

            monthDate = (TextView) root.findViewById(R.id.month_date);
            wineTypes = (TextView) root.findViewById(R.id.wine_types);
            priceAndRating = (TextView) root.findViewById(R.id.price_range_and_rating);

            otherFilters = root.findViewById(R.id.other_filters);

            styleContainer = root.findViewById(R.id.style_container);
            style = (TextView) root.findViewById(R.id.style);

            foodPairingContainer = root.findViewById(R.id.food_pairing_container);
            foodPairing = (TextView) root.findViewById(R.id.food_pairing);

            grapesContainer = root.findViewById(R.id.grapes_container);
            grapes = (TextView) root.findViewById(R.id.grapes);

            countryContainer = root.findViewById(R.id.country_container);
            country = (TextView) root.findViewById(R.id.country);

            vintageContainer = root.findViewById(R.id.vintage_container);
            vintage = (TextView) root.findViewById(R.id.vintage);

            tasteContainer = root.findViewById(R.id.taste_container);
            taste = (TextView) root.findViewById(R.id.taste);
        }
    }

    /**
     * Turns ids and country codes into display names; the returned strings are joined as they are.
     */
    public interface SearchHistoryLabels {
        String getStyleName(Long id);

        String getGrapeName(Long id);

        String getFoodPairingName(Long id);

        String getCountryName(String code);
    }
}
