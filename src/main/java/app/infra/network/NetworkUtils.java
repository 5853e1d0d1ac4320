/*
 * Thin facade for the explore results rows. Connectivity and facet lookups go to library
 * NetworkUtils classes, and loadReviewer fills a row's author views.
 */
package app.infra.network;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.soltator.restmanager.vivinomodels.Facets;
import com.android.soltator.restmanager.vivinomodels.ReviewBackend;
import com.android.vivino.restmanager.vivinomodels.Facet;
import com.squareup.picasso.Picasso;

import app.account.helpers.VintageUtils;
import app.ui.scroll.ImageUtils;
import app.wine.model.WineAttribute;

/**
 * What the explore results rows ask of the network side: connectivity, a review's author and the
 * server facet of a filter tab.
 */
public class NetworkUtils {

    public static boolean isNetworkAvailable() {
        return lib.network.util.NetworkUtils.isNetworkAvailable();
    }

    /** Shows the review's author: alias in the text, profile picture (round) in the image. */
    public static void loadReviewer(ReviewBackend review, TextView alias, ImageView profileImage, View unusedA, View unusedB) {
        // With no user, neither view is touched, so a reused row keeps the previous author's alias
        // and picture.
        if (review.user == null) {
            return;
        }
        alias.setText(review.user.getAlias());
        // When no Uri results, only the alias changes and the picture view keeps its previous
        // content.
        Uri image = review.user.image != null ? VintageUtils.getAdaptiveVariationUri(review.user.image.variations) : null;
        if (image != null) {
            // fit() waits for the view's measured size, which centerCrop needs; the round shape
            // comes from the transformation.
            Picasso.get().load(image).fit().centerCrop().transform(ImageUtils.circleCrop).into(profileImage);
        }
    }

    public static boolean isFacetAvailable(WineAttribute attribute) {
        return sdk.utils.NetworkUtils.supportsFacets(attribute);
    }

    public static Facet findFacet(WineAttribute attribute, Facets facets) {
        return sdk.utils.NetworkUtils.getFacet(attribute, facets);
    }
}
