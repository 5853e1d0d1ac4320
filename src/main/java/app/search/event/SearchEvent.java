/*
 * Immutable search message: the query text and whether to run it without delay.
 */
package app.search.event;

public class SearchEvent
{
    public final String query;
    public final boolean immediate;

    public SearchEvent(String query, boolean immediate)
    {
        this.query = query;
        this.immediate = immediate;
    }
}
