/*
 * Builds a greenDAO where-condition that keeps a query to rows whose user id column equals the
 * current user's id.
 */
package common.db;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.WhereCondition;

import com.soltator.android.CoreApplication;

/**
 * Query conditions the shop bands share.
 */
public class QueryConditions {

    /** Rows of the signed-in user. */
    public static WhereCondition forUser(Property userIdProperty) {
        return userIdProperty.eq(CoreApplication.getCurrentUserId());
    }
}
