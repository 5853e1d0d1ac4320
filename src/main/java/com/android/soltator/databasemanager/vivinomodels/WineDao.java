/*
 * Maps Wine entities to and from the WINE table through greenDAO: createTable and dropTable manage
 * the schema, bindValues writes an entity into a statement, and readEntity rebuilds one from a
 * cursor row. Column positions are shared by the Properties ordinals, the bind indexes and the
 * cursor offsets, so all three must change together. A second path loads a wine with eight related
 * objects in one query. getSelectDeep builds a cached SELECT with LEFT JOINs, and loadCurrentDeep
 * walks that row's columns block by block in the same order. The deep methods read the DaoSession
 * that only the two-argument constructor sets.
 */
package com.android.soltator.databasemanager.vivinomodels;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.db.converter.StringListConverter;
import app.db.converter.WineTypeConverter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.identityscope.IdentityScope;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.internal.SqlUtils;

/** 
 * DAO for table "WINE".
*/
public class WineDao extends AbstractDao<Wine, Long> {

    /**
     * Table name used by the SQL in createTable, dropTable and the deep select.
     */
    public static final String TABLENAME = "WINE";

    /**
     * Properties of entity Wine.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, long.class, "id", true, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Description = new Property(2, String.class, "description", false, "DESCRIPTION");
        public final static Property Type_id = new Property(3, Integer.class, "type_id", false, "TYPE_ID");
        public final static Property Style_id = new Property(4, Long.class, "style_id", false, "STYLE_ID");
        public final static Property Image_id = new Property(5, String.class, "image_id", false, "IMAGE_ID");
        public final static Property Region_id = new Property(6, Long.class, "region_id", false, "REGION_ID");
        public final static Property Winery_id = new Property(7, Long.class, "winery_id", false, "WINERY_ID");
        public final static Property Price_average_id = new Property(8, Long.class, "price_average_id", false, "PRICE_AVERAGE_ID");
        public final static Property Non_vintage = new Property(9, Boolean.class, "non_vintage", false, "NON_VINTAGE");
        public final static Property Vintage_mask = new Property(10, String.class, "vintage_mask", false, "VINTAGE_MASK");
    }

    /**
     * Null when the one-argument constructor was used; attachEntity and every deep-loading method
     * read it.
     */
    public DaoSession daoSession;

    /**
     * Converters store type_id as an INTEGER column and the vintage_mask list as a TEXT column,
     * and turn them back when reading.
     */
    public final WineTypeConverter type_idConverter = new WineTypeConverter();
    public final StringListConverter vintage_maskConverter = new StringListConverter();


    public WineDao(DaoConfig config) {
        super(config);
    }
    
    public WineDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is applied to the table and to all four indexes, so a repeat call with
        // ifNotExists true skips objects that already exist.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // PRICE_AVERAGE_ID is UNIQUE, so two wines cannot reference the same non-null price row;
        // SQLite still allows several NULLs in such a column.
        db.execSQL("CREATE TABLE " + constraint + "\"WINE\" (" + //
                "\"ID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"DESCRIPTION\" TEXT," + // 2: description
                "\"TYPE_ID\" INTEGER," + // 3: type_id
                "\"STYLE_ID\" INTEGER," + // 4: style_id
                "\"IMAGE_ID\" TEXT," + // 5: image_id
                "\"REGION_ID\" INTEGER," + // 6: region_id
                "\"WINERY_ID\" INTEGER," + // 7: winery_id
                "\"PRICE_AVERAGE_ID\" INTEGER UNIQUE ," + // 8: price_average_id
                "\"NON_VINTAGE\" INTEGER," + // 9: non_vintage
                "\"VINTAGE_MASK\" TEXT);"); // 10: vintage_mask
        // NAME, STYLE_ID, REGION_ID and WINERY_ID are indexed; the last three are also join keys
        // in getSelectDeep.
        db.execSQL("CREATE INDEX " + constraint + "IDX_WINE_NAME ON \"WINE\"" +
                " (\"NAME\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_WINE_STYLE_ID ON \"WINE\"" +
                " (\"STYLE_ID\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_WINE_REGION_ID ON \"WINE\"" +
                " (\"REGION_ID\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_WINE_WINERY_ID ON \"WINE\"" +
                " (\"WINERY_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WINE\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, Wine entity) {
        // The statement is reused across entities, so bindings are cleared first; a null field is
        // then skipped and stays NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(3, description);
        }
 
        com.android.soltator.databasemanager.othermodels.WineType type_id = entity.getType_id();
        if (type_id != null) {
            stmt.bindLong(4, type_idConverter.convertToDatabaseValue(type_id));
        }
 
        Long style_id = entity.getStyle_id();
        if (style_id != null) {
            stmt.bindLong(5, style_id);
        }
 
        String image_id = entity.getImage_id();
        if (image_id != null) {
            stmt.bindString(6, image_id);
        }
 
        Long region_id = entity.getRegion_id();
        if (region_id != null) {
            stmt.bindLong(7, region_id);
        }
 
        Long winery_id = entity.getWinery_id();
        if (winery_id != null) {
            stmt.bindLong(8, winery_id);
        }
 
        Long price_average_id = entity.getPrice_average_id();
        if (price_average_id != null) {
            stmt.bindLong(9, price_average_id);
        }
 
        Boolean non_vintage = entity.getNon_vintage();
        if (non_vintage != null) {
            // Booleans are stored as 1 or 0, matching the getShort != 0 test when reading.
            stmt.bindLong(10, non_vintage ? 1L: 0L);
        }
 
        java.util.ArrayList<String> vintage_mask = entity.getVintage_mask();
        if (vintage_mask != null) {
            stmt.bindString(11, vintage_maskConverter.convertToDatabaseValue(vintage_mask));
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, Wine entity) {
        // Same binding order as the DatabaseStatement overload above; a column change must be made
        // in both.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(3, description);
        }
 
        com.android.soltator.databasemanager.othermodels.WineType type_id = entity.getType_id();
        if (type_id != null) {
            stmt.bindLong(4, type_idConverter.convertToDatabaseValue(type_id));
        }
 
        Long style_id = entity.getStyle_id();
        if (style_id != null) {
            stmt.bindLong(5, style_id);
        }
 
        String image_id = entity.getImage_id();
        if (image_id != null) {
            stmt.bindString(6, image_id);
        }
 
        Long region_id = entity.getRegion_id();
        if (region_id != null) {
            stmt.bindLong(7, region_id);
        }
 
        Long winery_id = entity.getWinery_id();
        if (winery_id != null) {
            stmt.bindLong(8, winery_id);
        }
 
        Long price_average_id = entity.getPrice_average_id();
        if (price_average_id != null) {
            stmt.bindLong(9, price_average_id);
        }
 
        Boolean non_vintage = entity.getNon_vintage();
        if (non_vintage != null) {
            stmt.bindLong(10, non_vintage ? 1L: 0L);
        }
 
        java.util.ArrayList<String> vintage_mask = entity.getVintage_mask();
        if (vintage_mask != null) {
            stmt.bindString(11, vintage_maskConverter.convertToDatabaseValue(vintage_mask));
        }
    }

    @Override
    public final void attachEntity(Wine entity) {
        super.attachEntity(entity);
        // Hands the entity this DAO's session so that its own active methods can reach the
        // database.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the row block, at offset + 0.
        return cursor.getLong(offset + 0);
    }    

    @Override
    public Wine readEntity(Cursor cursor, int offset) {
        // Every nullable column is checked with isNull first so that SQL NULL becomes Java null;
        // non_vintage is true for any nonzero value, so a stored 2 reads as true.
        Wine entity = new Wine( //
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // description
            cursor.isNull(offset + 3) ? null : type_idConverter.convertToEntityProperty(cursor.getInt(offset + 3)), // type_id
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // style_id
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // image_id
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // region_id
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // winery_id
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // price_average_id
            cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0, // non_vintage
            cursor.isNull(offset + 10) ? null : vintage_maskConverter.convertToEntityProperty(cursor.getString(offset + 10)) // vintage_mask
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Wine entity, int offset) {
        // Overwrites every field of an existing object, setting it to null where the column is
        // NULL.
        entity.setId(cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDescription(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType_id(cursor.isNull(offset + 3) ? null : type_idConverter.convertToEntityProperty(cursor.getInt(offset + 3)));
        entity.setStyle_id(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setImage_id(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRegion_id(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setWinery_id(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setPrice_average_id(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setNon_vintage(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
        entity.setVintage_mask(cursor.isNull(offset + 10) ? null : vintage_maskConverter.convertToEntityProperty(cursor.getString(offset + 10)));
     }
    
    @Override
    public final Long updateKeyAfterInsert(Wine entity, long rowId) {
        // The SQLite row id becomes the entity id, which matches ID being the INTEGER PRIMARY KEY.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Wine entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Wine entity) {
        // Always throws, so callers cannot use hasKey on this DAO.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }

    
    public List<Wine> queryDeep(String where, String... selectionArg) {
        // The where text is appended directly after the select, which ends in a space, so it must
        // start with its own clause, for example "WHERE T.NAME = ?"; the cursor is always closed.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
    public List<Wine> loadDeepAllAndCloseCursor(Cursor cursor) {
        // The finally block closes the cursor even when loading throws.
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }   
    
    /** Reads all available rows from the given cursor and returns a list of new Wine objects. */
    public List<Wine> loadAllDeepFromCursor(Cursor cursor) {
        // The row count sizes both the list and the identity scope reservation.
        int count = cursor.getCount();
        List<Wine> list = new ArrayList<Wine>(count);
        
        // An empty cursor returns an empty list without locking the identity scope.
        if (cursor.moveToFirst()) {
            IdentityScope<Long, Wine> identityScope = super.identityScope;
            // The scope is locked once for the whole batch, so each row is loaded with lock false;
            // the finally block releases it even if a row fails.
            if(identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                if(identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    public Wine loadCurrentDeep(Cursor cursor, boolean lock) {
        // The Wine itself comes from the first block of columns, 0 to 10.
        Wine entity = loadCurrent(cursor, 0, lock);
        
        // Related blocks start right after the WINE columns, 11 of them here, and each block
        // advances the offset by that DAO's column count; the order must match the column list in
        // getSelectDeep.
        int offset = getAllColumns().length;
 
        WineImage wineImage = loadCurrentOther(daoSession.getWineImageDao(), cursor, offset);
        entity.setWineImage(wineImage);
        offset += daoSession.getWineImageDao().getAllColumns().length;

        WineRanking wineRanking = loadCurrentOther(daoSession.getWineRankingDao(), cursor, offset);
        // Ranking, statistics and light winery are set only when loaded; image, price, winery,
        // style and region are set even when the result is null.
        if(wineRanking != null) {
            entity.setWineRanking(wineRanking);
        }
        offset += daoSession.getWineRankingDao().getAllColumns().length;

        Price price = loadCurrentOther(daoSession.getPriceDao(), cursor, offset);
        entity.setPrice(price);
        offset += daoSession.getPriceDao().getAllColumns().length;

        WineStatistics local_statistics = loadCurrentOther(daoSession.getWineStatisticsDao(), cursor, offset);
        if(local_statistics != null) {
            entity.setLocal_statistics(local_statistics);
        }
        offset += daoSession.getWineStatisticsDao().getAllColumns().length;

        Winery local_winery = loadCurrentOther(daoSession.getWineryDao(), cursor, offset);
        entity.setLocal_winery(local_winery);
        offset += daoSession.getWineryDao().getAllColumns().length;

        WineStyle wineStyle = loadCurrentOther(daoSession.getWineStyleDao(), cursor, offset);
        entity.setWineStyle(wineStyle);
        offset += daoSession.getWineStyleDao().getAllColumns().length;

        LightWinery lightWinery = loadCurrentOther(daoSession.getLightWineryDao(), cursor, offset);
        if(lightWinery != null) {
            entity.setLightWinery(lightWinery);
        }
        offset += daoSession.getLightWineryDao().getAllColumns().length;

        Region local_region = loadCurrentOther(daoSession.getRegionDao(), cursor, offset);
        // Region is the last block, so the offset is not advanced further.
        entity.setLocal_region(local_region);
        
        return entity;    
    }
    
    public Wine loadDeep(Long key) {
        // Deep loading by key needs a single primary key column.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        // The key is passed as a bound string argument for the single "?" placeholder.
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // No row gives null; more than one row throws, for example "count was 2" for two
            // matches.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // A single load takes the identity scope lock itself, unlike the batch path.
            return loadCurrentDeep(cursor, true);
        } finally {
            cursor.close();
        }
    }
     
    public String getSelectDeep() {
        // Built once and cached in selectDeep; later calls reuse the string.
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            // Column blocks follow the alias order T, T0 to T7, the order in which loadCurrentDeep
            // reads them.
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getWineImageDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getWineRankingDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T2", daoSession.getPriceDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T3", daoSession.getWineStatisticsDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T4", daoSession.getWineryDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T5", daoSession.getWineStyleDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T6", daoSession.getLightWineryDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T7", daoSession.getRegionDao().getAllColumns());
            // LEFT JOINs keep a wine that has no matching related row, whose columns are then
            // NULL; the image joins on IMAGE_ID to LOCATION, while ranking, statistics and light
            // winery join on the wine's own ID.
            builder.append(" FROM WINE T");
            builder.append(" LEFT JOIN WINE_IMAGE T0 ON T.\"IMAGE_ID\"=T0.\"LOCATION\"");
            builder.append(" LEFT JOIN WINE_RANKING T1 ON T.\"ID\"=T1.\"ID\"");
            builder.append(" LEFT JOIN PRICE T2 ON T.\"PRICE_AVERAGE_ID\"=T2.\"_id\"");
            builder.append(" LEFT JOIN WINE_STATISTICS T3 ON T.\"ID\"=T3.\"ID\"");
            builder.append(" LEFT JOIN WINERY T4 ON T.\"WINERY_ID\"=T4.\"ID\"");
            builder.append(" LEFT JOIN WINE_STYLE T5 ON T.\"STYLE_ID\"=T5.\"ID\"");
            builder.append(" LEFT JOIN LIGHT_WINERY T6 ON T.\"ID\"=T6.\"ID\"");
            builder.append(" LEFT JOIN REGION T7 ON T.\"REGION_ID\"=T7.\"ID\"");
            // The trailing space lets queryDeep and loadDeep append their WHERE clause directly.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    /**
     * Null until getSelectDeep first runs, after which it holds the cached deep select.
     */
    public String selectDeep;

}
