/*
 * Shows saved explorer searches as rows in a sectioned RecyclerView. onCreateViewHolder inflates a
 * RecentSearchViewHolder, and onBindViewHolder hands it the search at that position. bind fills in
 * the creation month and day, the wine types and the price and rating through GarvoDexFragment's
 * static helpers, and a comma-separated summary of the remaining filters. Clicking a row reopens
 * its search through GarvoDexFragment.openRecentSearch. Callers fill the searches list. The
 * FilterNameResolver given at construction supplies the names for style, food, grape and country
 * ids.
 */
package app.explorer.filter;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.converter.ModelConverter;
import app.filter.adapter.FilterSectionAdapter;
import app.section.BaseContext;
import app.section.Section;
import app.garvodex.fragment.GarvoDexFragment;

import com.android.soltator.databasemanager.vivinomodels.GarvoDexSearch;
import com.soltator.android.garvodex.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RecentSearchAdapter extends Section  {
    /**
     * Backing data for getItemCount and onBindViewHolder; it starts empty and is filled or
     * replaced by callers.
     */
    public List<GarvoDexSearch> searches = new ArrayList<>();
    /**
     * Android view context used only to build the acidity, intensity, tannin, sweetness and
     * fizziness labels in bindFilterSummary, separate from the BaseContext handed to the
     * superclass.
     */
    public Context context;

    /**
     * Turns id and code lists into display text for the summary; each call casts it to
     * FilterSectionAdapter.NameProvider, which FilterNameResolver extends, so the cast cannot fail
     * for a non-null value.
     */
    public FilterNameResolver filterNames;

    public RecentSearchAdapter(BaseContext context, Context viewContext, FilterNameResolver filterNames) {
        super(context);
        this.context = viewContext;
        this.filterNames = filterNames;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // The position indexes searches directly, so it must be below the current getItemCount().
        final GarvoDexSearch search = searches.get(i);
        ((RecentSearchViewHolder)holder).bind(search);
    }

    @Override
    public int getItemCount() {
        // The null check keeps the count at 0 if a caller sets searches to null, instead of
        // throwing.
        return searches != null ? searches.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new RecentSearchViewHolder(parent);
    }

    public class RecentSearchViewHolder extends RecyclerView.ViewHolder {
        public TextView monthView;
        public TextView dateView;
        public TextView wineTypesView;
        public TextView priceRatingView;
        public TextView remainingFiltersView;

        public RecentSearchViewHolder(ViewGroup parent) {
            // The row is inflated without attaching it (false), because RecyclerView adds item
            // views to the parent itself.
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.wine_explorer_recent_search_basic, parent, false));

            monthView = ((TextView)itemView.findViewById(R.id.month));
            dateView = ((TextView)itemView.findViewById(R.id.date));
            wineTypesView = ((TextView)itemView.findViewById(R.id.wine_types));
            priceRatingView = ((TextView)itemView.findViewById(R.id.price_range_and_rating));
            remainingFiltersView = ((TextView)itemView.findViewById(R.id.remaining_filters));
        }

        public void bind(final GarvoDexSearch search) {
            final Date date = search.getCreated_at();

            // "MMM" gives the short month name and "dd" the zero-padded day in the device locale,
            // so a search created on the 5th of March shows "Mar" above "05".
            monthView.setText(DateFormat.format("MMM", date));
            dateView.setText(DateFormat.format("dd", date));

            GarvoDexFragment.showWineTypes(itemView, wineTypesView, search);
            // The search's own currency is passed as the base; showPriceAndRating falls back to
            // the country preference when it is null or has an empty code.
            GarvoDexFragment.showPriceAndRating(priceRatingView, search, search.getCurrency());

            bindFilterSummary(remainingFiltersView, search);

            // A new listener is set on every bind, so a recycled row opens the search it now
            // shows, captured through the final parameter.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GarvoDexFragment.openRecentSearch(itemView.getContext(), search);
                }
            });
        }
    }

    /**
     * Appends, in a fixed order, the names for each non-empty style, food, grape and country list,
     * then one fixed label for each non-null acidity, intensity, tannin, sweetness or fizziness.
     * The labels depend only on the context and not on the stored value. For example, a grape list
     * plus a set tannin gives "<grape names>, <tannin label>". The view is hidden first, so a row
     * reused from a richer search ends up GONE when nothing is appended.
     */
    public final void bindFilterSummary(TextView view, GarvoDexSearch search) {
        // Hidden unless at least one remaining filter is set
        view.setVisibility(View.GONE);

        StringBuilder stringBuilder = new StringBuilder();

        ArrayList<Long> wineStyles = search.getWine_style_ids();
        ArrayList<Long> foodPairings = search.getFood_pairing_ids();
        ArrayList<Long> grapes = search.getGrape_ids();
        ArrayList<String> countries = search.getCountry_codes();

        if (wineStyles != null && !wineStyles.isEmpty()) {
            appendPart(stringBuilder, ((FilterSectionAdapter.NameProvider) filterNames).getWineStyleNames(wineStyles));
        }

        if (foodPairings != null && !foodPairings.isEmpty()) {
            appendPart(stringBuilder, ((FilterSectionAdapter.NameProvider) filterNames).getFoodNames(foodPairings));
        }

        if (grapes != null && !grapes.isEmpty()) {
            appendPart(stringBuilder, ((FilterSectionAdapter.NameProvider) filterNames).getGrapeNames(grapes));
        }

        if (countries != null && !countries.isEmpty()) {
            appendPart(stringBuilder, ((FilterSectionAdapter.NameProvider) filterNames).getCountryNames(countries));
        }

        if (search.getAcidity() != null) {
            appendPart(stringBuilder, ModelConverter.toAcidityLabel(context));
        }
        if (search.getIntensity() != null) {
            appendPart(stringBuilder, ModelConverter.toIntensityLabel(context));
        }
        if (search.getTannin() != null) {
            appendPart(stringBuilder, ModelConverter.toTanninLabel(context));
        }
        if (search.getSweetness() != null) {
            appendPart(stringBuilder, ModelConverter.toSweetnessLabel(context));
        }
        if (search.getFizziness() != null) {
            appendPart(stringBuilder, ModelConverter.toFizzinessLabel(context));
        }


        if (stringBuilder.length() > 0) {
            view.setVisibility(View.VISIBLE);
            view.setText(stringBuilder.toString());
        }
    }

    /**
     * The separator goes before every part except the first, so the result never needs a trailing
     * ", " trimmed.
     */
    public final void appendPart(StringBuilder stringBuilder, String name) {
        if (stringBuilder.length() > 0) {
            stringBuilder.append(", ");
        }
        stringBuilder.append(name);
    }

    /**
     * Empty subtype of NameProvider used only as the constructor's parameter type.
     */
    public interface FilterNameResolver extends FilterSectionAdapter.NameProvider {
    }
}
