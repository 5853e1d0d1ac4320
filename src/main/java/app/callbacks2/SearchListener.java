/*
 * Callback that receives a search query string, or notice that the search was cleared.
 */
package app.callbacks2;

public interface SearchListener {
    void onSearchQuery(String query);

    void onSearchCleared();
}
