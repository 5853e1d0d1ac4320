package app.mylog.adapters;

/**
 * A tabbed section whose pages keep their rows when the tab list comes to rest: the scroll
 * listener only lays them out again instead of rebinding every page.
 */
public interface FilterRequests {
}
