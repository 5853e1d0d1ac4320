/*
 * Maps Story objects to rows of the STORY table through greenDAO. The Properties ordinals fix each
 * column's cursor index, readKey and readEntity read rows back, and the two bindValues overloads
 * write an entity into a prepared statement. The deep-load methods add a left join onto
 * WINE_IMAGE, so one cursor row holds the story columns first and the wine image columns after
 * them. loadCurrentDeep relies on that order and reads the image starting at an offset equal to
 * the story column count. Joined loads need the DaoSession passed to the two-argument constructor,
 * because they ask it for the wine image DAO.
 */
package com.android.soltator.databasemanager.vivinomodels;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.helpers.CommonHelpers;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.SqlUtils;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;

/** 
 * DAO for table "STORY".
*/
public class StoryDao extends AbstractDao<Story, Long> {

    public static final String TABLENAME = "STORY";

    /**
     * Properties of entity Story.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument of each Property is the column index that readEntity reads at offset
         * plus that index. Bind positions in bindValues are one higher, so Id binds at 1 and
         * UpdatedAt binds at 7.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        /**
         * userId uses primitive long, so it can never be null, which matches the NOT NULL
         * constraint on USER_ID.
         */
        public final static Property UserId = new Property(1, long.class, "userId", false, "USER_ID");
        public final static Property ImageId = new Property(2, String.class, "imageId", false, "IMAGE_ID");
        public final static Property Text = new Property(3, String.class, "text", false, "TEXT");
        public final static Property LanguageCode = new Property(4, String.class, "languageCode", false, "LANGUAGE_CODE");
        /**
         * Both Date properties are stored as INTEGER millisecond counts taken from Date.getTime
         * and are read back with new Date(long).
         */
        public final static Property CreatedAt = new Property(5, Date.class, "createdAt", false, "CREATED_AT");
        public final static Property UpdatedAt = new Property(6, Date.class, "updatedAt", false, "UPDATED_AT");
    }

    /**
     * Only the two-argument constructor sets this field; after the one-argument constructor it
     * stays null, and getSelectDeep and loadCurrentDeep then throw NullPointerException when they
     * dereference it.
     */
    public DaoSession daoSession;


    public StoryDao(DaoConfig config) {
        super(config);
    }
    
    public StoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS makes creating a table that already exists a no-op instead of an SQL
        // error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID is INTEGER PRIMARY KEY, so when bindValues leaves position 1 unbound for a null id,
        // SQLite assigns the row id itself.
        CommonHelpers.execSql(
        		"CREATE TABLE ", constraint,
                "\"STORY\" (" + //
                "\"ID\" INTEGER PRIMARY KEY ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"IMAGE_ID\" TEXT NOT NULL ," + // 2: imageId
                "\"TEXT\" TEXT," + // 3: text
                "\"LANGUAGE_CODE\" TEXT," + // 4: languageCode
                "\"CREATED_AT\" INTEGER NOT NULL ," + // 5: createdAt
                "\"UPDATED_AT\" INTEGER NOT NULL );", db);
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS makes dropping an absent table a no-op instead of an SQL error.
        CommonHelpers.appendAndExecSql(CommonHelpers.newBuilderWith("DROP TABLE "), ifExists ? "IF EXISTS " : "",
                "\"STORY\"", db);
    }
    
    /**
     * Caches the joined SELECT prefix; null means it has not been built yet.
     */
    public String selectDeep;
    
    public String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            // Story columns come first and the wine image columns follow, which matches the
            // offsets that loadCurrentDeep reads.
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getWineImageDao().getAllColumns());
            builder.append(" FROM STORY T");
            // A LEFT JOIN keeps stories whose IMAGE_ID matches no LOCATION; in that case the wine
            // image columns in the row are NULL.
            builder.append(" LEFT JOIN WINE_IMAGE T0 ON T.\"IMAGE_ID\"=T0.\"LOCATION\"");
            // The trailing space lets loadDeep and queryDeep append their clause directly.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    public Story loadCurrentDeep(Cursor cursor, boolean lock) {
        Story entity = loadCurrent(cursor, 0, lock);
        // STORY has 7 columns, so the joined wine image columns begin at cursor index 7.
        int offset = getAllColumns().length;

        WineImage wineImage = loadCurrentOther(daoSession.getWineImageDao(), cursor, offset);
        // A null result leaves the story's wine image as it was instead of setting it to null.
        if(wineImage != null) {
            entity.setWineImage(wineImage);
        }

        return entity;    
    }

    public Story loadDeep(Long key) {
        assertSinglePk();
        // A null key returns null without running a query.
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends an ID equality with a ? placeholder, which keyArray fills.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // No row gives null. More than one row raises IllegalStateException, which the join
            // can cause when several WINE_IMAGE rows share one LOCATION.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // Passes lock true because this path has not locked the identity scope;
            // loadAllDeepFromCursor instead locks it once and passes false.
            return loadCurrentDeep(cursor, true);
        } finally {
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new Story objects. */
    public List<Story> loadAllDeepFromCursor(Cursor cursor) {
        int count = cursor.getCount();
        List<Story> list = new ArrayList<Story>(count);
        
        // An empty cursor returns an empty list without touching the identity scope.
        if (cursor.moveToFirst()) {
            // The scope is locked once for the whole loop and has room reserved for count entries;
            // the finally block unlocks it even if a row fails to load.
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
     * The cursor is closed on every path, including exceptions, so callers must not reuse it.
     */
    public List<Story> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<Story> queryDeep(String where, String... selectionArg) {
        // where is appended raw after the prefix's trailing space, so it must start with WHERE or
        // another clause keyword, and values belong in selectionArg for ? placeholders.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
    @Override
    public Long getKey(Story entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(Story entity) {
        // Returns true once an id is set, for example by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public final void attachEntity(Story entity) {
        super.attachEntity(entity);
        // Hands the entity this DAO's session; after the one-argument constructor that session is
        // null.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override    
    public Story readEntity(Cursor cursor, int offset) {
        // The column order must match createTable. userId, imageId and both dates are read without
        // null checks because those columns are NOT NULL.
        Story entity = new Story( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // userId
            cursor.getString(offset + 2), // imageId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // text
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // languageCode
            new Date(cursor.getLong(offset + 5)), // createdAt
            new Date(cursor.getLong(offset + 6)) // updatedAt
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Story entity, int offset) {
        // Fills an existing entity in place, using the same column mapping as the constructing
        // overload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getLong(offset + 1));
        entity.setImageId(cursor.getString(offset + 2));
        entity.setText(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLanguageCode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCreatedAt(new Date(cursor.getLong(offset + 5)));
        entity.setUpdatedAt(new Date(cursor.getLong(offset + 6)));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(Story entity, long rowId) {
        // The row id produced by the insert becomes the entity's id.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public final void bindValues(DatabaseStatement stmt, Story entity) {
        // Clearing first stops values from a previously bound entity from lingering at positions
        // that are skipped for null fields; a cleared position binds as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
        // imageId is bound without a null check, matching the NOT NULL constraint on IMAGE_ID.
        stmt.bindString(3, entity.getImageId());
 
        String text = entity.getText();
        if (text != null) {
            stmt.bindString(4, text);
        }
 
        String languageCode = entity.getLanguageCode();
        if (languageCode != null) {
            stmt.bindString(5, languageCode);
        }
        // Dates are bound as millisecond longs; a null date throws NullPointerException here.
        stmt.bindLong(6, entity.getCreatedAt().getTime());
        stmt.bindLong(7, entity.getUpdatedAt().getTime());
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(SQLiteStatement stmt, Story entity) {
        // Binds exactly as the DatabaseStatement overload does, but for a plain Android
        // SQLiteStatement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
        stmt.bindString(3, entity.getImageId());
 
        String text = entity.getText();
        if (text != null) {
            stmt.bindString(4, text);
        }
 
        String languageCode = entity.getLanguageCode();
        if (languageCode != null) {
            stmt.bindString(5, languageCode);
        }
        stmt.bindLong(6, entity.getCreatedAt().getTime());
        stmt.bindLong(7, entity.getUpdatedAt().getTime());
    }
}
