/*
 * Request body for starting a subscription: a Stripe card token, the renewal Term and a flag for
 * using a trial, with field names as JSON keys.
 */
package com.android.soltator.jsonModels;

import com.android.soltator.databasemanager.othermodels.Term;

import java.io.Serializable;

public class SubscriptionBody implements Serializable {
    public String stripe_token;
    public Term renewal_period;
    public boolean use_trial;
}
