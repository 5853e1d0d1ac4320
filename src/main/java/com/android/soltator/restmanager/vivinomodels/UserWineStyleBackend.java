/*
 * Adds to the stored user wine style the rankings a response nests under it: one Ranking for
 * country and one for friends.
 */
package com.android.soltator.restmanager.vivinomodels;

import com.android.soltator.databasemanager.vivinomodels.Ranking;
import com.android.soltator.databasemanager.vivinomodels.UserWineStyle;

public class UserWineStyleBackend extends UserWineStyle {
   public UserWineStyleBackend.MyRankings rankings;

   public static class MyRankings {
      public Ranking country;
      public Ranking friends;
   }
}
