/*
 * Maps Vintage objects to and from the VINTAGE table through greenDAO's AbstractDao. createTable
 * and dropTable issue the DDL, the two bindValues overloads write an entity's eleven fields into
 * statement slots 1 to 11, and the two readEntity overloads rebuild an entity from cursor columns
 * starting at an offset. The ratings distribution is stored as TEXT through a converter in both
 * directions. The deep-load methods build one SELECT that left-joins nine related tables, then
 * read each row piece by piece, advancing an offset by each related DAO's column count. They and
 * attachEntity rely on the DaoSession, which only the two-argument constructor sets.
 */
package com.android.soltator.databasemanager.vivinomodels;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.android.soltator.databasemanager.othermodels.RatingsDistribution;

import app.db.converter.RatingsDistributionConverter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.internal.SqlUtils;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "VINTAGE".
*/
public class VintageDao extends AbstractDao<Vintage, Long> {

    public static final String TABLENAME = "VINTAGE";

    /**
     * Properties of entity Vintage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, property name, primary-key flag and column name; the
         * ordinal is the cursor column index readEntity uses relative to its offset, and is one
         * less than the bind slot used in bindValues.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "ID");
        public final static Property Seo_name = new Property(1, String.class, "seo_name", false, "SEO_NAME");
        public final static Property Year = new Property(2, String.class, "year", false, "YEAR");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property Description = new Property(4, String.class, "description", false, "DESCRIPTION");
        public final static Property Image_id = new Property(5, String.class, "image_id", false, "IMAGE_ID");
        public final static Property Wine_id = new Property(6, long.class, "wine_id", false, "WINE_ID");
        /**
         * Drinking_window_id and Verified_price_id are boxed Long so they can be null, unlike Id
         * and Wine_id, which are primitive and NOT NULL in the schema.
         */
        public final static Property Drinking_window_id = new Property(7, Long.class, "drinking_window_id", false, "DRINKING_WINDOW_ID");
        public final static Property Verified_price_id = new Property(8, Long.class, "verified_price_id", false, "VERIFIED_PRICE_ID");
        /**
         * Typed as String because the column holds the converter's text form, not the
         * RatingsDistribution object.
         */
        public final static Property Ratings_distribution = new Property(9, String.class, "ratings_distribution", false, "RATINGS_DISTRIBUTION");
        public final static Property Winemaker = new Property(10, String.class, "winemaker", false, "WINEMAKER");
    }

    /**
     * The string convertToDatabaseValue produces in bindValues is exactly what
     * convertToEntityProperty later receives in readEntity, so the two conversions must
     * round-trip.
     */
    public final RatingsDistributionConverter ratings_distributionConverter = new RatingsDistributionConverter();

    /**
     * Null when built with the one-argument constructor; getSelectDeep, loadCurrentDeep and
     * attachEntity all dereference it or pass it on.
     */
    public DaoSession daoSession;

    /**
     * Built lazily by getSelectDeep on first use and reused afterwards.
     */
    public String selectDeep;

    public VintageDao(DaoConfig config) {
        super(config);
    }
    
    public VintageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID, YEAR and WINE_ID are NOT NULL, matching the three fields bindValues binds without a
        // null check.
        db.execSQL("CREATE TABLE " + constraint + "\"VINTAGE\" (" + //
                "\"ID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"SEO_NAME\" TEXT," + // 1: seo_name
                "\"YEAR\" TEXT NOT NULL ," + // 2: year
                "\"NAME\" TEXT," + // 3: name
                "\"DESCRIPTION\" TEXT," + // 4: description
                "\"IMAGE_ID\" TEXT," + // 5: image_id
                "\"WINE_ID\" INTEGER NOT NULL ," + // 6: wine_id
                "\"DRINKING_WINDOW_ID\" INTEGER," + // 7: drinking_window_id
                "\"VERIFIED_PRICE_ID\" INTEGER," + // 8: verified_price_id
                "\"RATINGS_DISTRIBUTION\" TEXT," + // 9: ratings_distribution
                "\"WINEMAKER\" TEXT);"); // 10: winemaker
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_VINTAGE_NAME ON \"VINTAGE\"" +
                " (\"NAME\" ASC);");
        // Each index statement reuses the same IF NOT EXISTS prefix, so repeating createTable with
        // ifNotExists true leaves existing indexes alone.
        db.execSQL("CREATE INDEX " + constraint + "IDX_VINTAGE_WINE_ID ON \"VINTAGE\"" +
                " (\"WINE_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VINTAGE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(DatabaseStatement stmt, Vintage entity) {
        // Statements are reused, and a null field skips its bind call, so without clearing, that
        // slot would keep the previous entity's value instead of being NULL.
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getId());
 
        String seo_name = entity.getSeo_name();
        if (seo_name != null) {
            stmt.bindString(2, seo_name);
        }
        // Year is bound without a null check, so a non-null year is a precondition of insert and
        // update.
        stmt.bindString(3, entity.getYear());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(5, description);
        }
 
        String image_id = entity.getImage_id();
        if (image_id != null) {
            stmt.bindString(6, image_id);
        }
        stmt.bindLong(7, entity.getWine_id());
 
        Long drinking_window_id = entity.getDrinking_window_id();
        if (drinking_window_id != null) {
            stmt.bindLong(8, drinking_window_id);
        }
 
        Long verified_price_id = entity.getVerified_price_id();
        if (verified_price_id != null) {
            stmt.bindLong(9, verified_price_id);
        }
 
        RatingsDistribution ratings_distribution = entity.getRatings_distribution();
        if (ratings_distribution != null) {
            // Only a non-null distribution is converted; a null one leaves slot 10 unbound and
            // stored as NULL.
            stmt.bindString(10, ratings_distributionConverter.convertToDatabaseValue(ratings_distribution));
        }
 
        String winemaker = entity.getWinemaker();
        if (winemaker != null) {
            stmt.bindString(11, winemaker);
        }
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(SQLiteStatement stmt, Vintage entity) {
        // Same slot layout as the DatabaseStatement overload; any column change has to be made in
        // both.
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getId());
 
        String seo_name = entity.getSeo_name();
        if (seo_name != null) {
            stmt.bindString(2, seo_name);
        }
        stmt.bindString(3, entity.getYear());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(5, description);
        }
 
        String image_id = entity.getImage_id();
        if (image_id != null) {
            stmt.bindString(6, image_id);
        }
        stmt.bindLong(7, entity.getWine_id());
 
        Long drinking_window_id = entity.getDrinking_window_id();
        if (drinking_window_id != null) {
            stmt.bindLong(8, drinking_window_id);
        }
 
        Long verified_price_id = entity.getVerified_price_id();
        if (verified_price_id != null) {
            stmt.bindLong(9, verified_price_id);
        }
 
        RatingsDistribution ratings_distribution = entity.getRatings_distribution();
        if (ratings_distribution != null) {
            stmt.bindString(10, ratings_distributionConverter.convertToDatabaseValue(ratings_distribution));
        }
 
        String winemaker = entity.getWinemaker();
        if (winemaker != null) {
            stmt.bindString(11, winemaker);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is always the first of this entity's columns, at the given offset.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Vintage readEntity(Cursor cursor, int offset) {
        // The offset lets the same reader decode a joined row where this entity's columns do not
        // start at 0. Nullable columns are checked with isNull first, because getLong on a NULL
        // column returns 0 rather than null; id, year and wine_id are read directly.
        Vintage entity = new Vintage( //
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // seo_name
            cursor.getString(offset + 2), // year
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // description
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // image_id
            cursor.getLong(offset + 6), // wine_id
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // drinking_window_id
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // verified_price_id
            cursor.isNull(offset + 9) ? null : ratings_distributionConverter.convertToEntityProperty(cursor.getString(offset + 9)), // ratings_distribution
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // winemaker
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Vintage entity, int offset) {
        // Overwrites every field of an existing instance, with NULL columns becoming null, so no
        // value from before the read survives.
        entity.setId(cursor.getLong(offset + 0));
        entity.setSeo_name(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setYear(cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDescription(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setImage_id(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setWine_id(cursor.getLong(offset + 6));
        entity.setDrinking_window_id(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setVerified_price_id(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setRatings_distribution(cursor.isNull(offset + 9) ? null : ratings_distributionConverter.convertToEntityProperty(cursor.getString(offset + 9)));
        entity.setWinemaker(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(Vintage entity, long rowId) {
        // The SQLite row id returned by the insert becomes the entity's id; for example, an insert
        // that returns 42 sets id to 42 and returns 42.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Vintage entity) {
        // A null entity yields a null key; otherwise the primitive id is boxed, so a real entity
        // never has a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(Vintage entity) {
        // Always throws: id is a primitive long, so an unset id cannot be told apart from a real
        // one.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Alias T is this table and T0 to T8 are the related tables; the column lists appear in the
     * same order in which loadCurrentDeep reads them back. No WHERE clause is included, and the
     * trailing space lets callers append one directly.
     */
    public String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getPriceAvailabilityDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getWineImageDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T2", daoSession.getPriceDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T3", daoSession.getDrinkingWindowDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T4", daoSession.getVintageStatisticsDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T5", daoSession.getVintageRankingDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T6", daoSession.getWineDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T7", daoSession.getCellarHistoryDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T8", daoSession.getWineFactsDao().getAllColumns());
            builder.append(" FROM VINTAGE T");
            // LEFT JOIN keeps vintages with no match, whose related columns come back NULL. The
            // joins on VINTAGE_ID can match several rows, and each extra match repeats the vintage
            // in the result, which loadDeep rejects.
            builder.append(" LEFT JOIN PRICE_AVAILABILITY T0 ON T.\"ID\"=T0.\"VINTAGE_ID\"");
            builder.append(" LEFT JOIN WINE_IMAGE T1 ON T.\"IMAGE_ID\"=T1.\"LOCATION\"");
            builder.append(" LEFT JOIN PRICE T2 ON T.\"VERIFIED_PRICE_ID\"=T2.\"_id\"");
            builder.append(" LEFT JOIN DRINKING_WINDOW T3 ON T.\"DRINKING_WINDOW_ID\"=T3.\"_id\"");
            builder.append(" LEFT JOIN VINTAGE_STATISTICS T4 ON T.\"ID\"=T4.\"ID\"");
            builder.append(" LEFT JOIN VINTAGE_RANKING T5 ON T.\"ID\"=T5.\"ID\"");
            builder.append(" LEFT JOIN WINE T6 ON T.\"WINE_ID\"=T6.\"ID\"");
            builder.append(" LEFT JOIN CELLAR_HISTORY T7 ON T.\"ID\"=T7.\"VINTAGE_ID\"");
            builder.append(" LEFT JOIN WINE_FACTS T8 ON T.\"ID\"=T8.\"VINTAGE_ID\"");
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    /**
     * Offsets follow the select order of getSelectDeep. For example, this table has 11 columns, so
     * the PriceAvailability columns start at index 11, and the next block starts at 11 plus that
     * DAO's column count.
     */
    public Vintage loadCurrentDeep(Cursor cursor, boolean lock) {
        // Reads this table's own columns starting at offset 0 of the joined row.
        Vintage entity = loadCurrent(cursor, 0, lock);
        int offset = getAllColumns().length;

        PriceAvailability priceAvailability = loadCurrentOther(daoSession.getPriceAvailabilityDao(), cursor, offset);
         // A null result leaves the entity's field untouched here, whereas WineImage, Price and
         // DrinkingWindow below are assigned even when null.
         if(priceAvailability != null) {
            entity.setPriceAvailability(priceAvailability);
        }
        offset += daoSession.getPriceAvailabilityDao().getAllColumns().length;

        WineImage wineImage = loadCurrentOther(daoSession.getWineImageDao(), cursor, offset);
        entity.setWineImage(wineImage);
        offset += daoSession.getWineImageDao().getAllColumns().length;

        Price local_verified_price = loadCurrentOther(daoSession.getPriceDao(), cursor, offset);
        entity.setLocal_verified_price(local_verified_price);
        offset += daoSession.getPriceDao().getAllColumns().length;

        DrinkingWindow drinkingWindow = loadCurrentOther(daoSession.getDrinkingWindowDao(), cursor, offset);
        entity.setDrinkingWindow(drinkingWindow);
        offset += daoSession.getDrinkingWindowDao().getAllColumns().length;

        VintageStatistics local_statistics = loadCurrentOther(daoSession.getVintageStatisticsDao(), cursor, offset);
         if(local_statistics != null) {
            entity.setLocal_statistics(local_statistics);
        }
        offset += daoSession.getVintageStatisticsDao().getAllColumns().length;

        VintageRanking vintageRanking = loadCurrentOther(daoSession.getVintageRankingDao(), cursor, offset);
         if(vintageRanking != null) {
            entity.setVintageRanking(vintageRanking);
        }
        offset += daoSession.getVintageRankingDao().getAllColumns().length;

        Wine local_wine = loadCurrentOther(daoSession.getWineDao(), cursor, offset);
         if(local_wine != null) {
            entity.setLocal_wine(local_wine);
        }
        offset += daoSession.getWineDao().getAllColumns().length;

        CellarHistory cellarHistory = loadCurrentOther(daoSession.getCellarHistoryDao(), cursor, offset);
         if(cellarHistory != null) {
            entity.setCellarHistory(cellarHistory);
        }
        offset += daoSession.getCellarHistoryDao().getAllColumns().length;

        WineFacts wineFacts = loadCurrentOther(daoSession.getWineFactsDao(), cursor, offset);
         if(wineFacts != null) {
            entity.setWineFacts(wineFacts);
        }

        return entity;    
    }

        /**
         * Returns null for a null key or for no matching row, and throws IllegalStateException
         * when the key matches more than one joined row.
         */
        public Vintage loadDeep(Long key) {
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends the primary key condition qualified with alias T, with a single ? placeholder
        // filled by keyArray.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            // More than one row means a one-to-many join produced duplicates for this key.
            if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            return loadCurrentDeep(cursor, true);
        } finally {
            // The cursor is closed on every path, including the early null return and the
            // exception.
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new Vintage objects. */
    public List<Vintage> loadAllDeepFromCursor(Cursor cursor) {
        // The identity-scope lock is taken once for the whole loop and room is reserved for count
        // entries, so each row is read with lock false. An empty cursor returns an empty list
        // without locking. This method does not close the cursor.
        int count = cursor.getCount();
        List<Vintage> list = new ArrayList<Vintage>(count);
        
        if (cursor.moveToFirst()) {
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
     * Closes the cursor even when reading throws.
     */
    public List<Vintage> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<Vintage> queryDeep(String where, String... selectionArg) {
        // The caller's text goes straight after the deep SELECT's trailing space, so it must start
        // with a clause such as WHERE and name columns shared between joined tables through their
        // T or Tn alias; an empty string returns every joined row.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
    /**
     * The query is built once under the DAO's lock with a placeholder value in eq(null), which
     * setParameter later replaces with wine_id. forCurrentThread gives each thread its own copy,
     * so setting the parameter does not disturb other threads. The result contains plain Vintage
     * rows, not deep-loaded ones.
     */
    public List<Vintage> _queryWine_VintageList(long wine_id) {
        synchronized (this) {
            if (wine_VintageListQuery == null) {
                QueryBuilder<Vintage> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.Wine_id.eq(null));
                wine_VintageListQuery = queryBuilder.build();
            }
        }
        Query<Vintage> query = wine_VintageListQuery.forCurrentThread();
        query.setParameter(0, wine_id);
        return query.list();

    }
    /**
     * Cached query, null until the first call to _queryWine_VintageList.
     */
    public Query<Vintage> wine_VintageListQuery;

    /** @inheritdoc */
    @Override    
    public final void attachEntity(Vintage entity) {
        super.attachEntity(entity);
        // Gives each entity attached by this DAO the session, which the entity needs for
        // operations that reach other DAOs.
        entity.__setDaoSession(daoSession);
    }

}
