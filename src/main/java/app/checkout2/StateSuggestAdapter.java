/*
 * Suggests state names for an address field. The adapter starts with the us_states resource array,
 * while its filter draws names and codes from Address for the given country code. Typed text and
 * each name are lowercased and stripped of accents before matching. Matches go into a sorted set,
 * which replaces the adapter's contents when results are published.
 */
package app.checkout2;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import com.android.vivino.databasemanager.othermodels.Address;
import com.soltator.checkout.R;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;

public class StateSuggestAdapter extends ArrayAdapter<String> {

    /**
     * Created lazily by getFilter and reused on later calls.
     */
    public StateFilter filter;
    public final String countryCode;

    public StateSuggestAdapter(Context context, String countryCode, int textViewResourceId) {
        super(context, textViewResourceId, new ArrayList<>(Arrays.asList(context.getResources().getStringArray(R.array.us_states))));
        this.countryCode = countryCode;
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new StateFilter();
        }
        return filter;
    }

    public class StateFilter extends Filter {

        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            String[] allStates = Address.getStates(getContext(), countryCode);
            // Codes are read at the same index as names, so both arrays must list states in the
            // same order, and the code array must be at least as long as the names.
            String[] allStateCodes = Address.getStateCodes(getContext(), countryCode);

            if (constraint == null || constraint.length() == 0) {
                // No filter implemented we return all the list
                final Set<String> all = new TreeSet<>(Arrays.asList(allStates));
                filterResults.values = all;
                // The count is the adapter's current size, not the size of the full set, so it can
                // differ after an earlier filter has narrowed the list.
                filterResults.count = getCount();
            }
            else {
                // NFD splits an accented letter into its base letter and a combining mark, and the
                // regex removes the marks, so typing sao matches São Paulo.
                String newConstraint = Normalizer.normalize(constraint.toString().toLowerCase(), Normalizer.Form.NFD).replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
                final Set<String> prefixList = new TreeSet<>();

                for (int i = 0; i < allStates.length; i++) {
                    String allState = allStates[i];
                    String comparedValue = Normalizer.normalize(allState.toLowerCase(), Normalizer.Form.NFD).replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
                    if (comparedValue.startsWith(newConstraint)) {
                        prefixList.add(allState);
                    }
                    else {
                        // A name that does not match at its start can still match at any of its
                        // words, so typing mex matches New Mexico through its second word.
                        final String[] words = comparedValue.split(" ");
                        for (String word : words) {
                            if (word.startsWith(newConstraint)) {
                                prefixList.add(allState);
                                break;
                            }
                        }

                        // The code is compared only when the full name did not match at its start;
                        // if both a word and the code match, the TreeSet keeps one entry.
                        String allStateCode = allStateCodes[i];
                        String comparedValueCode = Normalizer.normalize(allStateCode.toLowerCase(), Normalizer.Form.NFD).replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
                        if (comparedValueCode.startsWith(newConstraint)) {
                            prefixList.add(allState);
                        }
                    }
                }

                filterResults.values = prefixList;
                filterResults.count = prefixList.size();
            }

            return filterResults;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void publishResults(CharSequence contraint, FilterResults results) {
            clear();
            if (results.values != null) {
                addAll((Set<String>)results.values);
            }
            // An empty result invalidates the data set rather than reporting a change.
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }

}
