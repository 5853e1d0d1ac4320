/*
 * The two lists pair up by index, so they must stay the same length.
 */
package com.android.vivino.restmanager.vivinomodels;

import java.util.List;

/**
 * One explore facet: the ids it holds and the count of results for each id.
 */
public class Facet {
    public List<String> ids;
    public List<Integer> results;
}
