/*
 * Maps UserCellar objects to rows of the USER_CELLAR table through greenDAO's AbstractDao, which
 * calls these hooks when inserting, loading and refreshing. The bind and read methods share one
 * column order (_id, TYPE, LOCAL_CELLAR_ID, COUNT, CREATED_AT, COMMENT) and pass the type through
 * the same converter instance. A null id is left unbound so SQLite picks the row id, which
 * updateKeyAfterInsert copies back. A cached query serves the CellarHistory to-many relation by
 * matching LOCAL_CELLAR_ID.
 */
package com.android.soltator.databasemanager.vivinomodels;

import app.helpers.CommonHelpers;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.db.converter.CellarHistoryTypeConverter;

import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.query.Query;

/** 
 * DAO for table "USER_CELLAR".
 */
public class UserCellarDao extends AbstractDao<UserCellar, Long> {

    public static final String TABLENAME = "USER_CELLAR";

    /** Properties of entity UserCellar.*/
    public static class Properties {
        /**
         * Ordinals 0 to 5 must match the column order in createTable and the cursor offsets in
         * readEntity, or reads become misaligned.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Type = new Property(1, String.class, "type", false, "TYPE");
        public final static Property Local_cellar_id = new Property(2, long.class, "local_cellar_id", false, "LOCAL_CELLAR_ID");
        public final static Property Count = new Property(3, int.class, "count", false, "COUNT");
        public final static Property Created_at = new Property(4, Date.class, "created_at", false, "CREATED_AT");
        public final static Property Comment = new Property(5, String.class, "comment", false, "COMMENT");
    }

    /**
     * Stays null when the one-argument constructor is used, and attachEntity then hands that null
     * to each entity.
     */
    public DaoSession daoSession;

    public Query<UserCellar> cellarHistory_UserCellarListQuery;
    public final CellarHistoryTypeConverter typeConverter = new CellarHistoryTypeConverter();

    public UserCellarDao(DaoConfig config) {
        super(config);
    }
    
    public UserCellarDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table and its TYPE index. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix goes into both the CREATE TABLE and the CREATE INDEX statement, so
        // ifNotExists governs the table and the index together.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        CommonHelpers.appendAndExecute(CommonHelpers.executeAndStart("CREATE TABLE ", constraint, "\"USER_CELLAR\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TYPE\" TEXT NOT NULL ," + // 1: type
                "\"LOCAL_CELLAR_ID\" INTEGER NOT NULL ," + // 2: local_cellar_id
                "\"COUNT\" INTEGER NOT NULL ," + // 3: count
                "\"CREATED_AT\" INTEGER," + // 4: created_at
                "\"COMMENT\" TEXT);", db, "CREATE INDEX "), // 5: comment
                constraint, "IDX_USER_CELLAR_TYPE ON \"USER_CELLAR\"" +
                " (\"TYPE\" ASC);", db);
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        CommonHelpers.appendAndExecute(CommonHelpers.newBuilderWith("DROP TABLE "), ifExists ? "IF EXISTS " : "", "\"USER_CELLAR\"", db);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, UserCellar entity) {
        // Statements are reused across entities, so without clearing, a null comment or date would
        // keep the previous entity's bound value instead of writing NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Left unbound, the _id parameter stays NULL and the INTEGER PRIMARY KEY column takes an
        // automatically assigned row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // TYPE is NOT NULL in the schema, so the converter must yield a non-null string for every
        // entity written.
        stmt.bindString(2, typeConverter.convertToDatabaseValue(entity.getType()));
        stmt.bindLong(3, entity.getLocal_cellar_id());
        stmt.bindLong(4, entity.getCount());
 
        java.util.Date created_at = entity.getCreated_at();
        if (created_at != null) {
            // Dates are stored as epoch milliseconds: a Date whose getTime() is 1500 is written as
            // 1500 and read back as new Date(1500).
            stmt.bindLong(5, created_at.getTime());
        }
 
        String comment = entity.getComment();
        if (comment != null) {
            stmt.bindString(6, comment);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, UserCellar entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, typeConverter.convertToDatabaseValue(entity.getType()));
        stmt.bindLong(3, entity.getLocal_cellar_id());
        stmt.bindLong(4, entity.getCount());
 
        java.util.Date created_at = entity.getCreated_at();
        if (created_at != null) {
            stmt.bindLong(5, created_at.getTime());
        }
 
        String comment = entity.getComment();
        if (comment != null) {
            stmt.bindString(6, comment);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column after offset; a NULL _id gives a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UserCellar readEntity(Cursor cursor, int offset) {
        // TYPE, LOCAL_CELLAR_ID and COUNT are read without null checks because the schema declares
        // them NOT NULL, while a NULL CREATED_AT or COMMENT becomes null; with offset 3, COMMENT
        // comes from cursor column 8.
        UserCellar entity = new UserCellar( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            typeConverter.convertToEntityProperty(cursor.getString(offset + 1)), // type
            cursor.getLong(offset + 2), // local_cellar_id
            cursor.getInt(offset + 3), // count
            cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)), // created_at
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // comment
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserCellar entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(typeConverter.convertToEntityProperty(cursor.getString(offset + 1)));
        entity.setLocal_cellar_id(cursor.getLong(offset + 2));
        entity.setCount(cursor.getInt(offset + 3));
        entity.setCreated_at(cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)));
        entity.setComment(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(UserCellar entity, long rowId) {
        // rowId is the value SQLite gave _id, since an INTEGER PRIMARY KEY column is the row id;
        // storing it lets later updates and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(UserCellar entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public final void attachEntity(UserCellar entity) {
        // The base attach runs first, then the entity receives this DAO's session for its own
        // relation and active-entity calls.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }
    
    @Override
    public boolean hasKey(UserCellar entity) {
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "cellarHistory_UserCellarList" to-many relationship of CellarHistory. */
    public List<UserCellar> _queryCellarHistory_UserCellarList(long local_cellar_id) {
        // Only the lazy build is locked, so two threads cannot build and assign the cached query
        // at once.
        synchronized (this) {
            if (cellarHistory_UserCellarListQuery == null) {
                QueryBuilder<UserCellar> queryBuilder = queryBuilder();
                // eq(null) just reserves parameter slot 0; each call fills it below.
                queryBuilder.where(Properties.Local_cellar_id.eq(null));
                cellarHistory_UserCellarListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a per-thread instance, so setting the parameter cannot disturb
        // another thread's run; for local_cellar_id 42 the list holds every row whose
        // LOCAL_CELLAR_ID is 42.
        Query<UserCellar> query = cellarHistory_UserCellarListQuery.forCurrentThread();
        query.setParameter(0, local_cellar_id);
        return query.list();
    }

}
