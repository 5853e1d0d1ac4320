/*
 * A Picasso fetch callback that reports the same editorial to the loader's callback whether the
 * image loaded or failed, so the article is delivered once loading ends either way.
 */
package app.orders;

import com.android.soltator.restmanager.jsonModels.MarketEditorial;

public class EditorialImageCallback implements com.squareup.picasso.Callback {
    public final EditorialLoadListener editorialLoadListener;
    public final MarketEditorial article;

    public EditorialImageCallback(EditorialLoadListener editorialLoadListener, MarketEditorial article) {
        this.editorialLoadListener = editorialLoadListener;
        this.article = article;
    }

    @Override
    public void onSuccess() {
        editorialLoadListener.callback.onLoaded(article);
    }

    @Override
    public void onError(Exception e) {
        editorialLoadListener.callback.onLoaded(article);
    }
}
