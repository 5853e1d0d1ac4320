/*
 * Backs a list of two row kinds, separators and countries, and lets each row object build its own
 * view.
 */
package app.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

import app.winelist.adapter.CountryRow;
import app.winelist.adapter.SeparatorRow;

/**
 * The rows of the country picker: headings (not selectable) and countries.
 */
public class CountryAdapter extends ArrayAdapter<Object> {

    public final boolean isForWine;

    public CountryAdapter(Context context, boolean isForWine) {
        // Starts with an empty list and no layout resource, since each row builds its own view.
        super(context, 0, new ArrayList<>());
        this.isForWine = isForWine;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Separators are type 1 and every other row is type 0, which matches the count of 2 so
        // that recycled views go to rows of the same kind.
        return getItem(position) instanceof SeparatorRow ? 1 : 0;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Returning false makes the list ask isEnabled for each row, so separators cannot be
        // tapped.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return getItem(position) instanceof CountryRow;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Object row = getItem(position);
        if (row instanceof SeparatorRow) {
            return ((SeparatorRow) row).getView(convertView, parent);
        }
        return ((CountryRow) row).getView(convertView, parent);
    }
}
