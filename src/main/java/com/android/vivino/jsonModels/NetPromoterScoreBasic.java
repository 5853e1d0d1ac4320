/*
 * Net-promoter answer: a nullable score, a comment and a shared flag.
 */
package com.android.vivino.jsonModels;

public class NetPromoterScoreBasic
{
	public Integer score;
	
	public String comment;
	
	public boolean shared;
}
