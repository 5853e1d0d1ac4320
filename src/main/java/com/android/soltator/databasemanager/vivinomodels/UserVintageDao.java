/*
 * Maps UserVintage objects to rows of the USER_VINTAGE table through greenDAO and reads them back,
 * either alone or joined with seven related tables in one query. Properties fixes each column's
 * position. createTable, both bindValues methods and both readEntity methods rely on that same
 * order, so a column moved in one place must move in all of them. Deep loading runs through
 * getSelectDeep, which builds and caches the joined SELECT, and then loadCurrentDeep, which slices
 * each cursor row into the main entity and its related objects in the same table order. The
 * DaoSession given to the second constructor is shared state: it is used to reach the other DAOs
 * and is attached to each entity that attachEntity receives.
 */
package com.android.soltator.databasemanager.vivinomodels;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.SqlUtils;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;

/**
 * Entities are keyed by the Long local_id, which is the SQLite row id. The ID column is a separate
 * unique value and may be null.
 */
public class UserVintageDao extends AbstractDao<UserVintage, Long> {

    /**
     * Must match the quoted table name used in createTable, dropTable and the FROM clause of
     * getSelectDeep.
     */
    public static final String TABLENAME = "USER_VINTAGE";

    @Override
    public boolean hasKey(UserVintage user_vintage) {
        return user_vintage.getLocal_id() != null;
    }
    
    /**
     * Properties of entity UserVintage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
    
         /**
          * Each Property's first argument is its column index in every cursor read, and that index
          * plus one is its bind position in bindValues. The boolean marks LOCAL_ID as the primary
          * key, and int.class or long.class marks a column that is never bound as NULL.
          */
         public final static Property Local_id = new Property(0, Long.class, "local_id", true, "LOCAL_ID");
         public final static Property Id = new Property(1, Long.class, "id", false, "ID");
         public final static Property Vintage_id = new Property(2, Long.class, "vintage_id", false, "VINTAGE_ID");
         public final static Property Price_id = new Property(3, Long.class, "price_id", false, "PRICE_ID");
         public final static Property Scan_location_id = new Property(4, Long.class, "scan_location_id", false, "SCAN_LOCATION_ID");
         /**
          * Date columns are stored as INTEGER milliseconds taken from Date.getTime() and are
          * rebuilt with new Date(long) when read.
          */
         public final static Property Created_at = new Property(5, Date.class, "created_at", false, "CREATED_AT");
         public final static Property Cellar_count = new Property(6, int.class, "cellar_count", false, "CELLAR_COUNT");
         public final static Property Personal_note = new Property(7, String.class, "personal_note", false, "PERSONAL_NOTE");
         public final static Property Wishlisted_at = new Property(8, Date.class, "wishlisted_at", false, "WISHLISTED_AT");
         public final static Property Review_id = new Property(9, Long.class, "review_id", false, "REVIEW_ID");
         public final static Property Drinking_window_id = new Property(10, Long.class, "drinking_window_id", false, "DRINKING_WINDOW_ID");
         public final static Property Local_label_id = new Property(11, long.class, "local_label_id", false, "LOCAL_LABEL_ID");
         public final static Property Cellared_at = new Property(12, Date.class, "cellared_at", false, "CELLARED_AT");
         public final static Property User_id = new Property(13, long.class, "user_id", false, "USER_ID");
         public final static Property Scanned_at = new Property(14, Date.class, "scanned_at", false, "SCANNED_AT");
         public final static Property Updated_at = new Property(15, Date.class, "updated_at", false, "UPDATED_AT");
    };

    /**
     * Set only by the two-argument constructor, and read by attachEntity, getSelectDeep and
     * loadCurrentDeep. Deep loading therefore needs a DAO that was created with a session.
     */
    public DaoSession daoSession;

    /**
     * Cached SQL prefix, null until the first getSelectDeep call builds it; every later call
     * reuses it.
     */
    public String selectDeep;

    public UserVintageDao(DaoConfig config) {
        super(config);
    }
    
    public UserVintageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix guards the table and every index, so calling with true on an existing
        // schema does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // UNIQUE on ID, PRICE_ID, REVIEW_ID and LOCAL_LABEL_ID stops two rows from pointing to the
        // same price, review or label scan. SQLite allows several NULLs in a UNIQUE column, so
        // unset optional ids don't clash. The NOT NULL columns are exactly the four that
        // bindValues binds unconditionally.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_VINTAGE\" (" + //
                "\"LOCAL_ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: local_id
                "\"ID\" INTEGER UNIQUE ," + // 1: id
                "\"VINTAGE_ID\" INTEGER," + // 2: vintage_id
                "\"PRICE_ID\" INTEGER UNIQUE ," + // 3: price_id
                "\"SCAN_LOCATION_ID\" INTEGER," + // 4: scan_location_id
                "\"CREATED_AT\" INTEGER NOT NULL ," + // 5: created_at
                "\"CELLAR_COUNT\" INTEGER NOT NULL ," + // 6: cellar_count
                "\"PERSONAL_NOTE\" TEXT," + // 7: personal_note
                "\"WISHLISTED_AT\" INTEGER," + // 8: wishlisted_at
                "\"REVIEW_ID\" INTEGER UNIQUE ," + // 9: review_id
                "\"DRINKING_WINDOW_ID\" INTEGER," + // 10: drinking_window_id
                "\"LOCAL_LABEL_ID\" INTEGER NOT NULL UNIQUE ," + // 11: local_label_id
                "\"CELLARED_AT\" INTEGER," + // 12: cellared_at
                "\"USER_ID\" INTEGER NOT NULL ," + // 13: user_id
                "\"SCANNED_AT\" INTEGER," + // 14: scanned_at
                "\"UPDATED_AT\" INTEGER);"); // 15: updated_at
        // Each index covers one column in ascending order for lookups and sorting. The UNIQUE
        // columns get automatic indexes from their constraints, so they need no separate index
        // here.
        db.execSQL("CREATE INDEX " + constraint + "IDX_USER_VINTAGE_VINTAGE_ID ON \"USER_VINTAGE\"" +
                " (\"VINTAGE_ID\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_USER_VINTAGE_SCAN_LOCATION_ID ON \"USER_VINTAGE\"" +
                " (\"SCAN_LOCATION_ID\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_USER_VINTAGE_CREATED_AT ON \"USER_VINTAGE\"" +
                " (\"CREATED_AT\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_USER_VINTAGE_PERSONAL_NOTE ON \"USER_VINTAGE\"" +
                " (\"PERSONAL_NOTE\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_USER_VINTAGE_WISHLISTED_AT ON \"USER_VINTAGE\"" +
                " (\"WISHLISTED_AT\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_USER_VINTAGE_DRINKING_WINDOW_ID ON \"USER_VINTAGE\"" +
                " (\"DRINKING_WINDOW_ID\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_USER_VINTAGE_CELLARED_AT ON \"USER_VINTAGE\"" +
                " (\"CELLARED_AT\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_USER_VINTAGE_USER_ID ON \"USER_VINTAGE\"" +
                " (\"USER_ID\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_USER_VINTAGE_SCANNED_AT ON \"USER_VINTAGE\"" +
                " (\"SCANNED_AT\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_USER_VINTAGE_UPDATED_AT ON \"USER_VINTAGE\"" +
                " (\"UPDATED_AT\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // SQLite drops a table's indexes along with the table, so no separate DROP INDEX is
        // needed.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_VINTAGE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(DatabaseStatement stmt, UserVintage entity) {
        // The statement is reused across entities, and any null field below is skipped rather than
        // bound. Clearing first makes a skipped field end up NULL instead of keeping the previous
        // entity's value.
        stmt.clearBindings();
 
        Long local_id = entity.getLocal_id();
        if (local_id != null) {
            // Bind positions are 1-based, one above the Property ordinal: local_id is ordinal 0
            // and position 1. A null local_id stays NULL, which lets SQLite assign the next
            // AUTOINCREMENT value.
            stmt.bindLong(1, local_id);
        }
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(2, id);
        }
 
        Long vintage_id = entity.getVintage_id();
        if (vintage_id != null) {
            stmt.bindLong(3, vintage_id);
        }
 
        Long price_id = entity.getPrice_id();
        if (price_id != null) {
            stmt.bindLong(4, price_id);
        }
 
        Long scan_location_id = entity.getScan_location_id();
        if (scan_location_id != null) {
            stmt.bindLong(5, scan_location_id);
        }
        // created_at is dereferenced without a check, so the entity must carry a non-null date
        // before an insert or update, matching the NOT NULL column.
        stmt.bindLong(6, entity.getCreated_at().getTime());
        stmt.bindLong(7, entity.getCellar_count());
 
        String personal_note = entity.getPersonal_note();
        if (personal_note != null) {
            stmt.bindString(8, personal_note);
        }
 
        Date wishlisted_at = entity.getWishlisted_at();
        if (wishlisted_at != null) {
            stmt.bindLong(9, wishlisted_at.getTime());
        }
 
        Long review_id = entity.getReview_id();
        if (review_id != null) {
            stmt.bindLong(10, review_id);
        }
 
        Long drinking_window_id = entity.getDrinking_window_id();
        if (drinking_window_id != null) {
            stmt.bindLong(11, drinking_window_id);
        }
        // local_label_id and user_id are primitives, so they are always bound; an unset value is
        // stored as 0. Because LOCAL_LABEL_ID is UNIQUE, two such rows would conflict.
        stmt.bindLong(12, entity.getLocal_label_id());
 
        Date cellared_at = entity.getCellared_at();
        if (cellared_at != null) {
            stmt.bindLong(13, cellared_at.getTime());
        }
        stmt.bindLong(14, entity.getUser_id());
 
        Date scanned_at = entity.getScanned_at();
        if (scanned_at != null) {
            stmt.bindLong(15, scanned_at.getTime());
        }
 
        Date updated_at = entity.getUpdated_at();
        if (updated_at != null) {
            stmt.bindLong(16, updated_at.getTime());
        }
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(SQLiteStatement stmt, UserVintage entity) {
        // Same binding as the DatabaseStatement overload, here for the platform SQLiteStatement.
        // Both overloads must change together when a column is added or moved.
        stmt.clearBindings();
 
        Long local_id = entity.getLocal_id();
        if (local_id != null) {
            stmt.bindLong(1, local_id);
        }
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(2, id);
        }
 
        Long vintage_id = entity.getVintage_id();
        if (vintage_id != null) {
            stmt.bindLong(3, vintage_id);
        }
 
        Long price_id = entity.getPrice_id();
        if (price_id != null) {
            stmt.bindLong(4, price_id);
        }
 
        Long scan_location_id = entity.getScan_location_id();
        if (scan_location_id != null) {
            stmt.bindLong(5, scan_location_id);
        }
        stmt.bindLong(6, entity.getCreated_at().getTime());
        stmt.bindLong(7, entity.getCellar_count());
 
        String personal_note = entity.getPersonal_note();
        if (personal_note != null) {
            stmt.bindString(8, personal_note);
        }
 
        Date wishlisted_at = entity.getWishlisted_at();
        if (wishlisted_at != null) {
            stmt.bindLong(9, wishlisted_at.getTime());
        }
 
        Long review_id = entity.getReview_id();
        if (review_id != null) {
            stmt.bindLong(10, review_id);
        }
 
        Long drinking_window_id = entity.getDrinking_window_id();
        if (drinking_window_id != null) {
            stmt.bindLong(11, drinking_window_id);
        }
        stmt.bindLong(12, entity.getLocal_label_id());
 
        Date cellared_at = entity.getCellared_at();
        if (cellared_at != null) {
            stmt.bindLong(13, cellared_at.getTime());
        }
        stmt.bindLong(14, entity.getUser_id());
 
        Date scanned_at = entity.getScanned_at();
        if (scanned_at != null) {
            stmt.bindLong(15, scanned_at.getTime());
        }
 
        Date updated_at = entity.getUpdated_at();
        if (updated_at != null) {
            stmt.bindLong(16, updated_at.getTime());
        }
    }

    /** @inheritdoc */
    @Override
    public final void attachEntity(UserVintage entity) {
        // After the base class registers the entity, the session is handed to it. With the
        // one-argument constructor, this passes null.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read from offset + 0 because LOCAL_ID is the first column in both the plain
        // layout and the deep SELECT.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    
    /** @inheritdoc */
    @Override
    public UserVintage readEntity(Cursor cursor, int offset) {
        // offset lets the same code read the entity from within a wider joined row. In the deep
        // query the entity starts at 0, so offset + 5 is column 5, CREATED_AT. The four NOT NULL
        // columns skip the isNull check.
        UserVintage entity = new UserVintage( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // local_id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // vintage_id
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // price_id
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // scan_location_id
            new Date(cursor.getLong(offset + 5)), // created_at
            cursor.getInt(offset + 6), // cellar_count
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // personal_note
            cursor.isNull(offset + 8) ? null : new Date(cursor.getLong(offset + 8)), // wishlisted_at
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // review_id
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // drinking_window_id
            cursor.getLong(offset + 11), // local_label_id
            cursor.isNull(offset + 12) ? null : new Date(cursor.getLong(offset + 12)), // cellared_at
            cursor.getLong(offset + 13), // user_id
            cursor.isNull(offset + 14) ? null : new Date(cursor.getLong(offset + 14)), // scanned_at
            cursor.isNull(offset + 15) ? null : new Date(cursor.getLong(offset + 15)) // updated_at
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserVintage entity, int offset) {
        // Refreshes an existing instance in place with the same column mapping as the constructing
        // version, so the caller's reference stays valid.
        entity.setLocal_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setVintage_id(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setPrice_id(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setScan_location_id(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setCreated_at(new Date(cursor.getLong(offset + 5)));
        entity.setCellar_count(cursor.getInt(offset + 6));
        entity.setPersonal_note(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setWishlisted_at(cursor.isNull(offset + 8) ? null : new Date(cursor.getLong(offset + 8)));
        entity.setReview_id(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setDrinking_window_id(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setLocal_label_id(cursor.getLong(offset + 11));
        entity.setCellared_at(cursor.isNull(offset + 12) ? null : new Date(cursor.getLong(offset + 12)));
        entity.setUser_id(cursor.getLong(offset + 13));
        entity.setScanned_at(cursor.isNull(offset + 14) ? null : new Date(cursor.getLong(offset + 14)));
        entity.setUpdated_at(cursor.isNull(offset + 15) ? null : new Date(cursor.getLong(offset + 15)));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(UserVintage entity, long rowId) {
        // For an INTEGER PRIMARY KEY column, SQLite's row id equals LOCAL_ID. It is therefore
        // written back into the entity and returned as its key.
        entity.setLocal_id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(UserVintage entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getLocal_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "vintage_UserVintageList" to-many relationship of Vintage. */
    public List<UserVintage> _queryVintage_UserVintageList(Long vintage_id) {
        // Building the query is synchronized so that two threads can't both create and assign it.
        // Once it exists, later calls skip the build.
        synchronized (this) {
            if (vintage_UserVintageListQuery == null) {
                QueryBuilder<UserVintage> queryBuilder = queryBuilder();
                // eq(null) only creates a placeholder parameter at index 0; the real vintage id is
                // set on each call below.
                queryBuilder.where(Properties.Vintage_id.eq(null), new WhereCondition[0]);
                vintage_UserVintageListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a copy owned by this thread, so setting the parameter can't
        // alter another thread's query. Calling with 42, for example, lists every row whose
        // VINTAGE_ID is 42.
        Query<UserVintage> query = vintage_UserVintageListQuery.forCurrentThread();
        query.setParameter(0, vintage_id);
        return query.list();
    }

    /**
     * Built once by _queryVintage_UserVintageList and shared across threads through
     * forCurrentThread.
     */
    public Query<UserVintage> vintage_UserVintageListQuery;

    public String getSelectDeep() {
        if (selectDeep == null) {
            // The column order here fixes the cursor layout that loadCurrentDeep walks:
            // USER_VINTAGE's columns first, then each joined table in this exact sequence. Adding,
            // removing or reordering a join needs the same change there.
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getDrinkingWindowDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getReviewDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T2", daoSession.getPriceDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T3", daoSession.getCorrectionsDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T4", daoSession.getVintageDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T5", daoSession.getLabelScanDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T6", daoSession.getPlaceDao().getAllColumns());
            // LEFT JOINs keep the USER_VINTAGE row even when a referenced row is missing, and that
            // table's columns then come back NULL. Target columns differ by table: _id for
            // DRINKING_WINDOW and PRICE, LOCAL_ID for REVIEW, LABEL_SCAN and PLACE, and ID for
            // VINTAGE. CORRECTIONS is matched the other way, from its USER_VINTAGE_ID back to
            // LOCAL_ID.
            builder.append(" FROM USER_VINTAGE T");
            builder.append(" LEFT JOIN DRINKING_WINDOW T0 ON T.\"DRINKING_WINDOW_ID\"=T0.\"_id\"");
            builder.append(" LEFT JOIN REVIEW T1 ON T.\"REVIEW_ID\"=T1.\"LOCAL_ID\"");
            builder.append(" LEFT JOIN PRICE T2 ON T.\"PRICE_ID\"=T2.\"_id\"");
            builder.append(" LEFT JOIN CORRECTIONS T3 ON T.\"LOCAL_ID\"=T3.\"USER_VINTAGE_ID\"");
            builder.append(" LEFT JOIN VINTAGE T4 ON T.\"VINTAGE_ID\"=T4.\"ID\"");
            builder.append(" LEFT JOIN LABEL_SCAN T5 ON T.\"LOCAL_LABEL_ID\"=T5.\"LOCAL_ID\"");
            builder.append(" LEFT JOIN PLACE T6 ON T.\"SCAN_LOCATION_ID\"=T6.\"LOCAL_ID\"");
            // The trailing space lets callers append a clause such as WHERE directly.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    public UserVintage loadCurrentDeep(Cursor cursor, boolean lock) {
        // lock is passed on to loadCurrent for the identity scope. loadDeep asks for locking,
        // while loadAllDeepFromCursor passes false because it already holds the lock for its whole
        // loop.
        UserVintage entity = loadCurrent(cursor, 0, lock);
        // Worked offset: the 16 USER_VINTAGE columns occupy 0 to 15, so DrinkingWindow starts at
        // 16. Each later table starts after the column count of the one before it.
        int offset = getAllColumns().length;

        // Whatever loadCurrentOther returns, null included, replaces this relation on the entity.
        DrinkingWindow drinkingWindow = loadCurrentOther(daoSession.getDrinkingWindowDao(), cursor, offset);
        entity.setDrinkingWindow(drinkingWindow);
        offset += daoSession.getDrinkingWindowDao().getAllColumns().length;

        Review local_review = loadCurrentOther(daoSession.getReviewDao(), cursor, offset);
        entity.setLocal_review(local_review);
        offset += daoSession.getReviewDao().getAllColumns().length;

        Price local_price = loadCurrentOther(daoSession.getPriceDao(), cursor, offset);
        entity.setLocal_price(local_price);
        offset += daoSession.getPriceDao().getAllColumns().length;

        Corrections local_corrections = loadCurrentOther(daoSession.getCorrectionsDao(), cursor, offset);
        entity.setLocal_corrections(local_corrections);
        offset += daoSession.getCorrectionsDao().getAllColumns().length;

        Vintage local_vintage = loadCurrentOther(daoSession.getVintageDao(), cursor, offset);
        entity.setLocal_vintage(local_vintage);
        offset += daoSession.getVintageDao().getAllColumns().length;

        LabelScan labelScan = loadCurrentOther(daoSession.getLabelScanDao(), cursor, offset);
        // Unlike the other relations, a null label scan leaves whatever the entity already holds
        // instead of clearing it.
        if(labelScan != null) {
            entity.setLabelScan(labelScan);
        }
        offset += daoSession.getLabelScanDao().getAllColumns().length;

        // Place is the last joined table, so the offset is not advanced further.
        Place place = loadCurrentOther(daoSession.getPlaceDao(), cursor, offset);
        entity.setPlace(place);

        return entity;    
    }

    public UserVintage loadDeep(Long key) {
        // assertSinglePk rejects entities with a multi-column key; here LOCAL_ID is the only key
        // column.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends the key equality with a placeholder, giving a clause of the form T."LOCAL_ID"=?
        // after the shared SELECT.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        // The key is passed as a string argument, and SQLite's numeric affinity on the INTEGER
        // column makes it compare as a number.
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // No row returns null, and more than one row throws. Several CORRECTIONS rows sharing
            // this USER_VINTAGE_ID produce several result rows and therefore this exception.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            return loadCurrentDeep(cursor, true);
        } finally {
            // Closed in finally so the cursor is released on the null return and when the
            // exception is thrown.
            cursor.close();
        }
    }
    
    
    /** Reads all available rows from the given cursor and returns a list of new UserVintage objects. */
    public List<UserVintage> loadAllDeepFromCursor(Cursor cursor) {
        // An empty cursor skips the loop and returns an empty list without touching the identity
        // scope.
        int count = cursor.getCount();
        List<UserVintage> list = new ArrayList<UserVintage>(count);
        
        if (cursor.moveToFirst()) {
            // Lock the identity scope while the rows are read
            if (identityScope != null) {
                identityScope.lock();
                // Pre-sizes the scope for count entries, since each row can add one entity.
                identityScope.reserveRoom(count);
            }
            
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                // Unlocking in finally keeps a failing row from leaving the identity scope locked
                // for other readers.
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }

    /**
     * Takes ownership of the cursor: it is closed even if reading throws, so callers must not use
     * it afterwards.
     */
    public List<UserVintage> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<UserVintage> queryDeep(String where, String... selectionArg) {
        // where is appended right after the trailing space of getSelectDeep, so it must start with
        // its own keyword. An example is "WHERE T.USER_ID=?" with the argument "7". Columns need
        // the T aliases because joined tables share names such as LOCAL_ID.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
