/*
 * Serves the search-history suggestions of a SearchView. Saved terms are loaded from preferences
 * into a collator-ordered set and turned into history SearchItems. They are filtered by substring
 * as the user types and shown with the matched part coloured. allItems holds every term, while
 * visibleItems holds what the list shows. Only the filter fills visibleItems, so nothing appears
 * until it first publishes. query is shared between filtering and binding.
 */
package app.places.list;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.vivino.MainApplication;
import com.lapism.searchview.SearchItem;
import com.lapism.searchview.SearchView;

import app.api.ApiClient;
import app.helpers.CommonHelpers;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

import soltator.web.app.R;

public class PlaceSearchAdapter extends com.lapism.searchview.SearchAdapter implements Filterable {
    public List<SearchItem> visibleItems;
    public List<SearchItem> allItems;
    /**
     * This holds the lowercased last non-empty filter text, or a single space after an empty one.
     * onBindViewHolder colours its first occurrence.
     */
    public String query = " ";
    public Set<String> searchTerms;

    public PlaceSearchAdapter(Context context) {
        super(context);

        visibleItems = new ArrayList<>();
        allItems = new ArrayList<>();
        Set<String> prefSearchTerms = ApiClient.getInstance().getPreferences().getStringSet("places_search_terms", Collections.<String>emptySet());
        Collator collator = Collator.getInstance(MainApplication.defaultLocale);
        // PRIMARY strength ignores case and accents, so "Cafe" and "café" count as one term. The
        // set keeps whichever was added first and iterates in locale order.
        collator.setStrength(Collator.PRIMARY);
        searchTerms = new TreeSet<String>(collator);
        searchTerms.addAll(prefSearchTerms);
        // allItems follows the set's collator order, not the stored order.
        for(String term : searchTerms) {
            allItems.add(new SearchItem(R.drawable.search_ic_history_black_24dp, term));
        }
    }

    public void addSearchTerm(String term) {
        // contains() also uses the collator, so a term that differs only in case or accents is
        // neither added nor saved.
        if(!searchTerms.contains(term)) {
            searchTerms.add(term);
            // The whole set is saved back under the same key it was loaded from.
            ApiClient.getInstance().getPreferences().edit().putStringSet("places_search_terms", searchTerms).apply();
            // allItems is rebuilt from the set so it stays in collator order with the new term in
            // place. visibleItems changes only when the filter runs again.
            allItems.clear();
            for(String searchTerm : searchTerms) {
                allItems.add(new SearchItem(R.drawable.search_ic_history_black_24dp, searchTerm));
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            public FilterResults performFiltering(final CharSequence charSequence) {
                FilterResults filterResults = new FilterResults();
                if (!TextUtils.isEmpty(charSequence)) {
                    // Both sides are lowercased with the default locale, so "bar" matches "Wine
                    // Bar".
                    query = charSequence.toString().toLowerCase(Locale.getDefault());
                    List<SearchItem> results = new ArrayList<>();
                    // performFiltering runs on a worker thread, so the loop walks a copy rather
                    // than allItems itself.
                    List<SearchItem> loopItems = new ArrayList<>();
                    loopItems.addAll(allItems);
                    for (SearchItem item : loopItems) {
                        if (item.getText().toString().toLowerCase(Locale.getDefault()).contains(query)) {
                            results.add(item);
                        }
                    }
                    // With no match, values stays null and count 0, which publishResults treats
                    // the same as an empty query.
                    if (results.size() > 0) {
                        filterResults.values = results;
                        filterResults.count = results.size();
                    }
                } else {
                    query = " ";
                }
                return filterResults;
            }

            @Override
            public void publishResults(final CharSequence charSequence, final FilterResults filterResults) {
                visibleItems.clear();
                // A null result, from an empty query or no match, shows every history item.
                if (filterResults.values != null) {
                    ArrayList<Object> results =  (ArrayList<Object>)filterResults.values;
                    for (Object result : results) {
                        if(result instanceof SearchItem) {
                            visibleItems.add((SearchItem) result);
                        }
                    }
                } else if(!allItems.isEmpty()) {
                    visibleItems.addAll(allItems);
                }
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public int getItemCount() {
        return visibleItems.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ViewHolder viewHolder1 = (ViewHolder) viewHolder;
        SearchItem item = visibleItems.get(i);
        viewHolder1.icon.setImageResource(item.getIcon());
        viewHolder1.icon.setColorFilter(SearchView.getIconColor(), PorterDuff.Mode.SRC_IN);
        viewHolder1.text.setTextColor(SearchView.getTextColor());

        String lcText = item.getText().toString().toLowerCase(Locale.getDefault());
        // For example, text "Wine Bar" with query "bar" gives lcText "wine bar" and a span from 5
        // to 8. The coloured version shows the lowercased text.
        if (lcText.contains(query)) {

            SpannableString spannableString = new SpannableString(lcText);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(SearchView.getTextHighlightColor());
            int start = lcText.indexOf(query);
            int end = lcText.indexOf(query) + query.length();

            spannableString.setSpan(foregroundColorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder1.text.setText(spannableString, TextView.BufferType.SPANNABLE);

        } else {
            // Without a match, the original text is shown unchanged and uncoloured.
            viewHolder1.text.setText(item.getText());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = CommonHelpers.inflateView(viewGroup, R.layout.search_item, viewGroup, false);
        return new ViewHolder(view);
    }
}
