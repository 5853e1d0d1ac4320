/*
 * Extends the stored vintage with the nested objects a server response carries, such as the wine,
 * statistics, expert and critic reviews, prices and rankings. As a Serializable type, an instance
 * serializes only if each non-null field's object is serializable too.
 */
package com.android.soltator.restmanager.vivinomodels;

import com.android.soltator.databasemanager.vivinomodels.DrinkingWindow;
import com.android.soltator.databasemanager.vivinomodels.Vintage;
import com.android.soltator.databasemanager.vivinomodels.VintageRanking;
import com.android.soltator.databasemanager.vivinomodels.VintageStatistics;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class VintageBackend extends Vintage implements Serializable {
   public List<AwardBackend> awards;
   public DrinkingWindow drinking_window;
   /**
    * Read in order by the expert-review getters of the unified user-vintage type.
    */
   public List<ExpertReviewBackend> expert_reviews;
   public Map<Long, Integer> grape_composition;
   public WineImageBackend image;
   public VintageRanking ranking;
   public PriceBackend prices_average;
   /** The vintage's price (the one an explore match carries). */
   public com.android.soltator.restmanager.jsonModels.PriceAvailabilityResponse.Price price;
   /**
    * Holds the ratings average that getAvgRating reads.
    */
   public VintageStatistics statistics;
   public List<VintageToplistRankingBackend> top_list_rankings;
   public PriceBackend verified_price;
   /**
    * Parent wine; region and winery names are read through this field.
    */
   public WineBackend wine;
   public List<WineCriticReviewBackend> wine_critic_reviews;
   public WineFactsBackend wine_facts;
}
