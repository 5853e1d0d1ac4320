/*
 * Callback for a paged top list: a page finished, a page index selected, and a list id paired with
 * its item count.
 */
package app.callbacks2;

public interface TopListListener {
    void onPageFinished();
    void onPageSelected(int i);

    void onPageChanged(long topListId, int itemsCount);
}
