/*
 * Adds the nested top list object to a stored vintage top-list ranking so it can travel with the
 * vintage.
 */
package com.android.soltator.restmanager.vivinomodels;

import com.android.soltator.databasemanager.vivinomodels.VintageTopListRanking;

import java.io.Serializable;

public class VintageToplistRankingBackend extends VintageTopListRanking implements Serializable {
   public TopListBackend top_list;
}
