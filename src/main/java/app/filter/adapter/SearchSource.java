/*
 * A holder class whose only member is the Screen enum of four places.
 */
package app.filter.adapter;

/**
 * Where a list of searches is shown.
 */
public class SearchSource {
    public enum Screen {
        HOME_FEED,
        EXPLORE_FRAGMENT,
        VC_LANDING,
        MARKET
    }
}
