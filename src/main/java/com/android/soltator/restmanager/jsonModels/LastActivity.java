/*
 * Activity verb and time of a last activity, mapped by field name.
 */
package com.android.soltator.restmanager.jsonModels;

import com.android.vivino.databasemanager.othermodels.ActivityVerb;

import java.io.Serializable;
import java.util.Date;

public class LastActivity implements Serializable
{
    public ActivityVerb verb;
    public Date occurred_at;
}
