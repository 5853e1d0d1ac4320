/*
 * Maps WineryStatistics entities to the WINERY_STATISTICS table for greenDAO. The Properties
 * ordinals, the CREATE TABLE column order, the 1-based bind indexes and the cursor offsets all
 * follow one sequence: id, wines_count, ratings_count, ratings_average, status. A new column must
 * therefore go in the same place in each of them. The status enum crosses the table as text
 * through one shared StatisticsStatusConverter, both when binding and when reading. The id is
 * SQLite's row key, so a row inserted without one gets a rowid that updateKeyAfterInsert copies
 * back into the entity.
 */
package com.android.soltator.databasemanager.vivinomodels;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.db.converter.StatisticsStatusConverter;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "WINERY_STATISTICS". */
public class WineryStatisticsDao extends AbstractDao<WineryStatistics, Long> {

    public static final String TABLENAME = "WINERY_STATISTICS";

    /** Properties of entity WineryStatistics; usable for QueryBuilder and for column names. */
    public static class Properties {
        /**
         * Ordinal 0 is also this column's cursor offset, and ordinal plus one is its bind index
         * below.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Wines_count = new Property(1, int.class, "wines_count", false, "WINES_COUNT");
        public final static Property Ratings_count = new Property(2, int.class, "ratings_count", false, "RATINGS_COUNT");
        public final static Property Ratings_average = new Property(3, Float.class, "ratings_average", false, "RATINGS_AVERAGE");
        /**
         * Typed String rather than StatisticsStatus because the column holds the converter's text
         * form, so queries on it must compare against that text.
         */
        public final static Property Status = new Property(4, String.class, "status", false, "STATUS");
    }

    /**
     * Handed to every entity this DAO attaches; it stays null when the one-argument constructor is
     * used.
     */
    public DaoSession daoSession;

    public final StatisticsStatusConverter statusConverter = new StatisticsStatusConverter();

    public WineryStatisticsDao(DaoConfig config) {
        super(config);
    }

    public WineryStatisticsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // ID is declared INTEGER PRIMARY KEY, which makes it SQLite's rowid, so an insert with a
        // null id gets a generated value. The two counts are NOT NULL because the entity holds
        // them as int, while the average and status may be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"WINERY_STATISTICS\" (" + //
                "\"ID\" INTEGER PRIMARY KEY," + // 0: id
                "\"WINES_COUNT\" INTEGER NOT NULL," + // 1: wines_count
                "\"RATINGS_COUNT\" INTEGER NOT NULL," + // 2: ratings_count
                "\"RATINGS_AVERAGE\" REAL," + // 3: ratings_average
                "\"STATUS\" TEXT);"); // 4: status
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WINERY_STATISTICS\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WineryStatistics entity) {
        // Clears whatever a reused statement still holds from the previous entity, so a null id,
        // average or status below is sent as NULL instead of the old value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The primitive counts are always bound, matching their NOT NULL columns.
        stmt.bindLong(2, entity.getWines_count());
        stmt.bindLong(3, entity.getRatings_count());

        Float ratings_average = entity.getRatings_average();
        if (ratings_average != null) {
            // The Float is widened to double for the REAL column.
            stmt.bindDouble(4, ratings_average);
        }

        StatisticsStatus status = entity.getStatus();
        if (status != null) {
            // Stored as whatever text the converter produces for the enum.
            stmt.bindString(5, statusConverter.convertToDatabaseValue(status));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WineryStatistics entity) {
        // Same binding as the DatabaseStatement overload, for a raw SQLiteStatement; the two must
        // change together.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getWines_count());
        stmt.bindLong(3, entity.getRatings_count());

        Float ratings_average = entity.getRatings_average();
        if (ratings_average != null) {
            stmt.bindDouble(4, ratings_average);
        }

        StatisticsStatus status = entity.getStatus();
        if (status != null) {
            stmt.bindString(5, statusConverter.convertToDatabaseValue(status));
        }
    }

    @Override
    protected final void attachEntity(WineryStatistics entity) {
        super.attachEntity(entity);
        // Gives the loaded entity the session this DAO was built with.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the ID column at the given offset; a NULL ID gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public WineryStatistics readEntity(Cursor cursor, int offset) {
        // offset is where this table's five columns start in the row, so the same code serves a
        // cursor that also carries other tables' columns. The counts are read without a NULL check
        // because their columns are NOT NULL, and a NULL status skips the converter.
        WineryStatistics entity = new WineryStatistics( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // wines_count
            cursor.getInt(offset + 2), // ratings_count
            cursor.isNull(offset + 3) ? null : cursor.getFloat(offset + 3), // ratings_average
            cursor.isNull(offset + 4) ? null : statusConverter.convertToEntityProperty(cursor.getString(offset + 4)) // status
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, WineryStatistics entity, int offset) {
        // Fills an existing instance in place instead of building a new one, with the same
        // per-column null handling.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setWines_count(cursor.getInt(offset + 1));
        entity.setRatings_count(cursor.getInt(offset + 2));
        entity.setRatings_average(cursor.isNull(offset + 3) ? null : cursor.getFloat(offset + 3));
        entity.setStatus(cursor.isNull(offset + 4) ? null : statusConverter.convertToEntityProperty(cursor.getString(offset + 4)));
    }

    @Override
    protected final Long updateKeyAfterInsert(WineryStatistics entity, long rowId) {
        // For example, an entity inserted with a null id that SQLite stores as rowid 7 gets id 7,
        // and 7 is returned as its key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(WineryStatistics entity) {
        // A null entity yields a null key rather than an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(WineryStatistics entity) {
        // Unlike getKey, this expects a non-null entity. It is true only once an id has been set,
        // or assigned by an insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update rows of this table in place.
        return true;
    }

}
