/*
 * Maps Place objects to the eleven-column PLACE table for greenDAO's AbstractDao. The Properties
 * ordinals fix each column's position: createTable declares the columns in that order, bindValues
 * binds at ordinal plus one, and readEntity reads at offset plus ordinal. Adding or reordering a
 * column therefore means editing all of these together. Optional columns are left unbound when
 * their field is null and read back as null via isNull, while the flag and the count are always
 * written. The Address object travels as text through AddressConverter, and loaded or inserted
 * places are attached to daoSession.
 */
package com.android.soltator.databasemanager.vivinomodels;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.db.converter.AddressConverter;
import com.android.vivino.databasemanager.othermodels.Address;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "PLACE". */
public class PlaceDao extends AbstractDao<Place, Long> {

    public static final String TABLENAME = "PLACE";

    /** Properties of entity Place; usable for QueryBuilder and for column names. */
    public static class Properties {
        /**
         * LOCAL_ID is the key column, distinct from the ID column at ordinal 1.
         */
        public final static Property Local_id = new Property(0, Long.class, "local_id", true, "LOCAL_ID");
        public final static Property Id = new Property(1, Long.class, "id", false, "ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Category = new Property(3, String.class, "category", false, "CATEGORY");
        /**
         * Typed String since the column stores the converter's text form of the Address.
         */
        public final static Property Address = new Property(4, String.class, "address", false, "ADDRESS");
        public final static Property Lat = new Property(5, Double.class, "lat", false, "LAT");
        public final static Property Lng = new Property(6, Double.class, "lng", false, "LNG");
        public final static Property Website = new Property(7, String.class, "website", false, "WEBSITE");
        public final static Property Foursquare = new Property(8, String.class, "foursquare", false, "FOURSQUARE");
        public final static Property Has_verified_wine_list = new Property(9, boolean.class, "has_verified_wine_list", false, "HAS_VERIFIED_WINE_LIST");
        /**
         * Last ordinal is 10, so the count binds at index 11 and is read from offset + 10.
         */
        public final static Property Bought_vintages_count = new Property(10, long.class, "bought_vintages_count", false, "BOUGHT_VINTAGES_COUNT");
    }

    public DaoSession daoSession;

    /**
     * One converter per DAO, used in both directions and called only for non-null values.
     */
    public final AddressConverter addressConverter = new AddressConverter();

    public PlaceDao(DaoConfig config) {
        super(config);
    }

    public PlaceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Becomes CREATE TABLE IF NOT EXISTS when requested, so a second call on an existing table
        // does nothing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // LOCAL_ID as INTEGER PRIMARY KEY becomes the SQLite row id and is assigned when left
        // unbound; LAT and LNG use REAL, and the two primitive fields get NOT NULL columns.
        db.execSQL("CREATE TABLE " + constraint + "\"PLACE\" (" + //
                "\"LOCAL_ID\" INTEGER PRIMARY KEY," + // 0: local_id
                "\"ID\" INTEGER," + // 1: id
                "\"NAME\" TEXT," + // 2: name
                "\"CATEGORY\" TEXT," + // 3: category
                "\"ADDRESS\" TEXT," + // 4: address
                "\"LAT\" REAL," + // 5: lat
                "\"LNG\" REAL," + // 6: lng
                "\"WEBSITE\" TEXT," + // 7: website
                "\"FOURSQUARE\" TEXT," + // 8: foursquare
                "\"HAS_VERIFIED_WINE_LIST\" INTEGER NOT NULL," + // 9: has_verified_wine_list
                "\"BOUGHT_VINTAGES_COUNT\" INTEGER NOT NULL);"); // 10: bought_vintages_count
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PLACE\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Place entity) {
        // Reset first because each null field skips its bind, and the reused statement would
        // otherwise still hold the previous place's value in that slot.
        stmt.clearBindings();

        // A null local_id leaves parameter 1 NULL, so an insert gets a new row id.
        Long local_id = entity.getLocal_id();
        if (local_id != null) {
            stmt.bindLong(1, local_id);
        }

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(2, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(4, category);
        }

        Address address = entity.getAddress();
        if (address != null) {
            // Converted only when present; a null address leaves parameter 5 NULL without calling
            // the converter.
            stmt.bindString(5, addressConverter.convertToDatabaseValue(address));
        }

        Double lat = entity.getLat();
        if (lat != null) {
            // bindDouble takes a primitive, so the boxed value is unboxed here, which is why the
            // null check has to come first.
            stmt.bindDouble(6, lat);
        }

        Double lng = entity.getLng();
        if (lng != null) {
            stmt.bindDouble(7, lng);
        }

        String website = entity.getWebsite();
        if (website != null) {
            stmt.bindString(8, website);
        }

        String foursquare = entity.getFoursquare();
        if (foursquare != null) {
            stmt.bindString(9, foursquare);
        }
        // Always bound to match the NOT NULL columns: true becomes 1, false 0, and the count is
        // written unchanged.
        stmt.bindLong(10, entity.getHas_verified_wine_list() ? 1L : 0L);
        stmt.bindLong(11, entity.getBought_vintages_count());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Place entity) {
        stmt.clearBindings();

        Long local_id = entity.getLocal_id();
        if (local_id != null) {
            stmt.bindLong(1, local_id);
        }

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(2, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(4, category);
        }

        Address address = entity.getAddress();
        if (address != null) {
            stmt.bindString(5, addressConverter.convertToDatabaseValue(address));
        }

        Double lat = entity.getLat();
        if (lat != null) {
            stmt.bindDouble(6, lat);
        }

        Double lng = entity.getLng();
        if (lng != null) {
            stmt.bindDouble(7, lng);
        }

        String website = entity.getWebsite();
        if (website != null) {
            stmt.bindString(8, website);
        }

        String foursquare = entity.getFoursquare();
        if (foursquare != null) {
            stmt.bindString(9, foursquare);
        }
        stmt.bindLong(10, entity.getHas_verified_wine_list() ? 1L : 0L);
        stmt.bindLong(11, entity.getBought_vintages_count());
    }

    @Override
    protected final void attachEntity(Place entity) {
        // The base class registers the entity first, then the session is passed in so the Place's
        // own delete, update and refresh reach this DAO.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Place readEntity(Cursor cursor, int offset) {
        // Columns are read at offset plus ordinal so a Place can start partway along a wider
        // cursor row; with offset 3, for example, the address text is at column 7 and reaches the
        // converter only when not NULL, and the flag maps any non-zero value to true.
        Place entity = new Place( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // local_id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // category
            cursor.isNull(offset + 4) ? null : addressConverter.convertToEntityProperty(cursor.getString(offset + 4)), // address
            cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5), // lat
            cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6), // lng
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // website
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // foursquare
            cursor.getShort(offset + 9) != 0, // has_verified_wine_list
            cursor.getLong(offset + 10) // bought_vintages_count
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Place entity, int offset) {
        // Overwrites all eleven stored fields in place for refresh; user_vintages_count is not
        // among them and keeps its value.
        entity.setLocal_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCategory(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAddress(cursor.isNull(offset + 4) ? null : addressConverter.convertToEntityProperty(cursor.getString(offset + 4)));
        entity.setLat(cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5));
        entity.setLng(cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6));
        entity.setWebsite(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setFoursquare(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setHas_verified_wine_list(cursor.getShort(offset + 9) != 0);
        entity.setBought_vintages_count(cursor.getLong(offset + 10));
    }

    @Override
    protected final Long updateKeyAfterInsert(Place entity, long rowId) {
        // Puts the SQLite-assigned row id into local_id, not into id.
        entity.setLocal_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Place entity) {
        if (entity != null) {
            // Returns local_id, the table key, and null for a null entity.
            return entity.getLocal_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Place entity) {
        // Dereferences entity directly, so it must not be null.
        return entity.getLocal_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
