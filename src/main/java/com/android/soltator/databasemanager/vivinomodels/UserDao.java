/*
 * Maps User entities to and from the USER table for greenDAO. createTable and dropTable manage the
 * schema, the two bindValues overloads write an entity into statement slots, and the readEntity
 * methods rebuild one from a cursor row, with three converters turning address, visibility and
 * ranking into text and back. Column position is the shared contract: Properties ordinal n, SQL
 * column n and statement slot n+1 must line up. The deep-load path caches one LEFT JOIN query over
 * six related tables, and loadCurrentDeep walks each joined row by column offsets in the order the
 * SELECT lists them.
 */
package com.android.soltator.databasemanager.vivinomodels;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.android.vivino.databasemanager.othermodels.Address;
import com.android.soltator.databasemanager.othermodels.UserRanking;
import com.android.soltator.databasemanager.othermodels.UserVisibility;

import app.db.converter.AddressConverter;
import app.db.converter.UserRankingConverter;
import app.db.converter.UserVisibilityConverter;
import app.helpers.CommonHelpers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.internal.SqlUtils;

/** 
 * DAO for table "USER".
*/
public class UserDao extends AbstractDao<User, Long> {

    /**
     * The generated SQL in createTable, dropTable and getSelectDeep spells the table name out
     * literally rather than reading this constant, so a rename must touch all of them.
     */
    public static final String TABLENAME = "USER";

    /**
     * These converter instances are shared by both bindValues overloads and both readEntity
     * methods. Each is called only for non-null values, so a null field becomes SQL NULL and comes
     * back as null without reaching a converter.
     */
    public final AddressConverter addressConverter = new AddressConverter();
    public final UserVisibilityConverter visibilityConverter = new UserVisibilityConverter();
    public final UserRankingConverter rankingConverter = new UserRankingConverter();

    /**
     * The first argument is the column's 0-based position, matching the order in createTable and
     * readEntity, and one less than the slot index used in bindValues; only Id is marked as the
     * primary key.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Seo_name = new Property(1, String.class, "seo_name", false, "SEO_NAME");
        public final static Property Alias = new Property(2, String.class, "alias", false, "ALIAS");
        public final static Property Is_featured = new Property(3, boolean.class, "is_featured", false, "IS_FEATURED");
        public final static Property Image_id = new Property(4, String.class, "image_id", false, "IMAGE_ID");
        public final static Property Bio = new Property(5, String.class, "bio", false, "BIO");
        public final static Property Website = new Property(6, String.class, "website", false, "WEBSITE");
        public final static Property Address = new Property(7, String.class, "address", false, "ADDRESS");
        public final static Property Purchase_order_count = new Property(8, Integer.class, "purchase_order_count", false, "PURCHASE_ORDER_COUNT");
        public final static Property Visibility = new Property(9, String.class, "visibility", false, "VISIBILITY");
        public final static Property Ranking = new Property(10, String.class, "ranking", false, "RANKING");
        public final static Property Background_image_id = new Property(11, String.class, "background_image_id", false, "BACKGROUND_IMAGE_ID");
        public final static Property LastActivityId = new Property(12, Long.class, "lastActivityId", false, "LAST_ACTIVITY_ID");
    } ;

    /**
     * Only the two-argument constructor sets this. attachEntity passes it on to entities, and the
     * deep-load methods use it to reach the related DAOs, so with the one-argument constructor it
     * stays null.
     */
    public DaoSession daoSession;

    /**
     * Lazily built cache for getSelectDeep; it is null until the first call.
     */
    public String selectDeep;

    public UserDao(DaoConfig config) {
        super(config);
    }
     
    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement gets IF NOT EXISTS, so creating a table that already
        // exists is not an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here defines the row layout that readEntity reads by offset and bindValues
        // fills by slot. IS_FEATURED is the only NOT NULL column, which is why bindValues binds it
        // on every call.
        CommonHelpers.concatAndExecSql("CREATE TABLE ", constraint, "\"USER\" (" +
                "\"ID\" INTEGER PRIMARY KEY ," + // 0: id
                "\"SEO_NAME\" TEXT," + // 1: seo_name
                "\"ALIAS\" TEXT," + // 2: alias
                "\"IS_FEATURED\" INTEGER NOT NULL ," + // 3: is_featured
                "\"IMAGE_ID\" TEXT," + // 4: image_id
                "\"BIO\" TEXT," + // 5: bio
                "\"WEBSITE\" TEXT," + // 6: website
                "\"ADDRESS\" TEXT," + // 7: address
                "\"PURCHASE_ORDER_COUNT\" INTEGER," + // 8: purchase_order_count
                "\"VISIBILITY\" TEXT," + // 9: visibility
                "\"RANKING\" TEXT," + // 10: ranking
                "\"BACKGROUND_IMAGE_ID\" TEXT," + // 11: background_image_id
                "\"LAST_ACTIVITY_ID\" INTEGER);", db); // 12: lastActivityId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true the statement gets IF EXISTS, so dropping a missing table is not an
        // error.
        CommonHelpers.appendAndExecSql(CommonHelpers.newBuilder("DROP TABLE "), ifExists ? "IF EXISTS " : "", "\"USER\"", db);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(DatabaseStatement stmt, User entity) {
        // A statement may be reused, so clearing first makes any slot left unbound below stay SQL
        // NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Slots are 1-based, so Property ordinal 0 (id) goes to slot 1. A null id leaves the
            // slot NULL, which lets SQLite assign the INTEGER PRIMARY KEY on insert.
            stmt.bindLong(1, id);
        }
 
        String seo_name = entity.getSeo_name();
        if (seo_name != null) {
            stmt.bindString(2, seo_name);
        }
 
        String alias = entity.getAlias();
        if (alias != null) {
            stmt.bindString(3, alias);
        }
        // This is bound on every call as 1 or 0 because the column is NOT NULL; readEntity turns
        // any non-zero value back into true.
        stmt.bindLong(4, entity.getIs_featured() ? 1L: 0L);
 
        String image_id = entity.getImage_id();
        if (image_id != null) {
            stmt.bindString(5, image_id);
        }
 
        String bio = entity.getBio();
        if (bio != null) {
            stmt.bindString(6, bio);
        }
 
        String website = entity.getWebsite();
        if (website != null) {
            stmt.bindString(7, website);
        }
 
        Address address = entity.getAddress();
        if (address != null) {
            // The address is stored as the converter's text form, which readEntity passes back
            // through convertToEntityProperty.
            stmt.bindString(8, addressConverter.convertToDatabaseValue(address));
        }
 
        Integer purchase_order_count = entity.getPurchase_order_count();
        if (purchase_order_count != null) {
            // The Integer widens to long here; readEntity reads it back with getInt.
            stmt.bindLong(9, purchase_order_count);
        }
 
        UserVisibility visibility = entity.getVisibility();
        if (visibility != null) {
            stmt.bindString(10, visibilityConverter.convertToDatabaseValue(visibility));
        }
 
        UserRanking ranking = entity.getRanking();
        if (ranking != null) {
            stmt.bindString(11, rankingConverter.convertToDatabaseValue(ranking));
        }
 
        String background_image_id = entity.getBackground_image_id();
        if (background_image_id != null) {
            stmt.bindString(12, background_image_id);
        }
 
        Long lastActivityId = entity.getLastActivityId();
        if (lastActivityId != null) {
            stmt.bindLong(13, lastActivityId);
        }
    }

    /**
     * Uses the same slot layout as the DatabaseStatement overload above, but for a plain Android
     * SQLiteStatement; a change to one must be copied to the other.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, User entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String seo_name = entity.getSeo_name();
        if (seo_name != null) {
            stmt.bindString(2, seo_name);
        }
 
        String alias = entity.getAlias();
        if (alias != null) {
            stmt.bindString(3, alias);
        }
        stmt.bindLong(4, entity.getIs_featured() ? 1L: 0L);
 
        String image_id = entity.getImage_id();
        if (image_id != null) {
            stmt.bindString(5, image_id);
        }
 
        String bio = entity.getBio();
        if (bio != null) {
            stmt.bindString(6, bio);
        }
 
        String website = entity.getWebsite();
        if (website != null) {
            stmt.bindString(7, website);
        }
 
        Address address = entity.getAddress();
        if (address != null) {
            stmt.bindString(8, addressConverter.convertToDatabaseValue(address));
        }
 
        Integer purchase_order_count = entity.getPurchase_order_count();
        if (purchase_order_count != null) {
            stmt.bindLong(9, purchase_order_count);
        }
 
        UserVisibility visibility = entity.getVisibility();
        if (visibility != null) {
            stmt.bindString(10, visibilityConverter.convertToDatabaseValue(visibility));
        }
 
        UserRanking ranking = entity.getRanking();
        if (ranking != null) {
            stmt.bindString(11, rankingConverter.convertToDatabaseValue(ranking));
        }
 
        String background_image_id = entity.getBackground_image_id();
        if (background_image_id != null) {
            stmt.bindString(12, background_image_id);
        }
 
        Long lastActivityId = entity.getLastActivityId();
        if (lastActivityId != null) {
            stmt.bindLong(13, lastActivityId);
        }
    }

    @Override
    public final void attachEntity(User entity) {
        // After the base class attaches the entity, the entity is handed this DAO's session, which
        // is null when the one-argument constructor was used.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block, hence offset + 0; a NULL id gives a
        // null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public User readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order 0 to 12, and offset lets the same code read a
        // User block that starts mid-row. Each nullable column is tested with isNull first, so a
        // NULL column maps to null instead of a primitive value.
        User entity = new User(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // seo_name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // alias
            cursor.getShort(offset + 3) != 0, // is_featured
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // image_id
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // bio
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // website
            cursor.isNull(offset + 7) ? null : addressConverter.convertToEntityProperty(cursor.getString(offset + 7)), // address
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // purchase_order_count
            cursor.isNull(offset + 9) ? null : visibilityConverter.convertToEntityProperty(cursor.getString(offset + 9)), // visibility
            cursor.isNull(offset + 10) ? null : rankingConverter.convertToEntityProperty(cursor.getString(offset + 10)), // ranking
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // background_image_id
            cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12) // lastActivityId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        // Refills an existing entity in place, using the same offsets and null handling as the
        // constructor path above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSeo_name(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAlias(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // This column has no isNull check because it is NOT NULL; a stored 2 or 1 both read as
        // true.
        entity.setIs_featured(cursor.getShort(offset + 3) != 0);
        entity.setImage_id(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBio(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setWebsite(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAddress(cursor.isNull(offset + 7) ? null : addressConverter.convertToEntityProperty(cursor.getString(offset + 7)));
        entity.setPurchase_order_count(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setVisibility(cursor.isNull(offset + 9) ? null : visibilityConverter.convertToEntityProperty(cursor.getString(offset + 9)));
        entity.setRanking(cursor.isNull(offset + 10) ? null : rankingConverter.convertToEntityProperty(cursor.getString(offset + 10)));
        entity.setBackground_image_id(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setLastActivityId(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(User entity, long rowId) {
        // After an insert, the row id SQLite returns becomes the entity's id. This holds because
        // ID is declared INTEGER PRIMARY KEY, which makes it the rowid.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(User entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        // Returning true lets the base class write the new row id back into the entity after an
        // insert, through updateKeyAfterInsert.
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public boolean hasKey(User entity) {
        // Unlike getKey, this reads the id directly, so the entity must be non-null.
        return entity.getId() != null;
    }
    
    /**
     * Builds the deep SELECT once and caches it in selectDeep. The column lists come in the order
     * T, then T0 to T5, and loadCurrentDeep must step through the row in exactly that order.
     * daoSession must be set before the first call.
     */
    public String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            // WINE_IMAGE is joined twice, as T0 through IMAGE_ID and as T1 through
            // BACKGROUND_IMAGE_ID, so its column list is appended twice.
            SqlUtils.appendColumns(builder, "T0", daoSession.getWineImageDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getWineImageDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T2", daoSession.getLastActivityDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T3", daoSession.getUserRelationshipDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T4", daoSession.getPremiumSubscriptionDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T5", daoSession.getUserStatisticsDao().getAllColumns());
            // LEFT JOINs keep the user row even when a related row is missing; the related columns
            // are then NULL.
            builder.append(" FROM USER T");
            builder.append(" LEFT JOIN WINE_IMAGE T0 ON T.\"IMAGE_ID\"=T0.\"LOCATION\"");
            builder.append(" LEFT JOIN WINE_IMAGE T1 ON T.\"BACKGROUND_IMAGE_ID\"=T1.\"LOCATION\"");
            builder.append(" LEFT JOIN LAST_ACTIVITY T2 ON T.\"LAST_ACTIVITY_ID\"=T2.\"ID\"");
            // The last three joins match on the user's own ID rather than on a stored foreign-key
            // column.
            builder.append(" LEFT JOIN USER_RELATIONSHIP T3 ON T.\"ID\"=T3.\"ID\"");
            builder.append(" LEFT JOIN PREMIUM_SUBSCRIPTION T4 ON T.\"ID\"=T4.\"ID\"");
            builder.append(" LEFT JOIN USER_STATISTICS T5 ON T.\"ID\"=T5.\"ID\"");
            // The trailing space lets loadDeep and queryDeep append their clause directly.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    @SuppressWarnings("unchecked")
    public User loadCurrentDeep(Cursor cursor, boolean lock) {
        // The User block starts at column 0, and lock is passed through to the base class's
        // identity-scope handling.
        User entity = loadCurrent(cursor, 0, lock);
        // Each related block starts where the previous one ends. For example, if USER has 13
        // columns and WINE_IMAGE has w, the first image starts at 13, the background image at 13 +
        // w, and LAST_ACTIVITY at 13 + 2w.
        int offset = getAllColumns().length;

        WineImage wineImage = loadCurrentOther(daoSession.getWineImageDao(), cursor, offset);
        entity.setWineImage(wineImage);
        offset += daoSession.getWineImageDao().getAllColumns().length;

        WineImage backgroundImage = loadCurrentOther(daoSession.getWineImageDao(), cursor, offset);
        entity.setBackgroundImage(backgroundImage);
        offset += daoSession.getWineImageDao().getAllColumns().length;

        LastActivity lastActivity = loadCurrentOther(daoSession.getLastActivityDao(), cursor, offset);
        entity.setLastActivity(lastActivity);
        offset += daoSession.getLastActivityDao().getAllColumns().length;

        UserRelationship userRelationship = loadCurrentOther(daoSession.getUserRelationshipDao(), cursor, offset);
        entity.setUserRelationship(userRelationship);
        offset += daoSession.getUserRelationshipDao().getAllColumns().length;

        PremiumSubscription premiumSubscription = loadCurrentOther(daoSession.getPremiumSubscriptionDao(), cursor, offset);
        entity.setPremiumSubscription(premiumSubscription);
        offset += daoSession.getPremiumSubscriptionDao().getAllColumns().length;

        // This is the last block, so the offset is not advanced further.
        UserStatistics userStatistics = loadCurrentOther(daoSession.getUserStatisticsDao(), cursor, offset);
        entity.setUserStatistics(userStatistics);

        return entity;    
    }
    
    public User loadDeep(Long key) {
        // Requires exactly one primary-key column, since the WHERE clause binds a single key
        // value.
        assertSinglePk();
        // A null key returns null without running a query.
        if (key == null) {
            return null;
        }
    
        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        // The key is passed as a string argument that fills the ? placeholder appended by
        // appendColumnsEqValue.
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // No row gives null, and more than one matching row is rejected with
            // IllegalStateException.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // lock is true here because this single-row load does not already hold the
            // identity-scope lock.
            return loadCurrentDeep(cursor, true);
        } finally {
            // The finally block closes the cursor on every path, including the null return and the
            // exception.
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new User objects. */ 
    public List<User> loadAllDeepFromCursor(Cursor cursor) {
        int count = cursor.getCount();
        // The list is presized to the row count.
        List<User> list = new ArrayList<User>(count);
        
        // An empty cursor skips straight to returning the empty list, without touching the
        // identity scope.
        if (cursor.moveToFirst()) {
            // The scope is locked once for the whole loop, with room reserved for count entries,
            // so each row loads with lock false. The unlock sits in finally so an exception
            // mid-loop does not leave the scope locked.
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
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    /**
     * Closes the cursor whether or not loading throws; loadAllDeepFromCursor on its own leaves the
     * cursor open.
     */
    public List<User> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<User> queryDeep(String where, String... selectionArg) {
        // The where text is appended right after the cached SELECT's trailing space, so it must
        // carry its own keyword, e.g. WHERE T.ID = ?, with selectionArg filling its placeholders.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 

}
