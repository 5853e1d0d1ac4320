/*
 * Immutable pair of a facets object and a boolean saying whether that filter is enabled.
 */
package app.model.holder;

import com.android.soltator.restmanager.vivinomodels.Facets;

public class FacetsFilter {
    public final Facets facets;
    public final boolean enabled;

    public FacetsFilter(Facets facets, boolean enabled) {
        this.facets = facets;
        this.enabled = enabled;
    }
}
