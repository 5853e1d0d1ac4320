/*
 * Holds a chosen filter, its position and the categories it affects, the same three values
 * FilterConflictDialog takes and hands back. The constructors accept either a single category or a
 * list, and both fill the instance's own mutable ArrayList.
 */
package app.garvodex.model;

import app.wine.model.FilterCategory;

import java.util.ArrayList;
import java.util.List;

public class FilterSelection {
    public final FilterCategory selectedFilter;
    public final int position;

    public ArrayList<FilterCategory> filters = new ArrayList<>();

    public FilterSelection(FilterCategory selectedFilter, int position, FilterCategory filter) {
        this.selectedFilter = selectedFilter;
        this.position = position;
        this.filters.add(filter);
    }

    public FilterSelection(FilterCategory selectedFilter, int position, List<FilterCategory> models) {
        this.selectedFilter = selectedFilter;
        this.position = position;
        this.filters.addAll(models);
    }
}
