/*
 * Maps UserWineStyle entities to the USER_WINE_STYLE table for greenDAO. It creates and drops the
 * table, binds entity fields to statement parameters by column position, and reads cursor rows
 * back into entities. It also adds a deep load: one query LEFT JOINs the wine style, style level,
 * two rankings and user rows, and the related objects are filled from the same cursor row. The
 * column order built in getSelectDeep must match the offsets walked in loadCurrentDeep. The deep
 * methods need the DaoSession given to the two-argument constructor.
 */
package com.android.soltator.databasemanager.vivinomodels;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.SqlUtils;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;

/** 
 * DAO for table "USER_WINE_STYLE".
*/
public class UserWineStyleDao extends AbstractDao<UserWineStyle, Long> {

    public static final String TABLENAME = "USER_WINE_STYLE";
    /**
     * Deep SELECT text, built on the first getSelectDeep call and reused after that. It ends with
     * a space so a WHERE clause can be appended directly.
     */
    public String selectDeep;
    /**
     * Lists every column of each table under its alias, in the order loadCurrentDeep reads them:
     * T, then T0 style, T1 level, T2 country ranking, T3 friends ranking, T4 user. RANKING is
     * joined twice under different aliases because the row has two separate ranking keys. LEFT
     * JOINs keep a row whose optional keys match nothing and leave the joined columns NULL.
     */
    public String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getWineStyleDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getWineStyleLevelDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T2", daoSession.getRankingDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T3", daoSession.getRankingDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T4", daoSession.getUserDao().getAllColumns());
            builder.append(" FROM USER_WINE_STYLE T");
            builder.append(" LEFT JOIN WINE_STYLE T0 ON T.\"STYLE_ID\"=T0.\"ID\"");
            builder.append(" LEFT JOIN WINE_STYLE_LEVEL T1 ON T.\"LEVEL_ID\"=T1.\"ID\"");
            builder.append(" LEFT JOIN RANKING T2 ON T.\"RANKING_COUNTRY_ID\"=T2.\"_id\"");
            builder.append(" LEFT JOIN RANKING T3 ON T.\"RANKING_FRIENDS_ID\"=T3.\"_id\"");
            builder.append(" LEFT JOIN USER T4 ON T.\"USER_ID\"=T4.\"ID\"");
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    /**
     * Reads one joined row: the main entity from offset 0, then each related entity from where the
     * previous table's columns end. If getAllColumns returns the eight columns listed in
     * Properties, the WINE_STYLE columns start at index 8. Each later offset adds the column count
     * of the table just read. lock is passed to loadCurrent for the identity scope.
     */
    public UserWineStyle loadCurrentDeep(Cursor cursor, boolean lock) {
        UserWineStyle entity = loadCurrent(cursor, 0, lock);
        int offset = getAllColumns().length;

        WineStyle wineStyle = loadCurrentOther(daoSession.getWineStyleDao(), cursor, offset);
        // The style and the user are set only when the join produced a row. The level and both
        // rankings are passed to their setters even when null.
        if (wineStyle != null) {
            entity.setWineStyle(wineStyle);
        }
        // Advance past the WINE_STYLE columns even when no row was found, because NULL columns
        // still occupy cursor positions.
        offset += daoSession.getWineStyleDao().getAllColumns().length;

        WineStyleLevel wineStyleLevel = loadCurrentOther(daoSession.getWineStyleLevelDao(), cursor, offset);
        entity.setWineStyleLevel(wineStyleLevel);
        offset += daoSession.getWineStyleLevelDao().getAllColumns().length;

        Ranking countryRanking = loadCurrentOther(daoSession.getRankingDao(), cursor, offset);
        entity.setCountryRanking(countryRanking);
        offset += daoSession.getRankingDao().getAllColumns().length;

        // Same DAO as the country ranking, read from the next block, which is the T3 join on
        // RANKING_FRIENDS_ID.
        Ranking friendsRanking = loadCurrentOther(daoSession.getRankingDao(), cursor, offset);
        entity.setFriendsRanking(friendsRanking);
        offset += daoSession.getRankingDao().getAllColumns().length;

        User user = loadCurrentOther(daoSession.getUserDao(), cursor, offset);
         if(user != null) {
            entity.setUser(user);
        }

        return entity;    
    }

    /**
     * Loads one entity with its relations by primary key. A null key returns null without
     * querying.
     */
    public UserWineStyle loadDeep(Long key) {
        assertSinglePk();
        if (key == null) {
            return null;
        }
    
        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends the key column compared to a placeholder, which the key bound below as a string
        // fills.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        String[] keyArray = new String[1];
        keyArray[0] = key.toString();
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // Zero rows give null and more than one row throws. The finally block closes the
            // cursor in every case.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            return loadCurrentDeep(cursor, true);
        } finally {
            cursor.close();
        }
    }
    

    /**
     * Turns every cursor row into a deep-loaded entity, in cursor order. An empty cursor returns
     * an empty list without locking the scope. The cursor is left open.
     */
    public List<UserWineStyle> loadAllDeepFromCursor(Cursor cursor) {
        int count = cursor.getCount();
        List<UserWineStyle> list = new ArrayList<UserWineStyle>(count);
        
        if (cursor.moveToFirst()) {
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            // The identity scope stays locked while the rows are read and is released afterwards
            try {
                do {
                    // lock is false because the scope is already held for the whole loop.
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
     * Always closes the cursor, even when reading a row throws.
     */
    public List<UserWineStyle> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<UserWineStyle> queryDeep(String where, String... selectionArg) {
        // where is appended verbatim after the trailing space of the deep SELECT, so it must start
        // with its own keyword such as WHERE. selectionArg fills its placeholders in order.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
    /**
     * Leaves daoSession unset. The deep methods dereference it, so they require the other
     * constructor.
     */
    public UserWineStyleDao(DaoConfig config) {
        super(config);
    }
    
    public UserWineStyleDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table and its indexes. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The IF NOT EXISTS prefix goes on the table and on every index, so repeating the call
        // with ifNotExists true does not fail on an existing schema.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"USER_WINE_STYLE\" (\"LOCAL_ID\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"STYLE_ID\" INTEGER NOT NULL ,\"LEVEL_ID\" INTEGER,\"USER_ID\" INTEGER NOT NULL ,\"RATINGS_COUNT\" INTEGER NOT NULL ,\"RATINGS_AVERAGE\" REAL NOT NULL ,\"RANKING_COUNTRY_ID\" INTEGER,\"RANKING_FRIENDS_ID\" INTEGER);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_USER_WINE_STYLE_STYLE_ID ON \"USER_WINE_STYLE\" (\"STYLE_ID\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_USER_WINE_STYLE_USER_ID ON \"USER_WINE_STYLE\" (\"USER_ID\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_USER_WINE_STYLE_RATINGS_COUNT ON \"USER_WINE_STYLE\" (\"RATINGS_COUNT\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_USER_WINE_STYLE_RATINGS_AVERAGE ON \"USER_WINE_STYLE\" (\"RATINGS_AVERAGE\" ASC);");
        // A user can hold at most one row per style. Inserting a second row for the same STYLE_ID
        // and USER_ID pair fails with a constraint error.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_USER_WINE_STYLE_STYLE_ID_USER_ID ON \"USER_WINE_STYLE\" (\"STYLE_ID\" ASC,\"USER_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_WINE_STYLE\"";
        db.execSQL(sql);
    }

    /** Properties of entity UserWineStyle.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties {
        /**
         * Each ordinal is the column's offset in readEntity, and the ordinal plus one is its bind
         * position in bindValues. Long marks the nullable columns and primitive types the NOT NULL
         * ones, matching createTable.
         */
        public final static Property Local_id = new Property(0, Long.class, "local_id", true, "LOCAL_ID");
        public final static Property Style_id = new Property(1, long.class, "style_id", false, "STYLE_ID");
        public final static Property Level_id = new Property(2, Long.class, "level_id", false, "LEVEL_ID");
        public final static Property User_id = new Property(3, long.class, "user_id", false, "USER_ID");
        public final static Property Ratings_count = new Property(4, int.class, "ratings_count", false, "RATINGS_COUNT");
        public final static Property Ratings_average = new Property(5, float.class, "ratings_average", false, "RATINGS_AVERAGE");
        public final static Property Ranking_country_id = new Property(6, Long.class, "ranking_country_id", false, "RANKING_COUNTRY_ID");
        public final static Property Ranking_friends_id = new Property(7, Long.class, "ranking_friends_id", false, "RANKING_FRIENDS_ID");
    }

    public DaoSession daoSession;


    @Override
    public final void bindValues(DatabaseStatement stmt, UserWineStyle entity) {
        // Clearing first means a nullable field left unbound is written as NULL, not as a value
        // left from the previous entity. A null local_id therefore lets SQLite assign the key.
        stmt.clearBindings();
 
        Long local_id = entity.getLocal_id();
        if (local_id != null) {
            stmt.bindLong(1, local_id);
        }
        stmt.bindLong(2, entity.getStyle_id());
 
        Long level_id = entity.getLevel_id();
        if (level_id != null) {
            stmt.bindLong(3, level_id);
        }
        stmt.bindLong(4, entity.getUser_id());
        stmt.bindLong(5, entity.getRatings_count());
        stmt.bindDouble(6, entity.getRatings_average());
 
        Long ranking_country_id = entity.getRanking_country_id();
        if (ranking_country_id != null) {
            stmt.bindLong(7, ranking_country_id);
        }
 
        Long ranking_friends_id = entity.getRanking_friends_id();
        if (ranking_friends_id != null) {
            stmt.bindLong(8, ranking_friends_id);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, for a plain Android SQLiteStatement. The
     * two must change together.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, UserWineStyle entity) {
        stmt.clearBindings();
 
        Long local_id = entity.getLocal_id();
        if (local_id != null) {
            stmt.bindLong(1, local_id);
        }
        stmt.bindLong(2, entity.getStyle_id());
 
        Long level_id = entity.getLevel_id();
        if (level_id != null) {
            stmt.bindLong(3, level_id);
        }
        stmt.bindLong(4, entity.getUser_id());
        stmt.bindLong(5, entity.getRatings_count());
        stmt.bindDouble(6, entity.getRatings_average());
 
        Long ranking_country_id = entity.getRanking_country_id();
        if (ranking_country_id != null) {
            stmt.bindLong(7, ranking_country_id);
        }
 
        Long ranking_friends_id = entity.getRanking_friends_id();
        if (ranking_friends_id != null) {
            stmt.bindLong(8, ranking_friends_id);
        }
    }

    @Override
    public final Long updateKeyAfterInsert(UserWineStyle entity, long rowId) {
        // LOCAL_ID is an INTEGER PRIMARY KEY, so SQLite makes it the rowid, and the insert's rowid
        // is the new key.
        entity.setLocal_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(UserWineStyle entity) {
        if(entity != null) {
            return entity.getLocal_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserWineStyle entity) {
        // Unlike getKey, this does not check for a null entity. A null key means the row has not
        // been inserted yet.
        return entity.getLocal_id() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public final void attachEntity(UserWineStyle entity) {
        super.attachEntity(entity);
        // Gives the entity the session so its relation getters and active operations can reach
        // their DAOs.
        entity.__setDaoSession(daoSession);
    }
    
    @Override
    public UserWineStyle readEntity(Cursor cursor, int offset) {
        // Reads from offset, so the same method serves a plain row and the first block of a deep
        // row. NULL checks are made only for the columns createTable allows to be NULL.
        UserWineStyle entity = new UserWineStyle( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // local_id
            cursor.getLong(offset + 1), // style_id
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // level_id
            cursor.getLong(offset + 3), // user_id
            cursor.getInt(offset + 4), // ratings_count
            cursor.getFloat(offset + 5), // ratings_average
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // ranking_country_id
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7) // ranking_friends_id
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, UserWineStyle entity, int offset) {
        // Fills an existing entity in place, using the same offsets as the constructing variant.
        entity.setLocal_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStyle_id(cursor.getLong(offset + 1));
        entity.setLevel_id(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setUser_id(cursor.getLong(offset + 3));
        entity.setRatings_count(cursor.getInt(offset + 4));
        entity.setRatings_average(cursor.getFloat(offset + 5));
        entity.setRanking_country_id(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setRanking_friends_id(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
     }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    
}
