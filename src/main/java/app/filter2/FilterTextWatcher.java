/*
 * Reruns a filter search each time the text in a search row's field changes. After every edit it
 * shows the row's clear button, or hides it when the field is empty. It then asks the fragment's
 * callbacks for the items matching the query for this filter's type and replaces the adapter's
 * items with them, keeping the adapter's first item in front.
 */
package app.filter2;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.android.soltator.activities.FilterSelectActivity;

import java.util.List;

public class FilterTextWatcher implements TextWatcher {
    public final FilterFragment.FilterAdapter listAdapter;
    public final FilterFragment.FilterAdapter.SearchHolder holder;
    public final FilterSelectActivity.FilterItem searchHandler;

    public FilterTextWatcher(FilterFragment.FilterAdapter listAdapter, FilterFragment.FilterAdapter.SearchHolder holder, FilterSelectActivity.FilterItem searchHandler) {
        this.listAdapter = listAdapter;
        this.holder = holder;
        this.searchHandler = searchHandler;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (TextUtils.isEmpty(s)) {
            this.holder.clearButton.setVisibility(View.GONE);
        } else {
            this.holder.clearButton.setVisibility(View.VISIBLE);
        }
        List list = this.listAdapter.filterFragment.callbacks.getItemsByQuery(this.searchHandler.filterType, s.toString());
        // The current first item is re-added at index 0 before the clear, so the returned list
        // must be mutable and the adapter must already hold at least one item.
        list.add(0, this.listAdapter.items.get(0));
        this.listAdapter.items.clear();
        this.listAdapter.items.addAll(list);
        this.listAdapter.notifyDataSetChanged();
    }
}
