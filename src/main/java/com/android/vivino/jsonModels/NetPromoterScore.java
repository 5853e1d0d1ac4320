/*
 * Net-promoter survey question, its answer options and the last score.
 */
package com.android.vivino.jsonModels;

import java.util.List;

public class NetPromoterScore
{
   public String question;
   public List<String> answers;
   public NetPromoterScoreBasic last_score;
}
