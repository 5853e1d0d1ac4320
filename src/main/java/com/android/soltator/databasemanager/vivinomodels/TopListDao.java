/*
 * Maps TopList entities to and from the TOP_LIST table through greenDAO's AbstractDao. Properties
 * fixes each field's column ordinal, and createTable, bindValues and readEntity all use that same
 * order. Deep loading builds one SELECT that LEFT JOINs WINE_IMAGE and USER. It reads the TopList
 * from the first columns and each related entity from the column range after it, then sets them on
 * the TopList. The deep SELECT text is built once and cached in selectDeep, and every deep method
 * reaches the related DAOs through the DaoSession given to the two-argument constructor.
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

public class TopListDao extends AbstractDao<TopList, Long> {

    public static final String TABLENAME = "TOP_LIST";

    /**
     * Properties of entity TopList, with their column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the zero-based cursor column read in readEntity and one less than the
         * bind index in bindValues, so Name at ordinal 1 is read from offset + 1 and bound at
         * index 2.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Seo_name = new Property(2, String.class, "seo_name", false, "SEO_NAME");
        public final static Property Country = new Property(3, String.class, "country", false, "COUNTRY");
        public final static Property State = new Property(4, String.class, "state", false, "STATE");
        public final static Property Level = new Property(5, Integer.class, "level", false, "LEVEL");
        public final static Property Intro_header = new Property(6, String.class, "intro_header", false, "INTRO_HEADER");
        public final static Property Description = new Property(7, String.class, "description", false, "DESCRIPTION");
        public final static Property Short_description = new Property(8, String.class, "short_description", false, "SHORT_DESCRIPTION");
        /**
         * Stored as an INTEGER of epoch milliseconds, written with Date.getTime() and read back
         * with new Date(long).
         */
        public final static Property Updated_at = new Property(9, java.util.Date.class, "updated_at", false, "UPDATED_AT");
        /**
         * Join key for the deep query: matched against WINE_IMAGE.LOCATION, not an ID column.
         */
        public final static Property Image_id = new Property(10, String.class, "image_id", false, "IMAGE_ID");
        /**
         * Join key for the deep query, matched against USER.ID.
         */
        public final static Property Author_id = new Property(11, Long.class, "author_id", false, "AUTHOR_ID");
    };

    /**
     * Set only by the two-argument constructor; handed to each attached entity and used by the
     * deep-load methods to reach WineImageDao and UserDao.
     */
    public DaoSession daoSession;

    /**
     * Cache for getSelectDeep; null until the first deep query builds it.
     */
    public String selectDeep;

    /**
     * Leaves daoSession null, so attached entities get a null session and the deep-load methods
     * have no session to reach the related DAOs.
     */
    public TopListDao(DaoConfig config) {
        super(config);
    }
    
    public TopListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Adds the IF NOT EXISTS prefix only when asked, so a repeated call with true does not
        // fail on an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals. ID is an INTEGER PRIMARY KEY, so
        // SQLite uses it as the rowid and assigns one when no id is bound, which is the value
        // updateKeyAfterInsert copies back.
        CommonHelpers.executeSql("CREATE TABLE ", constraint, "\"TOP_LIST\" (" +
                "\"ID\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NAME\" TEXT NOT NULL ," + // 1: name
                "\"SEO_NAME\" TEXT," + // 2: seo_name
                "\"COUNTRY\" TEXT," + // 3: country
                "\"STATE\" TEXT," + // 4: state
                "\"LEVEL\" INTEGER," + // 5: level
                "\"INTRO_HEADER\" TEXT," + // 6: intro_header
                "\"DESCRIPTION\" TEXT," + // 7: description
                "\"SHORT_DESCRIPTION\" TEXT," + // 8: short_description
                "\"UPDATED_AT\" INTEGER," + // 9: updated_at
                "\"IMAGE_ID\" TEXT," + // 10: image_id
                "\"AUTHOR_ID\" INTEGER);", db); // 11: author_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table is left to fail in SQLite.
        CommonHelpers.executeSql(CommonHelpers.beginSql("DROP TABLE "), ifExists ? "IF EXISTS " : "", "\"TOP_LIST\"", db);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, TopList entity) {
        // The statement is reused across entities and null fields are skipped rather than bound.
        // Clearing first makes a skipped index SQL NULL instead of the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Name is bound without a null check, matching the NOT NULL column; it is the only field
        // not skipped when null.
        stmt.bindString(2, entity.getName());
 
        String seo_name = entity.getSeo_name();
        if (seo_name != null) {
            stmt.bindString(3, seo_name);
        }
 
        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(4, country);
        }
 
        String state = entity.getState();
        if (state != null) {
            stmt.bindString(5, state);
        }
 
        Integer level = entity.getLevel();
        if (level != null) {
            stmt.bindLong(6, level);
        }
 
        String intro_header = entity.getIntro_header();
        if (intro_header != null) {
            stmt.bindString(7, intro_header);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(8, description);
        }
 
        String short_description = entity.getShort_description();
        if (short_description != null) {
            stmt.bindString(9, short_description);
        }
 
        Date updated_at = entity.getUpdated_at();
        if (updated_at != null) {
            // Epoch milliseconds from getTime(), matching the INTEGER column.
            stmt.bindLong(10, updated_at.getTime());
        }
 
        String image_id = entity.getImage_id();
        if (image_id != null) {
            stmt.bindString(11, image_id);
        }
 
        Long author_id = entity.getAuthor_id();
        if (author_id != null) {
            stmt.bindLong(12, author_id);
        }
    }

    /**
     * Same bindings as the SQLiteStatement overload, but through greenDAO's Database abstraction;
     * any change to indexes must be made in both.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, TopList entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id.longValue());
        }
        stmt.bindString(2, entity.getName());
 
        String seo_name = entity.getSeo_name();
        if (seo_name != null) {
            stmt.bindString(3, seo_name);
        }
 
        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(4, country);
        }
 
        String state = entity.getState();
        if (state != null) {
            stmt.bindString(5, state);
        }
 
        Integer level = entity.getLevel();
        if (level != null) {
            stmt.bindLong(6, level.intValue());
        }
 
        String intro_header = entity.getIntro_header();
        if (intro_header != null) {
            stmt.bindString(7, intro_header);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(8, description);
        }
 
        String short_description = entity.getShort_description();
        if (short_description != null) {
            stmt.bindString(9, short_description);
        }
 
        Date updated_at = entity.getUpdated_at();
        if (updated_at != null) {
            stmt.bindLong(10, updated_at.getTime());
        }
 
        String image_id = entity.getImage_id();
        if (image_id != null) {
            stmt.bindString(11, image_id);
        }
 
        Long author_id = entity.getAuthor_id();
        if (author_id != null) {
            stmt.bindLong(12, author_id.longValue());
        }
    }

    @Override
    public final boolean isEntityUpdateable(){
       return true;
    }
    
    /**
     * After the base class registers the entity, it gets this DAO's session so its own relation
     * getters and active operations can work.
     */
    @Override 
    public final void attachEntity(TopList entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /**
     * A null entity yields a null key instead of an exception.
     */
    @Override
    public Long getKey(TopList entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TopList entity) {
        return entity.getId() != null;
    }

    /**
     * offset is the cursor index of this table's first column; the id is that first column.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    
    /**
     * Each nullable column is tested with isNull first, so SQL NULL becomes a Java null instead of
     * whatever getLong or getInt returns for NULL.
     */
    @Override
    public TopList readEntity(Cursor cursor, int offset) {
        TopList entity = new TopList(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // seo_name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // country
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // state
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // level
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // intro_header
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // description
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // short_description
            cursor.isNull(offset + 9) ? null : new java.util.Date(cursor.getLong(offset + 9)), // updated_at
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // image_id
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11) // author_id
        );
        return entity;
    }
     
    /**
     * Fills an existing instance instead of creating one, using the same columns and NULL handling
     * as the constructor-based overload.
     */
    @Override
    public void readEntity(Cursor cursor, TopList entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.getString(offset + 1));
        entity.setSeo_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCountry(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setState(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLevel(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setIntro_header(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDescription(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setShort_description(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUpdated_at(cursor.isNull(offset + 9) ? null : new java.util.Date(cursor.getLong(offset + 9)));
        entity.setImage_id(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setAuthor_id(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
     }
    
    /**
     * rowId comes from the insert; because ID aliases the rowid, it is the new row's ID.
     */
    @Override
    public final Long updateKeyAfterInsert(TopList entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }


    /**
     * Builds the column list as T (TOP_LIST), then T0 (WINE_IMAGE), then T1 (USER);
     * loadCurrentDeep reads the cursor in that same order.
     */
    public String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getWineImageDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getUserDao().getAllColumns());
            builder.append(" FROM TOP_LIST T");

            // LEFT JOIN keeps top lists with no matching image or author; those joined columns
            // come back NULL.
            builder.append(" LEFT JOIN WINE_IMAGE T0 ON T.\"IMAGE_ID\"=T0.\"LOCATION\"");
            builder.append(" LEFT JOIN USER T1 ON T.\"AUTHOR_ID\"=T1.\"ID\"");

            // The trailing space lets callers append a clause such as "WHERE ..." directly.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    /**
     * The cursor must sit on a row of a getSelectDeep query. lock is forwarded to the base
     * loadCurrent for the TopList itself.
     */
    public TopList loadCurrentDeep(Cursor cursor, boolean lock) {
        TopList entity = loadCurrent(cursor, 0, lock);
        // If getAllColumns returns the twelve TOP_LIST columns, WineImage columns start at cursor
        // index 12.
        int offset = getAllColumns().length;

        WineImage wineImage = loadCurrentOther(daoSession.getWineImageDao(), cursor, offset);
        entity.setWineImage(wineImage);
        // Skips past the WineImage columns so the User columns are read from the T1 range that
        // follows them.
        offset += daoSession.getWineImageDao().getAllColumns().length;

        User localAuthor = loadCurrentOther(daoSession.getUserDao(), cursor, offset);
        entity.setLocalAuthor(localAuthor);

        return entity;    
    }

    /**
     * Loads one TopList together with its image and author in a single query.
     */
    public TopList loadDeep(Long key) {
        // The WHERE clause below binds exactly one key value, so only a single-column primary key
        // is supported.
        assertSinglePk();
        // A null key returns null without querying.
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        // The key is passed as a string selection argument for the single ? placeholder.
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            return loadCurrentDeep(cursor, true);
        } finally {
            // Closed in finally so the cursor is released on the null return, the exception and
            // the normal return alike.
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new TopList objects. */
    public List<TopList> loadAllDeepFromCursor(Cursor cursor) {
        // count sizes the list and the identity scope in advance.
        int count = cursor.getCount();
 
        List<TopList> list = new ArrayList<TopList>(count);
        
        // An empty cursor returns an empty list and never locks the identity scope.
        if (cursor.moveToFirst()) {
            // The scope is locked once for the whole loop instead of once per row, which is why
            // each row is loaded with lock set to false.
            if(identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
 
            boolean hasNext;
            do {
                try {
                    list.add(loadCurrentDeep(cursor, false));
                    hasNext = cursor.moveToNext();
                } catch (Throwable tr) {
                    if(identityScope != null) {
                        identityScope.unlock();
                    }
                    throw tr;
                }
            } while (hasNext);
            if(identityScope != null) {
                identityScope.unlock();
            }
        }
        return list;
    }

    /**
     * Closes the cursor in finally, even when reading a row throws.
     */
    public List<TopList> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<TopList> queryDeep(String where, String... selectionArg) {
        // where is appended right after the trailing space of the deep SELECT, so it must carry
        // its own keyword, for example "WHERE T.\"COUNTRY\"=?" with one selectionArg. Column names
        // need a T, T0 or T1 prefix because the joined tables share names such as ID.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
