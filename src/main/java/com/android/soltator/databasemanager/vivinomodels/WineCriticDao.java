/*
 * Maps WineCritic entities to and from the WINE_CRITIC table for greenDAO. It creates and drops
 * the table, binds entity fields to insert and update statements, and rebuilds entities from
 * cursor rows. A "deep" load path joins each critic row to its WINE_IMAGE row through IMAGE_ID,
 * reads the critic columns and then the image columns from the same cursor row, and attaches the
 * image to the critic. The join SQL is built once and kept in selectDeep, and both it and
 * attachEntity need the DaoSession passed to the two-argument constructor. Display countries are a
 * list in the entity and a single text column in the table, converted by the converter field.
 */
package com.android.soltator.databasemanager.vivinomodels;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.db.converter.StringListConverter;
import app.helpers.CommonHelpers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.identityscope.IdentityScope;
import org.greenrobot.greendao.internal.SqlUtils;

/** 
 * DAO for table "WINE_CRITIC".
*/
public class WineCriticDao extends AbstractDao<WineCritic, Long> {

    public static final String TABLENAME = "WINE_CRITIC";
    /**
     * One converter instance works both ways: bindValues turns the country list into
     * DISPLAY_COUNTRIES text, and readEntity turns that text back into a list. Null never reaches
     * it, because both sides check for null first.
     */
    public final StringListConverter display_countriesConverter = new StringListConverter();

    /**
     * Properties of entity WineCritic.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each ordinal is the column's zero-based position, which readEntity adds to the cursor
         * offset. bindValues uses the ordinal plus one because statement parameters start at 1, so
         * Image_id at ordinal 8 is read at offset+8 and bound at index 9.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Initials = new Property(2, String.class, "initials", false, "INITIALS");
        public final static Property Score_type = new Property(3, int.class, "score_type", false, "SCORE_TYPE");
        public final static Property Score_max = new Property(4, int.class, "score_max", false, "SCORE_MAX");
        public final static Property Display_level = new Property(5, int.class, "display_level", false, "DISPLAY_LEVEL");
        public final static Property Display_countries = new Property(6, String.class, "display_countries", false, "DISPLAY_COUNTRIES");
        public final static Property Rank = new Property(7, int.class, "rank", false, "RANK");
        public final static Property Image_id = new Property(8, String.class, "image_id", false, "IMAGE_ID");
    }

    /**
     * Set only by the two-argument constructor. With the one-argument constructor it stays null,
     * and getSelectDeep, loadCurrentDeep and attachEntity would then fail on it.
     */
    public DaoSession daoSession;

    /**
     * Cache for the joined SELECT text; it stays null until getSelectDeep first runs.
     */
    public String selectDeep;

    public WineCriticDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public WineCriticDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // The column order in this statement must match the Properties ordinals, because reads and
        // binds go by position, not by name.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        CommonHelpers.execSql("CREATE TABLE ",constraint,"\"WINE_CRITIC\" (" + //
                "\"ID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"INITIALS\" TEXT," + // 2: initials
                "\"SCORE_TYPE\" INTEGER NOT NULL ," + // 3: score_type
                "\"SCORE_MAX\" INTEGER NOT NULL ," + // 4: score_max
                "\"DISPLAY_LEVEL\" INTEGER NOT NULL ," + // 5: display_level
                "\"DISPLAY_COUNTRIES\" TEXT," + // 6: display_countries
                "\"RANK\" INTEGER NOT NULL ," + // 7: rank
                "\"IMAGE_ID\" TEXT);",db); // 8: image_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        CommonHelpers.appendAndExecSql(CommonHelpers.newBuilder("DROP TABLE "), ifExists ? "IF EXISTS " : "", "\"WINE_CRITIC\"", db);
    }

    public String getSelectDeep() {
        // Built lazily because it needs the WineImage DAO's column list from the session. The
        // check is unsynchronized, so two threads may both build it, but each builds the same
        // string.
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getWineImageDao().getAllColumns());
            builder.append(" FROM WINE_CRITIC T");
            builder.append(" LEFT JOIN WINE_IMAGE T0 ON T.\"IMAGE_ID\"=T0.\"LOCATION\"");
            // The trailing space lets callers append a "WHERE ..." clause or other clauses
            // directly.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    public WineCritic loadCurrentDeep(Cursor cursor, boolean lock) {
        // Critic columns come first in the joined row, so they are read at offset 0 and the image
        // columns start right after them. With the nine columns listed in Properties, the image is
        // read from offset 9 onward.
        WineCritic entity = loadCurrent(cursor, 0, lock);
        int offset = getAllColumns().length;

        // Because the join is a LEFT JOIN, a critic with no matching image still yields a row,
        // with its image columns null.
        WineImage wine_images = loadCurrentOther(daoSession.getWineImageDao(), cursor, offset);
        entity.setCriticImage(wine_images);

        return entity;    
    }

    public WineCritic loadDeep(Long key) {
        // Deep loading by key needs exactly one primary-key column, because the key is bound as
        // the single query argument.
        assertSinglePk();
        // A null key returns null without touching the database.
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends the key condition for the ID column of alias T, with a placeholder that keyArray
        // fills.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            boolean available = cursor.moveToFirst();
            // No row for the key gives null, and more than one row is rejected with an exception.
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // lock is true because this single load does not already hold the identity-scope lock.
            return loadCurrentDeep(cursor, true);
        } finally {
            cursor.close();
        }
    }
    
    public List<WineCritic> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            // The cursor is closed even if mapping a row throws.
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    public List<WineCritic> loadAllDeepFromCursor(Cursor cursor) {
        // The list is sized to the row count; an empty cursor skips the loop and returns the empty
        // list.
        int count = cursor.getCount();
        List<WineCritic> list = new ArrayList<WineCritic>(count);
        
        if (cursor.moveToFirst()) {
            IdentityScope<Long, WineCritic> identityScope = this.identityScope;
            if (identityScope != null) {
                // Locks the identity scope once for the whole batch and reserves room for every
                // row, so each row is then loaded with lock=false. The finally block releases the
                // lock even when a row fails.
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
    
    public List<WineCritic> queryDeep(String where, String... selectionArg) {
        // where is appended unchanged to the cached SELECT, so it must carry its own keyword, e.g.
        // "WHERE T.\"RANK\" > ?", with selectionArg filling its placeholders. The cursor is closed
        // after mapping.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The ID column is NOT NULL in this table, so the key is read as a plain long.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public WineCritic readEntity(Cursor cursor, int offset) {
        // Nullable text columns are checked with isNull first. Integer columns are read directly
        // because their table columns are NOT NULL.
        WineCritic entity = new WineCritic( //
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // initials
            cursor.getInt(offset + 3), // score_type
            cursor.getInt(offset + 4), // score_max
            cursor.getInt(offset + 5), // display_level
            cursor.isNull(offset + 6) ? null : display_countriesConverter.convertToEntityProperty(cursor.getString(offset + 6)), // display_countries
            cursor.getInt(offset + 7), // rank
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // image_id
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, WineCritic entity, int offset) {
        // Overwrites every field of an existing entity from the row, which is used to refresh an
        // entity rather than create one.
        entity.setId(cursor.getLong(offset + 0)); // id
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1)); // name
        entity.setInitials(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2)); // initials
        entity.setScore_type(cursor.getInt(offset + 3)); // score_type
        entity.setScore_max(cursor.getInt(offset + 4)); // score_max
        entity.setDisplay_level(cursor.getInt(offset + 5)); // display_level
        entity.setDisplay_countries(cursor.isNull(offset + 6) ? null : display_countriesConverter.convertToEntityProperty(cursor.getString(offset + 6))); // display_countries
        entity.setRank(cursor.getInt(offset + 7)); // rank
        entity.setImage_id(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8)); // image_id
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(WineCritic entity, long rowId) {
        // Copies the row ID that SQLite assigned into the entity, so later updates and the
        // identity scope use it.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(WineCritic entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(WineCritic entity) {
        // Throws for every entity instead of answering.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public final void bindValues(DatabaseStatement stmt, WineCritic entity) {
        // Bindings are cleared first so that a null field, which is simply not bound, goes to the
        // database as NULL rather than keeping a value from the statement's previous use.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String initials = entity.getInitials();
        if (initials != null) {
            stmt.bindString(3, initials);
        }
        stmt.bindLong(4, entity.getScore_type());
        stmt.bindLong(5, entity.getScore_max());
        stmt.bindLong(6, entity.getDisplay_level());
 
        // A null list leaves DISPLAY_COUNTRIES NULL; otherwise the converter produces the list's
        // text form.
        ArrayList<String> display_countries = entity.getDisplay_countries();
        if (display_countries != null) {
            stmt.bindString(7, display_countriesConverter.convertToDatabaseValue(display_countries));
        }
        stmt.bindLong(8, entity.getRank());
 
        String image_id = entity.getImage_id();
        if (image_id != null) {
            stmt.bindString(9, image_id);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, WineCritic entity) {
        // Same bindings as the DatabaseStatement overload above, for the platform SQLiteStatement
        // type; a change to one must also be made to the other.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String initials = entity.getInitials();
        if (initials != null) {
            stmt.bindString(3, initials);
        }
        stmt.bindLong(4, entity.getScore_type());
        stmt.bindLong(5, entity.getScore_max());
        stmt.bindLong(6, entity.getDisplay_level());
 
        ArrayList<String> display_countries = entity.getDisplay_countries();
        if (display_countries != null) {
            stmt.bindString(7, display_countriesConverter.convertToDatabaseValue(display_countries));
        }
        stmt.bindLong(8, entity.getRank());
 
        String image_id = entity.getImage_id();
        if (image_id != null) {
            stmt.bindString(9, image_id);
        }
    }

    /** @inheritdoc */
    @Override
    public final void attachEntity(WineCritic entity) {
        // After the base class registers the entity, this gives it the session so that its own
        // relation and active-entity calls work.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

}
