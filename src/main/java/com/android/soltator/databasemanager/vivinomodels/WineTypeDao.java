/*
 * Maps WineType entities to the WINE_TYPE table through greenDAO, reading the three columns ID,
 * NAME and BACKGROUND_IMAGE_ID from cursors by position and binding them to statements by index.
 * After an insert, the new row id is written back into the entity. The deep-load methods build one
 * SELECT that left-joins WINE_IMAGE on the background image id, so each result row holds the
 * WineType columns followed by the WineImage columns. loadCurrentDeep splits each row at this
 * DAO's column count. The session from the two-argument constructor supplies the WineImageDao for
 * that join, so the deep methods need it to be non-null.
 */
package com.android.soltator.databasemanager.vivinomodels;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import app.helpers.CommonHelpers;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.SqlUtils;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;

public class WineTypeDao extends AbstractDao<WineType, Long> {

    public static final String TABLENAME = "WINE_TYPE";

    /**
     * Each Property ordinal equals the cursor offset used in readEntity and is one less than the
     * bind index used in bindValues, so all three places must change together.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Background_image_id = new Property(2, String.class, "background_image_id", false, "BACKGROUND_IMAGE_ID");
    }

    /**
     * Deep SELECT text, built on the first call to getSelectDeep and reused afterwards.
     */
    public String selectDeep;

    /**
     * Stays null when the one-argument constructor is used; attachEntity then gives entities a
     * null session, and getSelectDeep and loadCurrentDeep cannot reach the WineImageDao.
     */
    public DaoSession daoSession;

    public WineTypeDao(DaoConfig config) {
        super(config);
    }
    
    public WineTypeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table and its name index. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Empty when ifNotExists is false, so creation fails if the table already exists. The same
        // text is also used for the name index.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        CommonHelpers.appendThreeVoid(CommonHelpers.concatFive("CREATE TABLE ", constraint, "\"WINE_TYPE\" (" + //
                "\"ID\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"BACKGROUND_IMAGE_ID\" TEXT);", db, "CREATE INDEX "), // 2: background_image_id
                constraint, "IDX_WINE_TYPE_NAME ON \"WINE_TYPE\" (\"NAME\" ASC);", db);
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        StringBuilder sql = CommonHelpers.newBuilderWith("DROP TABLE ");
        String str = ifExists ? "IF EXISTS " : "";
        CommonHelpers.appendThreeVoid(sql, str, "\"WINE_TYPE\"", db);
    }

    @Override
    public final void attachEntity(WineType entity) {
        super.attachEntity(entity);
        // Gives the entity the session so it can resolve its relations later.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL ID yields a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public WineType readEntity(Cursor cursor, int offset) {
        // offset lets this read an entity that starts partway through a row, as in the deep join,
        // where the WineType columns start at 0.
        WineType entity = new WineType( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // background_image_id
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, WineType entity, int offset) {
        // Refills an existing entity in place, using the same NULL-to-null rule as the
        // constructing overload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBackground_image_id(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(WineType entity, long rowId) {
        // An entity inserted with a null id receives the generated row id here, so hasKey is true
        // afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(WineType entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public boolean hasKey(WineType entity) {
        // Only the id decides, so a WineType with a null id counts as not yet stored.
        return entity.getId() != null;
    }
    
    /** @inheritdoc */
    @Override
    public final void bindValues(SQLiteStatement stmt, WineType entity) {
        // Clearing is needed because null fields skip their bind; otherwise a reused statement
        // would keep the previous entity's value in that slot. An unbound slot is NULL, so a null
        // name stores NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String background_image_id = entity.getBackground_image_id();
        if (background_image_id != null) {
            stmt.bindString(3, background_image_id);
        }
    }

    /**
     * Same binding as the SQLiteStatement overload, but for greenDAO's Database wrapper; both must
     * follow the column order.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, WineType entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id.longValue());
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String background_image_id = entity.getBackground_image_id();
        if (background_image_id != null) {
            stmt.bindString(3, background_image_id);
        }
    }

    public String getSelectDeep() {
        // The result ends with a space, so a caller can append WHERE directly after it.
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getWineImageDao().getAllColumns());
            builder.append(" FROM WINE_TYPE T");
            // LEFT JOIN keeps wine types with no matching image; their T0 columns come back NULL.
            builder.append(" LEFT JOIN WINE_IMAGE T0 ON T.\"BACKGROUND_IMAGE_ID\"=T0.\"LOCATION\"");
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    public WineType loadCurrentDeep(Cursor cursor, boolean lock) {
        WineType entity = loadCurrent(cursor, 0, lock);
        // WineImage columns start right after this DAO's columns, so the offset is 3 here.
        int offset = getAllColumns().length;

        WineImage backgroundImage = loadCurrentOther(daoSession.getWineImageDao(), cursor, offset);
        entity.setBackgroundImage(backgroundImage);

        return entity;    
    }

    public WineType loadDeep(Long key) {
        // Loading by key only works for a single-column primary key, which ID is.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends an equality test on T's key column with a placeholder, which is then bound to
        // the key's decimal string, e.g. "42".
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // No row gives null, and more than one row throws with the row count.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // lock is true because no identity-scope lock is held here, unlike in
            // loadAllDeepFromCursor.
            return loadCurrentDeep(cursor, true);
        } finally {
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new WineType objects. */
    public List<WineType> loadAllDeepFromCursor(Cursor cursor) {
        // An empty cursor returns an empty list and never touches the identity scope.
        int count = cursor.getCount();
        List<WineType> list = new ArrayList<WineType>(count);
        
        if (cursor.moveToFirst()) {
            if (identityScope != null) {
                // The scope is locked once for the whole batch, with room reserved for count
                // entries, so each row loads with lock false. The finally block unlocks even if a
                // row fails.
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
    
    public List<WineType> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            // The cursor is closed whether loading succeeds or throws.
            cursor.close();
        }
    }    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<WineType> queryDeep(String where, String... selectionArg) {
        // where is appended verbatim after the SELECT, so it must begin with a clause such as
        // WHERE and refer to the T and T0 aliases. For example, "WHERE T.NAME=?" with the argument
        // "Red".
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
