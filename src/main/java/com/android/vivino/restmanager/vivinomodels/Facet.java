package com.android.vivino.restmanager.vivinomodels;

import java.util.List;

/**
 * One explore facet: the ids it holds and the count of results.
 */
public class Facet {
    public List<Long> ids;
    public int results;
}
