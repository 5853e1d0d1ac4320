/*
 * Maps LabelScan entities to the LABEL_SCAN table for greenDAO's AbstractDao, converting the three
 * status fields to text through converter instances and back. Besides the per-row callbacks for
 * binding, reading at an offset and key handling, it builds a cached SELECT that LEFT JOINs
 * WINE_IMAGE, USER_VINTAGE and VINTAGE, so one result row holds a scan and its three related
 * objects. The deep loaders rely on that SELECT's column order: the scan's own columns first, then
 * each joined table's in the same order, with the offset advanced by each DAO's column count. The
 * deep path needs the DaoSession from the two-argument constructor.
 */
package com.android.soltator.databasemanager.vivinomodels;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.android.soltator.databasemanager.othermodels.MatchMessage;
import com.android.soltator.databasemanager.othermodels.MatchStatus;
import com.android.soltator.databasemanager.othermodels.UploadStatus;

import app.db.converter.UploadStatusConverter;
import app.db.converter.MatchMessageConverter;
import app.db.converter.MatchStatusConverter;
import app.helpers.CommonHelpers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.SqlUtils;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;

/**
 * DAO for table "LABEL_SCAN".
 */
public class LabelScanDao extends AbstractDao<LabelScan, Long> {

    public static final String TABLENAME = "LABEL_SCAN";

    /**
     * Properties of entity LabelScan.
     */
    public static class Properties {

        /**
         * Ordinals match the column order in createTable and readEntity, and each bind index is
         * the ordinal plus one; for example, User_id (6) binds at 7.
         */
        public final static Property Local_id = new Property(0, Long.class, "local_id", true, "LOCAL_ID");
        public final static Property Id = new Property(1, Long.class, "id", false, "ID");
        public final static Property Processing_id = new Property(2, String.class, "processing_id", false, "PROCESSING_ID");
        /**
         * Stored as TEXT, so the property type is String even though the entity field is
         * UploadStatus; the converters bridge the two.
         */
        public final static Property Upload_status = new Property(3, String.class, "upload_status", false, "UPLOAD_STATUS");
        public final static Property Match_status = new Property(4, String.class, "match_status", false, "MATCH_STATUS");
        public final static Property Match_message = new Property(5, String.class, "match_message", false, "MATCH_MESSAGE");
        public final static Property User_id = new Property(6, Long.class, "user_id", false, "USER_ID");
        public final static Property Location_id = new Property(7, Long.class, "location_id", false, "LOCATION_ID");
        public final static Property Vintage_id = new Property(8, Long.class, "vintage_id", false, "VINTAGE_ID");
        public final static Property User_vintage_id = new Property(9, Long.class, "user_vintage_id", false, "USER_VINTAGE_ID");
        public final static Property Image_id = new Property(10, String.class, "image_id", false, "IMAGE_ID");
    }

    /**
     * Shared by bindValues and readEntity, so both directions use the same text mapping.
     */
    public final UploadStatusConverter upload_statusConverter = new UploadStatusConverter();
    public final MatchStatusConverter match_statusConverter = new MatchStatusConverter();
    public final MatchMessageConverter match_messageConverter = new MatchMessageConverter();

    /**
     * Required by loadCurrentDeep and getSelectDeep, which dereference it; null when the
     * one-argument constructor is used.
     */
    public DaoSession daoSession;

    public LabelScanDao(DaoConfig config) {
        super(config);
    }

    public LabelScanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // Reused for both index statements, so IF NOT EXISTS is applied to the indexes as well as
        // to the table when requested.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // PROCESSING_ID is UNIQUE, so inserting a second scan with the same non-null processing id
        // fails in SQLite; USER_ID is NOT NULL.
        StringBuilder sql = CommonHelpers.executeAndStart("CREATE TABLE ", constraint, "\"LABEL_SCAN\" (" + //
                "\"LOCAL_ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: local_id
                "\"ID\" INTEGER," + // 1: id
                "\"PROCESSING_ID\" TEXT UNIQUE ," + // 2: processing_id
                "\"UPLOAD_STATUS\" TEXT," + // 3: upload_status
                "\"MATCH_STATUS\" TEXT," + // 4: match_status
                "\"MATCH_MESSAGE\" TEXT," + // 5: match_message
                "\"USER_ID\" INTEGER NOT NULL ," + // 6: user_id
                "\"LOCATION_ID\" INTEGER," + // 7: location_id
                "\"VINTAGE_ID\" INTEGER," + // 8: vintage_id
                "\"USER_VINTAGE_ID\" INTEGER," + // 9: user_vintage_id
                "\"IMAGE_ID\" TEXT);", db, "CREATE INDEX ");
        // Indexes on ID and USER_ID let queries filtering on the server id or the user use an
        // index instead of scanning the table.
        sql = CommonHelpers.appendExecuteAndStart(sql, constraint, "IDX_LABEL_SCAN_ID ON \"LABEL_SCAN\"" + //
                " (\"ID\" ASC);", db, "CREATE INDEX ");
        CommonHelpers.appendAndExecute(sql, constraint, "IDX_LABEL_SCAN_USER_ID ON \"LABEL_SCAN\"" + //
                " (\"USER_ID\" ASC);", db);
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        CommonHelpers.appendAndExecute(CommonHelpers.newBuilderWith("DROP TABLE "), ifExists ? "IF EXISTS " : "",
                "\"LABEL_SCAN\"", db);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, LabelScan entity) {
        // Null fields are skipped rather than bound, so clearing first is what makes them NULL
        // instead of the previous entity's values on a reused statement.
        stmt.clearBindings();

        Long local_id = entity.getLocal_id();
        if (local_id != null) {
            stmt.bindLong(1, local_id);
        }

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(2, id);
        }

        String processing_id = entity.getProcessing_id();
        if (processing_id != null) {
            stmt.bindString(3, processing_id);
        }

        UploadStatus upload_status = entity.getUpload_status();
        if (upload_status != null) {
            // Converted to its database text before binding; readEntity does the reverse
            // conversion.
            stmt.bindString(4, upload_statusConverter.convertToDatabaseValue(upload_status));
        }

        MatchStatus match_status = entity.getMatch_status();
        if (match_status != null) {
            stmt.bindString(5, match_statusConverter.convertToDatabaseValue(match_status));
        }

        MatchMessage match_message = entity.getMatch_message();
        if (match_message != null) {
            stmt.bindString(6, match_messageConverter.convertToDatabaseValue(match_message));
        }
        // user_id is unboxed here, so a scan with a null user_id throws NullPointerException
        // before reaching SQLite; the column is NOT NULL as well.
        stmt.bindLong(7, entity.getUser_id());

        Long location_id = entity.getLocation_id();
        if (location_id != null) {
            stmt.bindLong(8, location_id);
        }

        Long vintage_id = entity.getVintage_id();
        if (vintage_id != null) {
            stmt.bindLong(9, vintage_id);
        }

        Long user_vintage_id = entity.getUser_vintage_id();
        if (user_vintage_id != null) {
            stmt.bindLong(10, user_vintage_id);
        }

        String image_id = entity.getImage_id();
        if (image_id != null) {
            stmt.bindString(11, image_id);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, LabelScan entity) {
        // Same binding as the DatabaseStatement overload, but for the platform SQLiteStatement; a
        // change to one must be made in both.
        stmt.clearBindings();

        Long local_id = entity.getLocal_id();
        if (local_id != null) {
            stmt.bindLong(1, local_id);
        }

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(2, id);
        }

        String processing_id = entity.getProcessing_id();
        if (processing_id != null) {
            stmt.bindString(3, processing_id);
        }

        UploadStatus upload_status = entity.getUpload_status();
        if (upload_status != null) {
            stmt.bindString(4, upload_statusConverter.convertToDatabaseValue(upload_status));
        }

        MatchStatus match_status = entity.getMatch_status();
        if (match_status != null) {
            stmt.bindString(5, match_statusConverter.convertToDatabaseValue(match_status));
        }

        MatchMessage match_message = entity.getMatch_message();
        if (match_message != null) {
            stmt.bindString(6, match_messageConverter.convertToDatabaseValue(match_message));
        }
        stmt.bindLong(7, entity.getUser_id());

        Long location_id = entity.getLocation_id();
        if (location_id != null) {
            stmt.bindLong(8, location_id);
        }

        Long vintage_id = entity.getVintage_id();
        if (vintage_id != null) {
            stmt.bindLong(9, vintage_id);
        }

        Long user_vintage_id = entity.getUser_vintage_id();
        if (user_vintage_id != null) {
            stmt.bindLong(10, user_vintage_id);
        }

        String image_id = entity.getImage_id();
        if (image_id != null) {
            stmt.bindString(11, image_id);
        }
    }

    @Override
    public final void attachEntity(LabelScan entity) {
        super.attachEntity(entity);
        // Gives the entity its session and DAO so its lazy relations and its delete, update and
        // refresh calls work.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public LabelScan readEntity(Cursor cursor, int offset) {
        // Each nullable column is checked with isNull first so that a NULL becomes null in the
        // boxed field; user_id at offset+6 is read directly because its column is NOT NULL.
        LabelScan entity = new LabelScan( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // local_id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // id
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // processing_id
                cursor.isNull(offset + 3) ? null : upload_statusConverter.convertToEntityProperty(cursor.getString(offset + 3)), // upload_status
                cursor.isNull(offset + 4) ? null : match_statusConverter.convertToEntityProperty(cursor.getString(offset + 4)), // match_status
                cursor.isNull(offset + 5) ? null : match_messageConverter.convertToEntityProperty(cursor.getString(offset + 5)), // match_message
                cursor.getLong(offset + 6), // user_id
                cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // location_id
                cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // vintage_id
                cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // user_vintage_id
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // image_id
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LabelScan entity, int offset) {
        // Refills an existing entity in place with the same column mapping as the constructing
        // overload.
        entity.setLocal_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setProcessing_id(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUpload_status(cursor.isNull(offset + 3) ? null : upload_statusConverter.convertToEntityProperty(cursor.getString(offset + 3)));
        entity.setMatch_status(cursor.isNull(offset + 4) ? null : match_statusConverter.convertToEntityProperty(cursor.getString(offset + 4)));
        entity.setMatch_message(cursor.isNull(offset + 5) ? null : match_messageConverter.convertToEntityProperty(cursor.getString(offset + 5)));
        entity.setUser_id(cursor.getLong(offset + 6));
        entity.setLocation_id(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setVintage_id(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setUser_vintage_id(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setImage_id(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
    }

    @Override
    public final Long updateKeyAfterInsert(LabelScan entity, long rowId) {
        // LOCAL_ID is an INTEGER PRIMARY KEY, which SQLite makes an alias of the row id, so the
        // insert's row id is the new key.
        entity.setLocal_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LabelScan entity) {
        if (entity != null) {
            return entity.getLocal_id();
        } else {
            return null;
        }
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public boolean hasKey(LabelScan entity) {
        return entity.getLocal_id() != null;
    }

    /**
     * Convenient call for {@link a#loadCurrent(Cursor, int, boolean)} that also reads the joined
     * wine image, user vintage and vintage columns.
     *
     * @param cursor   to read from
     * @param lock     true if a lock should be acquired while reading
     * @return entity being read
     */
    public LabelScan loadCurrentDeep(Cursor cursor, boolean lock) {
        // The scan's 11 columns come first, so the wine image columns start at offset 11.
        LabelScan entity = loadCurrent(cursor, 0, lock);
        int offset = getAllColumns().length;

        WineImage wineImage = loadCurrentOther(daoSession.getWineImageDao(), cursor, offset);
        // Each setter also rewrites the matching foreign-key field from the loaded object, or sets
        // it to null if none is returned, and marks it resolved, so later getters need no query.
        entity.setWineImage(wineImage);
        // The offsets must advance in the order T0, T1, T2 used in getSelectDeep; for example,
        // with 11 scan columns and a 3-column wine image table, the user vintage columns would
        // start at 14.
        offset += daoSession.getWineImageDao().getAllColumns().length;

        UserVintage userVintage = loadCurrentOther(daoSession.getUserVintageDao(), cursor, offset);
        entity.setUserVintage(userVintage);
        offset += daoSession.getUserVintageDao().getAllColumns().length;

        Vintage vintage = loadCurrentOther(daoSession.getVintageDao(), cursor, offset);
        entity.setVintage(vintage);

        return entity;
    }

    /**
     * Reads all available rows from the given cursor and returns a list of new LabelScan objects.
     *
     * @param cursor to use for load list
     * @return A List completely filled with all data from the cursor
     */
    public List<LabelScan> loadAllDeepFromCursor(Cursor cursor) {
        int count = cursor.getCount();
        List<LabelScan> list = new ArrayList<LabelScan>(count);

        // An empty cursor returns an empty list without taking the lock.
        if (cursor.moveToFirst()) {
            // The identity scope is locked once for the whole batch, with room reserved for count
            // entries, so each row is loaded with lock=false.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                // Unlocking in finally means a row that throws does not leave the scope locked.
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }

    public List<LabelScan> loadDeepAllAndCloseCursor(Cursor cursor) {
        // The cursor is closed whether loading succeeds or throws.
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }

    /**
     * A raw-style query where you can pass any WHERE clause and arguments.
     */
    public List<LabelScan> queryDeep(String where, String... selectionArg) {
        // where is appended directly after the SELECT text, which ends in a space, so it must
        // carry its own WHERE keyword. Columns should be qualified with T because the joined
        // tables also have ID or LOCAL_ID columns, e.g. queryDeep with WHERE T."USER_ID"=? and the
        // argument "5".
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }

    /**
     * Cached SELECT text, built on the first getSelectDeep call and reused afterwards.
     */
    public String selectDeep;

    public String getSelectDeep() {
        // Built lazily because it needs the column lists of the other DAOs from daoSession.
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getWineImageDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getUserVintageDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T2", daoSession.getVintageDao().getAllColumns());
            // LEFT JOINs keep scans whose image, user vintage or vintage is missing; those joined
            // columns then read as NULL. The wine image is matched on LOCATION, the user vintage
            // on LOCAL_ID and the vintage on ID, the same keys the relation setters in LabelScan
            // copy.
            selectDeep = builder.append(" FROM LABEL_SCAN T")
                    .append(" LEFT JOIN WINE_IMAGE T0 ON T.\"IMAGE_ID\"=T0.\"LOCATION\"")
                    .append(" LEFT JOIN USER_VINTAGE T1 ON T.\"USER_VINTAGE_ID\"=T1.\"LOCAL_ID\"")
                    .append(" LEFT JOIN VINTAGE T2 ON T.\"VINTAGE_ID\"=T2.\"ID\"").append(' ').toString();
        }
        return selectDeep;
    }

    /**
     * Loads a entity deeply out of the database from the given primary key. Returns null, if no entity is found in the database.
     */
    public LabelScan loadDeep(Long key) {
        // Deep loading by key supports only a single-column primary key.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Adds an equality test against a placeholder for the primary key column, qualified with
        // the T alias.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();

        // rawQuery takes string arguments, so the key is passed as text; for example, 42 becomes
        // "42".
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);

        try {
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // Reads with lock=true, since this single load is not inside a batch lock as in
            // loadAllDeepFromCursor.
            return loadCurrentDeep(cursor, true);
        } finally {
            cursor.close();
        }
    }

}
