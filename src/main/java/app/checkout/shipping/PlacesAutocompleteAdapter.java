/*
 * Supplies address suggestions from the Places compat API to a dropdown, plus a footer row with a
 * close button and a "powered by" image. The Filter runs the query, blocking until the task
 * finishes or 60 seconds pass. It copies each prediction out of the returned buffer, and
 * publishResults swaps the copies into predictions and logs a show event. The fields predictions,
 * dismissed, lastQuery and skipFiltering are shared by the filter, getCount, getView and the close
 * button. Tapping close sets dismissed, and nothing in this class clears it, so the list stays
 * empty from then on.
 */
package app.checkout.shipping;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;

import com.android.soltator.views.WhitneyTextView;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.Task;
import com.google.android.libraries.places.compat.AutocompleteFilter;
import com.google.android.libraries.places.compat.AutocompletePrediction;
import com.google.android.libraries.places.compat.AutocompletePredictionBufferResponse;
import com.google.android.libraries.places.compat.GeoDataClient;
import com.google.android.libraries.places.compat.Places;
import com.soltator.android.CoreApplication;
import com.soltator.checkout.R;

import app.config.Strings;
import app.tracking.EventTracker;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class PlacesAutocompleteAdapter extends ArrayAdapter<AutocompletePrediction> {

    public final AutocompleteFilter autocompleteFilter;
    /**
     * Null until the first non-empty result is published. After that it only changes when another
     * non-empty result arrives.
     */
    public ArrayList<AutocompletePrediction> predictions;
    public boolean dismissed;
    public String lastQuery;
    /**
     * A one-shot flag: while it is true, the next filtering pass sends no query, returns an empty
     * result and clears the flag.
     */
    public boolean skipFiltering;

    public PlacesAutocompleteAdapter(Context context, String country) {
        super(context, R.layout.item_google_place);

        // The filter is built once, limited to the given country, and reused for every query.
        autocompleteFilter = new AutocompleteFilter.Builder()
                .setTypeFilter(2)
                .setCountry(country)
                .build();
    }

    /**
     * The footer sits one index past the last prediction. With 3 predictions it is at position 3.
     * This needs predictions to be non-null.
     */
    public boolean isFooterPosition(int position) {
        return position == predictions.size();
    }

    @Override
    public int getCount() {
        // One extra row is counted for the footer only when there is at least one prediction. So 3
        // predictions give 4 rows, while no predictions or a dismissed list give 0, and the footer
        // never shows alone.
        return dismissed || predictions == null || predictions.size() == 0 ? 0 : predictions.size() + 1;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            public FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();

                ArrayList<AutocompletePrediction> filteredData = new ArrayList<>();

                if (skipFiltering) {
                    // The skip is used up here. filteredData stays empty, so publishResults
                    // invalidates the list.
                    skipFiltering = !skipFiltering;
                } else if (constraint != null && constraint.length() > 2 && Strings.isContainsLetter(constraint)) {
                    GeoDataClient gdc = Places.getGeoDataClient(CoreApplication.instance);
                    Task<AutocompletePredictionBufferResponse> buffer =
                            gdc.getAutocompletePredictions(constraint.toString(), null, autocompleteFilter);
                    try {
                        // Each wait failure is caught and dropped here. A failed task then throws
                        // RuntimeExecutionException from getResult below, and that is handled
                        // there.
                        com.google.android.gms.tasks.Tasks.await(buffer, 60L, TimeUnit.SECONDS);
                    } catch (ExecutionException e) {
                        // no result
                    } catch (InterruptedException e) {
                        // no result
                    } catch (TimeoutException e) {
                        // no result
                    }
                    try {
                        AutocompletePredictionBufferResponse autocompletePredictions = buffer.getResult();
                        filteredData = new ArrayList<>(autocompletePredictions.getCount());
                        try {
                            for (AutocompletePrediction prediction : autocompletePredictions) {
                                // Freezing copies each prediction so it stays usable after the
                                // buffer is closed in the finally block.
                                filteredData.add(prediction.freeze());
                            }
                        } finally {
                            autocompletePredictions.close();
                        }
                    } catch (RuntimeExecutionException e) {
                        // A failed lookup leaves null values, which the count check below turns
                        // into a count of 0.
                        filteredData = null;
                    }
                    // The query is recorded only when one was actually sent. The dismiss event
                    // reports it.
                    lastQuery = constraint.toString();
                }
                results.values = filteredData;
                if (filteredData != null) {
                    results.count = filteredData.size();
                } else {
                    results.count = 0;
                }
                return results;
            }

            @Override
            public void publishResults(CharSequence constraint, FilterResults results) {
                // Only a non-empty result replaces predictions and logs the show event with the
                // typed input. Otherwise the list is invalidated and predictions keeps its
                // previous value.
                if (results != null && results.count > 0) {
                    predictions = (ArrayList<AutocompletePrediction>) results.values;
                    notifyDataSetChanged();

                    Serializable[] args = new Serializable[]{"Input", constraint.toString()};
                    EventTracker.AnalyticsEvent event = EventTracker.AnalyticsEvent.SOLTATOR_CHECKOUT_ADDRESS_AUTOFILL_SHOW;

                    CoreApplication.instance.trackEvent(event, args);
                } else {
                    notifyDataSetInvalidated();
                }
            }

            @Override
            public CharSequence convertResultToString(Object resultValue) {
                return null;
            }
        };
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PlaceViewHolder viewHolder;

        // Recycled views carry their holder in the view tag, so the lookups and the close listener
        // are set up once per inflated view.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_google_place, parent, false);
            viewHolder = new PlaceViewHolder();

            viewHolder.primaryText = convertView.findViewById(R.id.primary_text);
            viewHolder.secondaryText = convertView.findViewById(R.id.secondary_text);
            viewHolder.closeButton = convertView.findViewById(R.id.close);
            viewHolder.poweredByImage = convertView.findViewById(R.id.powered_by_google);

            viewHolder.closeButton.setOnClickListener(v -> {
                // Once dismissed is set, getCount returns 0, so invalidating the list hides the
                // dropdown.
                dismissed = true;
                notifyDataSetInvalidated();

                Serializable[] args = new Serializable[]{"Input", lastQuery};
                EventTracker.AnalyticsEvent event = EventTracker.AnalyticsEvent.SOLTATOR_CHECKOUT_ADDRESS_AUTOFILL_DISMISS;
                CoreApplication.instance.trackEvent(event, args);
            });
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (PlaceViewHolder) convertView.getTag();
        }

        // Everything is hidden first because a recycled view may last have shown the other kind of
        // row.
        viewHolder.primaryText.setVisibility(View.GONE);
        viewHolder.secondaryText.setVisibility(View.GONE);
        viewHolder.closeButton.setVisibility(View.GONE);
        viewHolder.poweredByImage.setVisibility(View.GONE);

        if (isFooterPosition(position)) {
            viewHolder.closeButton.setVisibility(View.VISIBLE);
            viewHolder.poweredByImage.setVisibility(View.VISIBLE);
        } else {
            AutocompletePrediction item = getItem(position);

            viewHolder.primaryText.setVisibility(View.VISIBLE);
            viewHolder.secondaryText.setVisibility(View.VISIBLE);
            // getItem can return null, so the texts are set only for a real prediction.
            if (item != null) {
                viewHolder.primaryText.setText(item.getPrimaryText(null));
                viewHolder.secondaryText.setText(item.getSecondaryText(null));
            }
        }

        return convertView;
    }

    @Override
    public AutocompletePrediction getItem(int position) {
        // Returns null for the footer and for any index past the list instead of throwing.
        if (isFooterPosition(position) || position >= predictions.size()) {
            return null;
        }
        return predictions.get(position);
    }


    /**
     * Caches the views of one row so getView does not search the layout again on each bind.
     */
    public static class PlaceViewHolder {
        public WhitneyTextView primaryText;
        public WhitneyTextView secondaryText;
        public WhitneyTextView closeButton;
        public ImageView poweredByImage;
    }

}
