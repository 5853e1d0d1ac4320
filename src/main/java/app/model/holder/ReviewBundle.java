/*
 * Immutable grouping of an id, a title and a review list; the list is kept by reference and stays
 * mutable.
 */
package app.model.holder;

import com.android.soltator.restmanager.vivinomodels.ReviewBackend;

import java.util.List;

public class ReviewBundle {
    public final long id;
    public final List<ReviewBackend> reviews;
    public final String title;

    public ReviewBundle(long id, List<ReviewBackend> reviews, String title) {
        this.id = id;
        this.reviews = reviews;
        this.title = title;
    }
}
