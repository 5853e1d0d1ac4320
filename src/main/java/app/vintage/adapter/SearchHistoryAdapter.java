/*
 * Backs a search box with the user's saved winery search terms and filters them as the user types.
 * The constructor reads the stored term set once, removes near-duplicates and turns each term into
 * a history row in allItems. The Filter then fills filteredItems and records the lowercased query.
 * onBindViewHolder uses that query to colour the matching part of each row. Nothing is shown until
 * the filter has published a result at least once, because the row count comes only from
 * filteredItems.
 */
package app.vintage.adapter;

import android.graphics.PorterDuff;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.vivino.MainApplication;
import com.lapism.searchview.SearchAdapter;
import com.lapism.searchview.SearchItem;
import com.soltator.android.usercorrections.R;

import app.api.ApiClient;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

public class SearchHistoryAdapter extends SearchAdapter implements Filterable {

    /**
     * Holds the lowercased text of the latest filter call and is read by onBindViewHolder for
     * highlighting; a single space stands for "no constraint".
     */
    public String query = " ";
    /**
     * These are the rows on screen; getItemCount and onBindViewHolder read only this list, and
     * only publishResults refills it.
     */
    public List<SearchItem> filteredItems = new ArrayList<>();
    public List<SearchItem> allItems = new ArrayList<>();
    public Set<String> searchTerms;

    public SearchHistoryAdapter(@NonNull AppCompatActivity activity) {

        super(activity);
        Set<String> queries = ApiClient.getInstance().getPreferences().getStringSet("wineries_search_terms", Collections.<String>emptySet());

        Collator collator = Collator.getInstance(MainApplication.defaultLocale);
        collator.setStrength(Collator.PRIMARY);
        // A TreeSet ordered by a primary-strength collator treats terms that differ only in case
        // or accents as equal, so "Rosé" and "rose" become one entry, and the rows come out in
        // collated order rather than in the stored set's order.
        searchTerms = new TreeSet<>(collator);
        searchTerms.addAll(queries);
        for (String searchTerm : searchTerms) {

            allItems.add(new SearchItem(R.drawable.search_ic_history_black_24dp, searchTerm));
        }
    }

    @Override
    public Filter getFilter() {

        return new Filter() {

            @Override
            public Filter.FilterResults performFiltering(CharSequence constraint) {

                FilterResults results = new FilterResults();

                if (!TextUtils.isEmpty(constraint)) {

                    // Matching is a plain lowercase substring test, e.g. constraint "BAR" becomes
                    // "bar", which matches the stored term "Barolo" through "barolo".
                    query = constraint.toString().toLowerCase(Locale.getDefault());
                    List<SearchItem> filteredItems = new ArrayList<>();
                    // The loop runs over a copy of the full list, and the results go into new
                    // local lists, because performFiltering runs on a background thread while the
                    // adapter's own fields are only changed in publishResults.
                    List<SearchItem> allItems = new ArrayList<>();
                    allItems.addAll(SearchHistoryAdapter.this.allItems);
                    for (SearchItem item : allItems) {

                        if ((item.getText().toString().toLowerCase(Locale.getDefault()).contains(query))) {

                            filteredItems.add(item);
                        }
                    }

                    // When nothing matches, values stays null and count stays zero, which
                    // publishResults handles the same way as an empty constraint.
                    if (filteredItems.size() > 0) {

                        results.values = filteredItems;
                        results.count = filteredItems.size();
                    }
                } else {

                    query = " ";
                }

                return results;
            }

            @Override
            public void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {

                filteredItems.clear();

                // A null result, from either an empty constraint or no match, falls back to the
                // whole history; for example, "xyz" over {Barolo, Chianti} shows both rows.
                if (filterResults.values != null) {

                    for (Object o : (ArrayList) filterResults.values) {

                        // Dissect and separate to object list
                        if (o instanceof SearchItem) {

                            filteredItems.add((SearchItem) o);
                        }
                    }
                } else if (!allItems.isEmpty()) {

                    filteredItems.addAll(allItems);
                }

                notifyDataSetChanged();
            }
        };
    }

    @Override
    public int getItemCount() {
        return filteredItems.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ViewHolder mHolder = (ViewHolder) holder;
        SearchItem item = filteredItems.get(position);
        mHolder.icon.setImageResource(item.getIcon());
        mHolder.icon.setColorFilter(com.lapism.searchview.SearchView.getIconColor(), PorterDuff.Mode.SRC_IN);
        mHolder.text.setTextColor(com.lapism.searchview.SearchView.getTextColor());
        // When the query matches, this lowercased copy is what gets displayed, and the span covers
        // only the first occurrence: query "ol" in "barolo" colours indices 3 to 5.
        String text = item.getText().toString().toLowerCase(Locale.getDefault());

        if (text.contains(query)) {

            Spannable result = new SpannableString(text);
            ForegroundColorSpan color = new ForegroundColorSpan(com.lapism.searchview.SearchView.getTextHighlightColor());

            result.setSpan(color, text.indexOf(query), text.indexOf(query) + query.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            mHolder.text.setText(result, TextView.BufferType.SPANNABLE);
        } else {

            mHolder.text.setText(item.getText());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_item, parent, false);
        return new ViewHolder(view);
    }
}
