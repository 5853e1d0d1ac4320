/*
 * Extends the activity-feed base record with an untyped payload object and classifies the entry by
 * its object type and verb. A feed entry can be built from an already-parsed ActivityItemBase
 * through the copy constructor, with the payload attached afterwards through setObject.
 */
package com.android.vivino.jsonModels;

import com.android.vivino.databasemanager.othermodels.ActivityObjectType;
import com.android.vivino.databasemanager.othermodels.ActivityVerb;

import java.io.Serializable;

public class ActivityItem extends ActivityItemBase implements Serializable {

	public Object object;

    public enum Type {
        USER_RATED_WINE,
        USER_FOLLOWED_USER,
    }

    public ActivityItem() {
    }

    /**
     * The cast is unchecked, so a wrong target type fails with ClassCastException where the caller
     * assigns the result, not here.
     */
    public <T> T getObject() {
        return (T) object;
    }

    /**
     * Only two pairs are recognised: user_vintage with reviewed, and user with followed. Every
     * other combination returns null, so callers must handle null.
     */
    public Type getType() {
        if (object_type == ActivityObjectType.user_vintage && verb == ActivityVerb.reviewed) {
            return Type.USER_RATED_WINE;
        } else if (object_type == ActivityObjectType.user && verb == ActivityVerb.followed) {
            return Type.USER_FOLLOWED_USER;
        } else {
            return null;
        }
    }

    public void setObject(Object object) {
        this.object = object;
    }

    /**
     * Copies all ten base fields by reference, but object stays null until setObject is called. A
     * field added to the base class must also be copied here.
     */
    public ActivityItem(ActivityItemBase base) {
        id = base.id;
        subject = base.subject;
        subject_id = base.subject_id;
        object_type = base.object_type;
        object_id = base.object_id;
        occurred_at = base.occurred_at;
        context = base.context;
        statistics = base.statistics;
        user_context = base.user_context;
        verb = base.verb;
    }
}
