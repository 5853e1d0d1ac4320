/*
 * Pairs one FlavorKeyword with one FlavorGroup in two public fields, with no constructor; both
 * start null.
 */
package com.android.soltator.restmanager.vivinomodels;

import com.android.vivino.databasemanager.othermodels.FlavorGroup;
import com.android.vivino.jsonModels.FlavorKeyword;

/**
 * A flavor keyword with the flavor group it belongs to (KeywordGroupBinder's rows).
 */
public class FlavorKeywordAndGroup {
    public FlavorKeyword flavorKeyword;
    public FlavorGroup flavorGroup;
}
