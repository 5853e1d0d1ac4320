/*
 * Serializable data record for a single activity-feed entry: who acted (subject and its id), what
 * was acted on (object type and id), when, and the context, statistics and per-user context
 * attached to it. ActivityItem builds on these fields.
 */
package com.android.vivino.jsonModels;

import com.android.vivino.databasemanager.othermodels.ActivityObjectType;
import com.android.vivino.databasemanager.othermodels.ActivityVerb;
import com.android.vivino.databasemanager.othermodels.Context;
import com.android.soltator.databasemanager.vivinomodels.ActivityStatistics;
import com.android.soltator.databasemanager.vivinomodels.UserContext;
import com.android.vivino.restmanager.vivinomodels.UserBackend;

import java.io.Serializable;
import java.util.Date;

public class ActivityItemBase implements Serializable {

	public long id;
	public UserBackend subject;
	public long subject_id;
	public ActivityObjectType object_type;
	public long object_id;
	public Date occurred_at;
	public Context context;
	public ActivityStatistics statistics;
	public UserContext user_context;
	/**
	 * Together with object_type, this decides what ActivityItem.getType returns.
	 */
	public ActivityVerb verb;

    public ActivityItemBase() {

	}
}
