/*
 * Record of when to prompt for a net-promoter rating again, and whether rating is allowed.
 */
package com.android.vivino.jsonModels;

import java.util.Date;

public class NetPromoterPrompt
{
	public Date ask_again_at;
	
	public boolean can_rate;
}
