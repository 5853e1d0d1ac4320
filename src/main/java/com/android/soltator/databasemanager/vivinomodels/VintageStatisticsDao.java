/*
 * Maps VintageStatistics to the VINTAGE_STATISTICS table: a caller-supplied long ID, a REAL
 * average, two INTEGER counts and a STATUS TEXT column holding StatisticsStatusConverter output.
 * Every nullable field is written as SQL NULL when null and read back as null, so an unknown value
 * stays distinct from zero. createTable, bindValues (positions 1–5), readEntity (offset+0..4) and
 * Properties must follow the same column order. attachEntity gives each entity the DaoSession from
 * the two-argument constructor, so that the entity's own delete/update/refresh helpers work.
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

public class VintageStatisticsDao extends  AbstractDao<VintageStatistics, Long> {

    public static final String TABLENAME = "VINTAGE_STATISTICS";

    /**
     * Must be the same converter for writing and reading STATUS so that a status round-trips
     * through its text form.
     */
    public final StatisticsStatusConverter statusConverter = new StatisticsStatusConverter();

    public DaoSession daoSession;

    public VintageStatisticsDao(DaoConfig config) {
        super(config);
    }
    
    public VintageStatisticsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
    	// "IF NOT EXISTS" makes repeated creation harmless; without it a second call fails because
    	// the table exists.
    	String constraint = ifNotExists? "IF NOT EXISTS ":"";
        // ID is INTEGER PRIMARY KEY NOT NULL, so it aliases the rowid and every row must carry a
        // key; the other four columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"VINTAGE_STATISTICS\" (" +
                "\"ID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"RATINGS_AVERAGE\" REAL," + // 1: ratings_average
                "\"RATINGS_COUNT\" INTEGER," + // 2: ratings_count
                "\"REVIEWS_COUNT\" INTEGER," + // 3: reviews_count
                "\"STATUS\" TEXT);"); // 4: status
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VINTAGE_STATISTICS\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, VintageStatistics entity) {
        // The statement is reused, so clearing resets every parameter to NULL; a null field
        // skipped below then stores NULL instead of the previous entity's value.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        Float ratings_average = entity.getRatings_average();
        if (ratings_average != null) {
            // The Float is widened exactly to double for bindDouble and later narrowed by
            // getFloat, which gives back the same float; for example, 4.2f is stored as
            // 4.199999809265137 and reads back as 4.2f.
            stmt.bindDouble(2, ratings_average.floatValue());
        }
 
        Integer ratings_count = entity.getRatings_count();
        if (ratings_count != null) {
            // The Integer is unboxed and widened to long; a null count is skipped, so the column
            // becomes NULL instead of 0.
            stmt.bindLong(3, ratings_count);
        }
 
        Integer reviews_count = entity.getReviews_count();
        if (reviews_count != null) {
            stmt.bindLong(4, reviews_count);
        }
 
        StatisticsStatus status = entity.getStatus();
        if (status != null) {
            // The enum-like status is stored as the converter's text; a null status leaves
            // parameter 5 as NULL.
            stmt.bindString(5, statusConverter.convertToDatabaseValue(status));
        }
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, VintageStatistics entity) {
        // Must stay identical to the SQLiteStatement overload above so that both statement paths
        // write the same row.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        Float ratings_average = entity.getRatings_average();
        if (ratings_average != null) {
            stmt.bindDouble(2, ratings_average.floatValue());
        }
 
        Integer ratings_count = entity.getRatings_count();
        if (ratings_count != null) {
            stmt.bindLong(3, ratings_count);
        }
 
        Integer reviews_count = entity.getReviews_count();
        if (reviews_count != null) {
            stmt.bindLong(4, reviews_count);
        }
 
        StatisticsStatus status = entity.getStatus();
        if (status != null) {
            stmt.bindString(5, statusConverter.convertToDatabaseValue(status));
        }
    }

    @Override
    public final void attachEntity(VintageStatistics entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Read without a NULL check because ID is declared NOT NULL.
        return cursor.getLong(offset + 0);
    }    
 
    /** @inheritdoc */
    @Override
    public VintageStatistics readEntity(Cursor cursor, int offset) {
        // Each nullable column is checked with isNull first, because getFloat and getInt would
        // turn NULL into 0 and lose the difference between unknown and zero.
        VintageStatistics entity = new VintageStatistics(
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getFloat(offset + 1), // ratings_average
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // ratings_count
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // reviews_count
            cursor.isNull(offset + 4) ? null : statusConverter.convertToEntityProperty(cursor.getString(offset + 4)) // status
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, VintageStatistics entity, int offset) {
        // Overwrites an existing instance in place with the same column order and NULL handling as
        // the constructing overload.
        entity.setId(cursor.getLong(offset + 0));
        entity.setRatings_average(cursor.isNull(offset + 1) ? null : cursor.getFloat(offset + 1));
        entity.setRatings_count(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setReviews_count(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setStatus(cursor.isNull(offset + 4) ? null : statusConverter.convertToEntityProperty(cursor.getString(offset + 4)));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(VintageStatistics entity, long rowId) {
        // ID aliases the rowid, so the rowId returned by the insert is the key that was stored.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(VintageStatistics entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(VintageStatistics entity) {
        // Always throws: the key column is NOT NULL and always bound, so every row of this entity
        // has a key.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }    

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    /** Column properties of the VINTAGE_STATISTICS table. */
    public static class Properties {
        public static final Property Id = new Property(0, long.class, "id", true, "ID");
        public static final Property Ratings_average = new Property(1, Float.class, "ratings_average", false, "RATINGS_AVERAGE");
        public static final Property Ratings_count = new Property(2, Integer.class, "ratings_count", false, "RATINGS_COUNT");
        public static final Property Reviews_count = new Property(3, Integer.class, "reviews_count", false, "REVIEWS_COUNT");
        /**
         * Typed String.class because the column stores converter text, not the StatisticsStatus
         * object.
         */
        public static final Property Status = new Property(4, String.class, "status", false, "STATUS");
    }
    
}
