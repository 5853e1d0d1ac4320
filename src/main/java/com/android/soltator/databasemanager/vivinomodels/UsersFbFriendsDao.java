/*
 * Maps UsersFbFriends entities to rows of the USERS_FB_FRIENDS SQLite table through greenDAO's
 * AbstractDao. Writes go through the two bindValues overloads, which bind each non-null entity
 * field to a numbered statement parameter. Reads go through readKey and the readEntity overloads,
 * which pull columns by cursor offset. Both sides rely on the column order fixed by Properties and
 * createTable, and three converter fields turn enum-like fields into TEXT and back. The deep
 * methods build a cached SELECT that left-joins WINE_IMAGE and LAST_ACTIVITY, then split each
 * joined row by column counts into the friend and its two related objects; this needs the
 * DaoSession given to the second constructor.
 */
package com.android.soltator.databasemanager.vivinomodels;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.android.soltator.databasemanager.othermodels.RequestStatusType;
import com.android.soltator.databasemanager.othermodels.SubscriptionName;
import com.android.soltator.databasemanager.othermodels.UserVisibility;

import app.db.converter.RequestStatusTypeConverter;
import app.db.converter.SubscriptionNameConverter;
import app.db.converter.UserVisibilityConverter;
import app.helpers.CommonHelpers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.internal.SqlUtils;

/**
 * DAO for table "USERS_FB_FRIENDS".
*/
public class UsersFbFriendsDao extends AbstractDao<UsersFbFriends, Long> {

    /**
     * Table name used by greenDAO for this DAO's generated statements.
     */
    public static final String TABLENAME = "USERS_FB_FRIENDS";

    /**
     * Properties of entity UsersFbFriends.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property's first argument is its ordinal. It equals the cursor column offset read
         * in readEntity and is one less than the parameter index used in bindValues, so Alias at
         * ordinal 4 is read from offset + 4 and bound at index 5. Reordering or inserting a
         * property means changing Properties, bindValues, readEntity and createTable together.
         * Only Id is marked as primary key, and it maps to the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property User_id = new Property(1, Long.class, "user_id", false, "USER_ID");
        public final static Property Friend_soltatorId = new Property(2, Long.class, "friend_soltatorId", false, "FRIEND_SOLTATOR_ID");
        public final static Property Friend_facebookId = new Property(3, Long.class, "friend_facebookId", false, "FRIEND_FACEBOOK_ID");
        public final static Property Alias = new Property(4, String.class, "alias", false, "ALIAS");
        public final static Property Icon_url = new Property(5, String.class, "icon_url", false, "ICON_URL");
        /**
         * Boolean properties are stored as INTEGER columns holding 1 or 0.
         */
        public final static Property Is_soltator_member = new Property(6, Boolean.class, "is_soltator_member", false, "IS_SOLTATOR_MEMBER");
        public final static Property Is_following = new Property(7, Boolean.class, "is_following", false, "IS_FOLLOWING");
        /**
         * Request_status, Visibility and Premium_name are declared as String because the column
         * holds the TEXT produced by the converters below, while the entity carries
         * RequestStatusType, UserVisibility and SubscriptionName values.
         */
        public final static Property Request_status = new Property(8, String.class, "request_status", false, "REQUEST_STATUS");
        public final static Property No_of_followers = new Property(9, Integer.class, "no_of_followers", false, "NO_OF_FOLLOWERS");
        public final static Property No_of_following = new Property(10, Integer.class, "no_of_following", false, "NO_OF_FOLLOWING");
        public final static Property Visibility = new Property(11, String.class, "visibility", false, "VISIBILITY");
        public final static Property Wine_rating = new Property(12, Integer.class, "wine_rating", false, "WINE_RATING");
        public final static Property Request_id = new Property(13, String.class, "request_id", false, "REQUEST_ID");
        public final static Property New_friend = new Property(14, Boolean.class, "new_friend", false, "NEW_FRIEND");
        public final static Property Follower_request_status = new Property(15, Boolean.class, "follower_request_status", false, "FOLLOWER_REQUEST_STATUS");
        public final static Property Screen = new Property(16, Integer.class, "screen", false, "SCREEN");
        public final static Property Bio = new Property(17, String.class, "bio", false, "BIO");
        public final static Property Featured = new Property(18, Boolean.class, "featured", false, "FEATURED");
        public final static Property Premium_name = new Property(19, String.class, "premium_name", false, "PREMIUM_NAME");
        /**
         * Stored as an INTEGER of milliseconds taken from Date.getTime, not as text.
         */
        public final static Property Valid_until = new Property(20, java.util.Date.class, "valid_until", false, "VALID_UNTIL");
        public final static Property Background_image_url = new Property(21, String.class, "background_image_url", false, "BACKGROUND_IMAGE_URL");
        public final static Property LastActivityId = new Property(22, Long.class, "lastActivityId", false, "LAST_ACTIVITY_ID");
    };

    /**
     * The converters are instance fields shared by both bindValues overloads and both readEntity
     * overloads. Each one's convertToDatabaseValue and convertToEntityProperty must undo each
     * other for a row to read back as it was written.
     */
    public final RequestStatusTypeConverter request_statusConverter = new RequestStatusTypeConverter();
    public final UserVisibilityConverter visibilityConverter = new UserVisibilityConverter();
    public final SubscriptionNameConverter premium_nameConverter = new SubscriptionNameConverter();

    /**
     * Stays null when the one-argument constructor is used; attachEntity then hands null to
     * entities, and the deep methods, which call daoSession getters, cannot run.
     */
    public DaoSession daoSession;

    /**
     * Cache for getSelectDeep, filled on the first call and reused after that.
     */
    public String selectDeep;

    public UsersFbFriendsDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Keeps the session so entities can be attached to it and the related DAOs needed for deep
     * loading can be reached.
     */
    public UsersFbFriendsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column list must follow the Properties ordinals exactly. FRIEND_SOLTATOR_ID is
        // UNIQUE, so inserting a second row with the same non-null friend_soltatorId violates the
        // constraint, while SQLite allows any number of rows where it is NULL. Booleans and
        // VALID_UNTIL are INTEGER; converter-backed fields are TEXT.
        CommonHelpers.executeSql("CREATE TABLE ", constraint, "\"USERS_FB_FRIENDS\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER," + // 1: user_id
                "\"FRIEND_SOLTATOR_ID\" INTEGER UNIQUE ," + // 2: friend_soltatorId
                "\"FRIEND_FACEBOOK_ID\" INTEGER," + // 3: friend_facebookId
                "\"ALIAS\" TEXT," + // 4: alias
                "\"ICON_URL\" TEXT," + // 5: icon_url
                "\"IS_SOLTATOR_MEMBER\" INTEGER," + // 6: is_soltator_member
                "\"IS_FOLLOWING\" INTEGER," + // 7: is_following
                "\"REQUEST_STATUS\" TEXT," + // 8: request_status
                "\"NO_OF_FOLLOWERS\" INTEGER," + // 9: no_of_followers
                "\"NO_OF_FOLLOWING\" INTEGER," + // 10: no_of_following
                "\"VISIBILITY\" TEXT," + // 11: visibility
                "\"WINE_RATING\" INTEGER," + // 12: wine_rating
                "\"REQUEST_ID\" TEXT," + // 13: request_id
                "\"NEW_FRIEND\" INTEGER," + // 14: new_friend
                "\"FOLLOWER_REQUEST_STATUS\" INTEGER," + // 15: follower_request_status
                "\"SCREEN\" INTEGER," + // 16: screen
                "\"BIO\" TEXT," + // 17: bio
                "\"FEATURED\" INTEGER," + // 18: featured
                "\"PREMIUM_NAME\" TEXT," + // 19: premium_name
                "\"VALID_UNTIL\" INTEGER," + // 20: valid_until
                "\"BACKGROUND_IMAGE_URL\" TEXT," + // 21: background_image_url
                "\"LAST_ACTIVITY_ID\" INTEGER);", db);
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true the IF EXISTS clause is added, so dropping a table that is absent
        // does not fail.
        CommonHelpers.executeSqlBuilder(CommonHelpers.newBuilderWith("DROP TABLE "), ifExists ? "IF EXISTS " : "", "\"USERS_FB_FRIENDS\"", db);
    }

    @Override
    public Long getKey(UsersFbFriends entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(UsersFbFriends entity) {
        // A null id means the entity has not been inserted yet; insert then leaves the key slot
        // NULL so SQLite assigns one.
        return entity.getId() != null;
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, UsersFbFriends entity) {
        // Clearing first is needed because null fields are skipped below rather than bound
        // explicitly. Without it, a reused statement would keep the previous entity's values in
        // those slots; after clearing, every skipped slot is NULL.
        stmt.clearBindings();
 
        // Parameter indexes start at 1 and are each property's ordinal plus one. A null id leaves
        // slot 1 NULL, which lets the AUTOINCREMENT column generate the key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindLong(2, user_id);
        }
 
        Long friend_soltatorId = entity.getFriend_soltatorId();
        if (friend_soltatorId != null) {
            stmt.bindLong(3, friend_soltatorId);
        }
 
        Long friend_facebookId = entity.getFriend_facebookId();
        if (friend_facebookId != null) {
            stmt.bindLong(4, friend_facebookId);
        }
 
        String alias = entity.getAlias();
        if (alias != null) {
            stmt.bindString(5, alias);
        }
 
        String icon_url = entity.getIcon_url();
        if (icon_url != null) {
            stmt.bindString(6, icon_url);
        }
 
        // Boolean fields are written as 1L for true and 0L for false, matching the getShort(...)
        // != 0 reads in readEntity.
        Boolean is_soltator_member = entity.getIs_soltator_member();
        if (is_soltator_member != null) {
            stmt.bindLong(7, is_soltator_member ? 1L: 0L);
        }
 
        Boolean is_following = entity.getIs_following();
        if (is_following != null) {
            stmt.bindLong(8, is_following ? 1L: 0L);
        }
 
        // The converter turns the enum value into TEXT. A null field is skipped and the column
        // stays NULL, so the converter is never called with null here.
        RequestStatusType request_status = entity.getRequest_status();
        if (request_status != null) {
            stmt.bindString(9, request_statusConverter.convertToDatabaseValue(request_status));
        }
 
        Integer no_of_followers = entity.getNo_of_followers();
        if (no_of_followers != null) {
            stmt.bindLong(10, no_of_followers);
        }
 
        Integer no_of_following = entity.getNo_of_following();
        if (no_of_following != null) {
            stmt.bindLong(11, no_of_following);
        }
 
        UserVisibility visibility = entity.getVisibility();
        if (visibility != null) {
            stmt.bindString(12, visibilityConverter.convertToDatabaseValue(visibility));
        }
 
        Integer wine_rating = entity.getWine_rating();
        if (wine_rating != null) {
            stmt.bindLong(13, wine_rating);
        }
 
        String request_id = entity.getRequest_id();
        if (request_id != null) {
            stmt.bindString(14, request_id);
        }
 
        Boolean new_friend = entity.getNew_friend();
        if (new_friend != null) {
            stmt.bindLong(15, new_friend ? 1L: 0L);
        }
 
        Boolean follower_request_status = entity.getFollower_request_status();
        if (follower_request_status != null) {
            stmt.bindLong(16, follower_request_status ? 1L: 0L);
        }
 
        Integer screen = entity.getScreen();
        if (screen != null) {
            stmt.bindLong(17, screen);
        }
 
        String bio = entity.getBio();
        if (bio != null) {
            stmt.bindString(18, bio);
        }
 
        Boolean featured = entity.getFeatured();
        if (featured != null) {
            stmt.bindLong(19, featured ? 1L: 0L);
        }
 
        SubscriptionName premium_name = entity.getPremium_name();
        if (premium_name != null) {
            stmt.bindString(20, premium_nameConverter.convertToDatabaseValue(premium_name));
        }
 
        // Stored as epoch milliseconds: a Date 1500 ms after the epoch is written as 1500 and read
        // back as new Date(1500).
        java.util.Date valid_until = entity.getValid_until();
        if (valid_until != null) {
            stmt.bindLong(21, valid_until.getTime());
        }
 
        String background_image_url = entity.getBackground_image_url();
        if (background_image_url != null) {
            stmt.bindString(22, background_image_url);
        }
 
        Long lastActivityId = entity.getLastActivityId();
        if (lastActivityId != null) {
            stmt.bindLong(23, lastActivityId);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, UsersFbFriends entity) {
        // Same binding as the DatabaseStatement overload, for the platform SQLiteStatement type.
        // Both overloads must keep identical indexes and conversions, or rows written through one
        // path read back differently.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindLong(2, user_id);
        }
 
        Long friend_soltatorId = entity.getFriend_soltatorId();
        if (friend_soltatorId != null) {
            stmt.bindLong(3, friend_soltatorId);
        }
 
        Long friend_facebookId = entity.getFriend_facebookId();
        if (friend_facebookId != null) {
            stmt.bindLong(4, friend_facebookId);
        }
 
        String alias = entity.getAlias();
        if (alias != null) {
            stmt.bindString(5, alias);
        }
 
        String icon_url = entity.getIcon_url();
        if (icon_url != null) {
            stmt.bindString(6, icon_url);
        }
 
        Boolean is_soltator_member = entity.getIs_soltator_member();
        if (is_soltator_member != null) {
            stmt.bindLong(7, is_soltator_member ? 1L: 0L);
        }
 
        Boolean is_following = entity.getIs_following();
        if (is_following != null) {
            stmt.bindLong(8, is_following ? 1L: 0L);
        }
 
        RequestStatusType request_status = entity.getRequest_status();
        if (request_status != null) {
            stmt.bindString(9, request_statusConverter.convertToDatabaseValue(request_status));
        }
 
        Integer no_of_followers = entity.getNo_of_followers();
        if (no_of_followers != null) {
            stmt.bindLong(10, no_of_followers);
        }
 
        Integer no_of_following = entity.getNo_of_following();
        if (no_of_following != null) {
            stmt.bindLong(11, no_of_following);
        }
 
        UserVisibility visibility = entity.getVisibility();
        if (visibility != null) {
            stmt.bindString(12, visibilityConverter.convertToDatabaseValue(visibility));
        }
 
        Integer wine_rating = entity.getWine_rating();
        if (wine_rating != null) {
            stmt.bindLong(13, wine_rating);
        }
 
        String request_id = entity.getRequest_id();
        if (request_id != null) {
            stmt.bindString(14, request_id);
        }
 
        Boolean new_friend = entity.getNew_friend();
        if (new_friend != null) {
            stmt.bindLong(15, new_friend ? 1L: 0L);
        }
 
        Boolean follower_request_status = entity.getFollower_request_status();
        if (follower_request_status != null) {
            stmt.bindLong(16, follower_request_status ? 1L: 0L);
        }
 
        Integer screen = entity.getScreen();
        if (screen != null) {
            stmt.bindLong(17, screen);
        }
 
        String bio = entity.getBio();
        if (bio != null) {
            stmt.bindString(18, bio);
        }
 
        Boolean featured = entity.getFeatured();
        if (featured != null) {
            stmt.bindLong(19, featured ? 1L: 0L);
        }
 
        SubscriptionName premium_name = entity.getPremium_name();
        if (premium_name != null) {
            stmt.bindString(20, premium_nameConverter.convertToDatabaseValue(premium_name));
        }
 
        java.util.Date valid_until = entity.getValid_until();
        if (valid_until != null) {
            stmt.bindLong(21, valid_until.getTime());
        }
 
        String background_image_url = entity.getBackground_image_url();
        if (background_image_url != null) {
            stmt.bindString(22, background_image_url);
        }
 
        Long lastActivityId = entity.getLastActivityId();
        if (lastActivityId != null) {
            stmt.bindLong(23, lastActivityId);
        }
    }

    @Override
    public final void attachEntity(UsersFbFriends entity) {
        // The superclass registers the entity first; the session is then handed to the entity so
        // it can reach related DAOs itself.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The primary key is the first column of this table's block, so it sits at offset + 0; a
        // NULL column yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public UsersFbFriends readEntity(Cursor cursor, int offset) {
        // Builds a new entity through its all-fields constructor, whose argument order must match
        // the ordinals. Each column is checked with isNull first, so NULL becomes a Java null
        // instead of 0 or false. Booleans are read as getShort != 0, so any non-zero value such as
        // 2 becomes true. Converter columns pass through convertToEntityProperty, and VALID_UNTIL
        // becomes a new Date from its milliseconds. The offset lets this table's columns start
        // after others in a joined row.
        UsersFbFriends entity = new UsersFbFriends(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // user_id
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // friend_soltatorId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // friend_facebookId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // alias
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // icon_url
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0, // is_soltator_member
            cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0, // is_following
            cursor.isNull(offset + 8) ? null : request_statusConverter.convertToEntityProperty(cursor.getString(offset + 8)), // request_status
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // no_of_followers
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // no_of_following
            cursor.isNull(offset + 11) ? null : visibilityConverter.convertToEntityProperty(cursor.getString(offset + 11)), // visibility
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // wine_rating
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // request_id
            cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0, // new_friend
            cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0, // follower_request_status
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // screen
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // bio
            cursor.isNull(offset + 18) ? null : cursor.getShort(offset + 18) != 0, // featured
            cursor.isNull(offset + 19) ? null : premium_nameConverter.convertToEntityProperty(cursor.getString(offset + 19)), // premium_name
            cursor.isNull(offset + 20) ? null : new java.util.Date(cursor.getLong(offset + 20)), // valid_until
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // background_image_url
            cursor.isNull(offset + 22) ? null : cursor.getLong(offset + 22) // lastActivityId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, UsersFbFriends entity, int offset) {
        // Refreshes an existing instance in place with the same per-column rules as the
        // constructor-based readEntity. Every field is overwritten, with null wherever the column
        // is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUser_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setFriend_soltatorId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setFriend_facebookId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setAlias(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIcon_url(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIs_soltator_member(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setIs_following(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
        entity.setRequest_status(cursor.isNull(offset + 8) ? null : request_statusConverter.convertToEntityProperty(cursor.getString(offset + 8)));
        entity.setNo_of_followers(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setNo_of_following(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setVisibility(cursor.isNull(offset + 11) ? null : visibilityConverter.convertToEntityProperty(cursor.getString(offset + 11)));
        entity.setWine_rating(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setRequest_id(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setNew_friend(cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0);
        entity.setFollower_request_status(cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0);
        entity.setScreen(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setBio(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setFeatured(cursor.isNull(offset + 18) ? null : cursor.getShort(offset + 18) != 0);
        entity.setPremium_name(cursor.isNull(offset + 19) ? null : premium_nameConverter.convertToEntityProperty(cursor.getString(offset + 19)));
        entity.setValid_until(cursor.isNull(offset + 20) ? null : new java.util.Date(cursor.getLong(offset + 20)));
        entity.setBackground_image_url(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setLastActivityId(cursor.isNull(offset + 22) ? null : cursor.getLong(offset + 22));
     }
    
    @Override
    public final Long updateKeyAfterInsert(final UsersFbFriends entity, final long rowId) {
        // The row id SQLite returned becomes the entity's id, so after insert the entity holds the
        // key AUTOINCREMENT assigned. For example, rowId 17 sets id 17 and returns 17.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public final boolean isEntityUpdateable() {
        // Tells greenDAO that entities of this type can take their key back after insert, so
        // updateKeyAfterInsert is called for them.
        return true;
    }
    
    /**
     * Builds the SELECT clause for deep queries, joining the background image and the last activity.
     */
    public String getSelectDeep() {
        // Built once and cached in selectDeep; the column lists of the session's other DAOs are
        // read only on this first call.
        if(selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            // Columns come in a fixed order: this table under alias T, then WINE_IMAGE under T0,
            // then LAST_ACTIVITY under T1. loadCurrentDeep splits each row by exactly this order,
            // so changing one means changing the other.
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getWineImageDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getLastActivityDao().getAllColumns());
            builder.append(" FROM USERS_FB_FRIENDS T");

            // The LEFT JOIN keeps friends whose BACKGROUND_IMAGE_URL matches no WINE_IMAGE
            // LOCATION and fills the T0 columns with NULL. If several images share that LOCATION,
            // the friend appears once per match.
            builder.append(" LEFT JOIN WINE_IMAGE T0 ON");
            builder.append(" T.\"BACKGROUND_IMAGE_URL\"=T0.\"LOCATION\"");

            // The activity join works the same way: a null or unmatched LAST_ACTIVITY_ID leaves
            // the T1 columns NULL rather than dropping the row.
            builder.append(" LEFT JOIN LAST_ACTIVITY T1 ON");
            builder.append(" T.\"LAST_ACTIVITY_ID\"=T1.\"ID\"");

            // The trailing space lets callers append "WHERE ..." directly, as loadDeep and
            // queryDeep do.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    public UsersFbFriends loadCurrentDeep(Cursor cursor, boolean lock) {
        // The friend's own columns start at 0; lock tells greenDAO whether to lock the identity
        // scope for this single read.
        UsersFbFriends entity = loadCurrent(cursor, 0, lock);
        // WineImage columns begin right after this table's 23 columns, so offset starts at 23.
        int offset = getAllColumns().length;

        // loadCurrentOther yields null when the joined key column is NULL, as happens for an
        // unmatched LEFT JOIN, so the relation may be set to null.
        WineImage backgroundImage = loadCurrentOther(daoSession.getWineImageDao(), cursor, offset);
        entity.setBackgroundImage(backgroundImage);
        // Advancing by the WineImage column count moves offset to the first LAST_ACTIVITY column;
        // with, say, 5 image columns it becomes 28.
        offset += daoSession.getWineImageDao().getAllColumns().length;

        LastActivity lastActivity = loadCurrentOther(daoSession.getLastActivityDao(), cursor, offset);
        entity.setLastActivity(lastActivity);

        return entity;    
    }

    public UsersFbFriends loadDeep(Long key) {
        // Deep loading by key works only when the table has exactly one primary key column;
        // assertSinglePk throws otherwise.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends the primary key condition against alias T with a ? placeholder, which the key
        // string fills.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        // The key is passed as a string argument, so 42L becomes "42", leaving SQLite to compare
        // it with the INTEGER _id.
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // No matching row returns null. More than one row raises IllegalStateException with
            // the count; the join can produce that when several WINE_IMAGE rows share the
            // background location.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // lock is true because this is a standalone read, outside any batch lock on the
            // identity scope.
            return loadCurrentDeep(cursor, true);
        } finally {
            // Closed in finally so the cursor is released on the null return, on the exception and
            // on the normal path.
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new UsersFbFriends objects. */
    public List<UsersFbFriends> loadAllDeepFromCursor(Cursor cursor) {
        // The count sizes the list up front and is reserved in the identity scope, so both can
        // hold every row without growing during the loop.
        int count = cursor.getCount();
        List<UsersFbFriends> list = new ArrayList<UsersFbFriends>(count);
        
        // An empty cursor skips locking and returns an empty list.
        if (cursor.moveToFirst()) {
            // The scope is locked once for the whole batch, which is why each row below is loaded
            // with lock set to false.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                if (identityScope != null) {
                    // Unlocking in finally keeps the scope usable even when loading a row throws.
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    public List<UsersFbFriends> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            // Closes the cursor whether or not loading succeeds; callers must not use it
            // afterwards.
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<UsersFbFriends> queryDeep(String where, String... selectionArg) {
        // The where text is appended as is after the deep SELECT and its trailing space, so it
        // must start with its own keyword, for example WHERE T."ALIAS"=?. It should qualify
        // columns with T, T0 or T1, because all three joined tables are in scope. selectionArg
        // fills the ? placeholders in order.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }

}
