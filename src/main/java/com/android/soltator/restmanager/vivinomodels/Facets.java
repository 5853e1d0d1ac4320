/*
 * Holds a single map from facet name to Facet, which is null until filled.
 */
package com.android.soltator.restmanager.vivinomodels;

import com.android.vivino.restmanager.vivinomodels.Facet;
import java.util.Map;

/**
 * Explore facets by name.
 */
public class Facets {
    public Map<String, Facet> facets;
}
