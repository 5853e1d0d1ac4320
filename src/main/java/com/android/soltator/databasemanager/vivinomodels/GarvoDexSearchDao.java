/*
 * Maps GarvoDexSearch entities to rows of the WINE_EXPLORER_SEARCH SQLite table through greenDAO's
 * AbstractDao, keyed by a Long id. createTable and dropTable manage the schema. bindValues turns
 * an entity into statement parameters, and sends each list, currency and pair field through its
 * own converter into a TEXT column; readEntity does the reverse from a cursor. Column positions
 * are shared by Properties, the CREATE TABLE text, the bind indexes (one higher) and the cursor
 * offsets, so all four must change together. Entities are handed this DAO's session through
 * attachEntity.
 */
package com.android.soltator.databasemanager.vivinomodels;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.soltator.android.models.PairF;

import app.db.converter.CurrencyConverter;
import app.db.converter.IntegerListConverter;
import app.db.converter.LongListConverter;
import app.db.converter.PairFConverter;
import app.db.converter.StringListConverter;
import app.db.converter.WineTypeListConverter;

import java.util.ArrayList;
import java.util.Currency;
import java.util.Date;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "WINE_EXPLORER_SEARCH".
*/
public class GarvoDexSearchDao extends AbstractDao<GarvoDexSearch, Long> {

    /**
     * The SQL below spells this name out as a quoted literal rather than reading this constant, so
     * a rename must change both.
     */
    public static final String TABLENAME = "WINE_EXPLORER_SEARCH";

    /**
     * Properties of entity GarvoDexSearch.
    */
    public static class Properties {
        /**
         * Each Property gives ordinal, Java type, property name, primary-key flag and column name.
         * The ordinal is the cursor offset and one less than the bind index: Currency, at ordinal
         * 2, is bound at index 3 and read from offset + 2. Id is the only key and maps to the
         * "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Converted fields are declared as String because they are stored as converter-produced
         * TEXT, so query conditions on them compare against the stored string, not the Java list.
         */
        public final static Property Wine_types = new Property(1, String.class, "wine_types", false, "WINE_TYPES");
        public final static Property Currency = new Property(2, String.class, "currency", false, "CURRENCY");
        public final static Property Price_range_minimum = new Property(3, Float.class, "price_range_minimum", false, "PRICE_RANGE_MINIMUM");
        public final static Property Price_range_maximum = new Property(4, Float.class, "price_range_maximum", false, "PRICE_RANGE_MAXIMUM");
        public final static Property Average_rating = new Property(5, Float.class, "average_rating", false, "AVERAGE_RATING");
        public final static Property Wine_style_ids = new Property(6, String.class, "wine_style_ids", false, "WINE_STYLE_IDS");
        public final static Property Grape_ids = new Property(7, String.class, "grape_ids", false, "GRAPE_IDS");
        public final static Property Country_codes = new Property(8, String.class, "country_codes", false, "COUNTRY_CODES");
        public final static Property Wine_years = new Property(9, String.class, "wine_years", false, "WINE_YEARS");
        public final static Property Food_pairing_ids = new Property(10, String.class, "food_pairing_ids", false, "FOOD_PAIRING_IDS");
        /**
         * Created_at is the only column declared NOT NULL, and it is stored as epoch milliseconds
         * in an INTEGER column.
         */
        public final static Property Created_at = new Property(11, Date.class, "created_at", false, "CREATED_AT");
        /**
         * The five PairF properties are stored as TEXT and are left out of the unique index, so
         * they play no part in detecting duplicate searches.
         */
        public final static Property Acidity = new Property(12, String.class, "acidity", false, "ACIDITY");
        public final static Property Fizziness = new Property(13, String.class, "fizziness", false, "FIZZINESS");
        public final static Property Intensity = new Property(14, String.class, "intensity", false, "INTENSITY");
        public final static Property Sweetness = new Property(15, String.class, "sweetness", false, "SWEETNESS");
        public final static Property Tannin = new Property(16, String.class, "tannin", false, "TANNIN");
    }

    /**
     * There is one converter instance per converted column, shared by both bindValues overloads
     * and both readEntity overloads. The same class serves several columns, for example
     * LongListConverter for the style, grape and food pairing ids.
     */
    public final WineTypeListConverter wine_typesConverter = new WineTypeListConverter();
    public final CurrencyConverter currencyConverter = new CurrencyConverter();
    public final LongListConverter wine_style_idsConverter = new LongListConverter();
    public final LongListConverter grape_idsConverter = new LongListConverter();
    public final StringListConverter country_codesConverter = new StringListConverter();
    public final IntegerListConverter wine_yearsConverter = new IntegerListConverter();
    public final LongListConverter food_pairing_idsConverter = new LongListConverter();
    public final PairFConverter acidityConverter = new PairFConverter();
    public final PairFConverter fizzinessConverter = new PairFConverter();
    public final PairFConverter intensityConverter = new PairFConverter();
    public final PairFConverter sweetnessConverter = new PairFConverter();
    public final PairFConverter tanninConverter = new PairFConverter();

    /**
     * Set only by the two-argument constructor and stays null with the single-argument one;
     * attachEntity passes whatever it holds on to each entity.
     */
    public DaoSession daoSession;


    public GarvoDexSearchDao(DaoConfig config) {
        super(config);
    }
    
    public GarvoDexSearchDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table and its indexes. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix goes into the table statement and both index statements, so
        // ifNotExists=true makes all three no-ops on an existing schema. With false, creating over
        // an existing table fails in execSQL.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" INTEGER PRIMARY KEY makes the id an alias of SQLite's rowid, so an insert with no
        // id bound lets SQLite assign the next rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"WINE_EXPLORER_SEARCH\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"WINE_TYPES\" TEXT," + // 1: wine_types
                "\"CURRENCY\" TEXT," + // 2: currency
                "\"PRICE_RANGE_MINIMUM\" REAL," + // 3: price_range_minimum
                "\"PRICE_RANGE_MAXIMUM\" REAL," + // 4: price_range_maximum
                "\"AVERAGE_RATING\" REAL," + // 5: average_rating
                "\"WINE_STYLE_IDS\" TEXT," + // 6: wine_style_ids
                "\"GRAPE_IDS\" TEXT," + // 7: grape_ids
                "\"COUNTRY_CODES\" TEXT," + // 8: country_codes
                "\"WINE_YEARS\" TEXT," + // 9: wine_years
                "\"FOOD_PAIRING_IDS\" TEXT," + // 10: food_pairing_ids
                "\"CREATED_AT\" INTEGER NOT NULL ," + // 11: created_at
                "\"ACIDITY\" TEXT," + // 12: acidity
                "\"FIZZINESS\" TEXT," + // 13: fizziness
                "\"INTENSITY\" TEXT," + // 14: intensity
                "\"SWEETNESS\" TEXT," + // 15: sweetness
                "\"TANNIN\" TEXT" + // 16: tannin
                ");");
        // An ascending index on CREATED_AT serves ordering and range queries by creation time.
        db.execSQL("CREATE INDEX " + constraint + "IDX_WINE_EXPLORER_SEARCH_CREATED_AT ON \"WINE_EXPLORER_SEARCH\"" + //
                " (\"CREATED_AT\" ASC);");
        // The index is unique across the ten filter columns but not created_at or the PairF
        // columns, so a second row matching an existing one in all ten values violates the
        // constraint. SQLite treats NULLs as distinct in a unique index, so rows with any of these
        // columns NULL never collide on it.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_WINE_EXPLORER_SEARCH_WINE_TYPES_CURRENCY_PRICE_RANGE_MINIMUM_PRICE_RANGE_MAXIMUM_AVERAGE_RATING_WINE_STYLE_IDS_GRAPE_IDS_COUNTRY_CODES_WINE_YEARS_FOOD_PAIRING_IDS ON \"WINE_EXPLORER_SEARCH\"" + //
                " (\"WINE_TYPES\" ASC," + //
                "\"CURRENCY\" ASC," + //
                "\"PRICE_RANGE_MINIMUM\" ASC," + //
                "\"PRICE_RANGE_MAXIMUM\" ASC," + //
                "\"AVERAGE_RATING\" ASC," + //
                "\"WINE_STYLE_IDS\" ASC," + //
                "\"GRAPE_IDS\" ASC," + //
                "\"COUNTRY_CODES\" ASC," + //
                "\"WINE_YEARS\" ASC," + //
                "\"FOOD_PAIRING_IDS\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // SQLite drops the table's indexes together with the table.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WINE_EXPLORER_SEARCH\"");
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, GarvoDexSearch entity) {
        // Statements are reused between entities, and clearing resets every parameter to NULL.
        // This means a field skipped below because it is null is stored as NULL rather than
        // keeping the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Left unbound (NULL) when the entity has no id, so SQLite picks the rowid on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        ArrayList<com.android.soltator.databasemanager.othermodels.WineType> wine_types = entity.getWine_types();
        if (wine_types != null) {
            stmt.bindString(2, wine_typesConverter.convertToDatabaseValue(wine_types));
        }
 
        Currency currency = entity.getCurrency();
        if (currency != null) {
            stmt.bindString(3, currencyConverter.convertToDatabaseValue(currency));
        }
 
        Float price_range_minimum = entity.getPrice_range_minimum();
        if (price_range_minimum != null) {
            // The Float widens to double for binding, and readEntity narrows it back with
            // getFloat, so a value such as 12.5f round-trips unchanged.
            stmt.bindDouble(4, price_range_minimum);
        }
 
        Float price_range_maximum = entity.getPrice_range_maximum();
        if (price_range_maximum != null) {
            stmt.bindDouble(5, price_range_maximum);
        }
 
        Float average_rating = entity.getAverage_rating();
        if (average_rating != null) {
            stmt.bindDouble(6, average_rating);
        }
 
        ArrayList<Long> wine_style_ids = entity.getWine_style_ids();
        if (wine_style_ids != null) {
            stmt.bindString(7, wine_style_idsConverter.convertToDatabaseValue(wine_style_ids));
        }
 
        ArrayList<Long> grape_ids = entity.getGrape_ids();
        if (grape_ids != null) {
            stmt.bindString(8, grape_idsConverter.convertToDatabaseValue(grape_ids));
        }
 
        ArrayList<String> country_codes = entity.getCountry_codes();
        if (country_codes != null) {
            stmt.bindString(9, country_codesConverter.convertToDatabaseValue(country_codes));
        }
 
        ArrayList<Integer> wine_years = entity.getWine_years();
        if (wine_years != null) {
            stmt.bindString(10, wine_yearsConverter.convertToDatabaseValue(wine_years));
        }
 
        ArrayList<Long> food_pairing_ids = entity.getFood_pairing_ids();
        if (food_pairing_ids != null) {
            stmt.bindString(11, food_pairing_idsConverter.convertToDatabaseValue(food_pairing_ids));
        }
        // Bound without a null check: a null created_at throws NullPointerException here before
        // any SQL runs, in line with the NOT NULL column.
        stmt.bindLong(12, entity.getCreated_at().getTime());
 
        PairF acidity = entity.getAcidity();
        if (acidity != null) {
            stmt.bindString(13, acidityConverter.convertToDatabaseValue(acidity));
        }
 
        PairF fizziness = entity.getFizziness();
        if (fizziness != null) {
            stmt.bindString(14, fizzinessConverter.convertToDatabaseValue(fizziness));
        }
 
        PairF intensity = entity.getIntensity();
        if (intensity != null) {
            stmt.bindString(15, intensityConverter.convertToDatabaseValue(intensity));
        }
 
        PairF sweetness = entity.getSweetness();
        if (sweetness != null) {
            stmt.bindString(16, sweetnessConverter.convertToDatabaseValue(sweetness));
        }
 
        PairF tannin = entity.getTannin();
        if (tannin != null) {
            stmt.bindString(17, tanninConverter.convertToDatabaseValue(tannin));
        }
    }

    /**
     * Same binding as the DatabaseStatement overload above, but for Android's SQLiteStatement; any
     * change to column order or conversion must be made in both.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, GarvoDexSearch entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        ArrayList<com.android.soltator.databasemanager.othermodels.WineType> wine_types = entity.getWine_types();
        if (wine_types != null) {
            stmt.bindString(2, wine_typesConverter.convertToDatabaseValue(wine_types));
        }
 
        Currency currency = entity.getCurrency();
        if (currency != null) {
            stmt.bindString(3, currencyConverter.convertToDatabaseValue(currency));
        }
 
        Float price_range_minimum = entity.getPrice_range_minimum();
        if (price_range_minimum != null) {
            stmt.bindDouble(4, price_range_minimum);
        }
 
        Float price_range_maximum = entity.getPrice_range_maximum();
        if (price_range_maximum != null) {
            stmt.bindDouble(5, price_range_maximum);
        }
 
        Float average_rating = entity.getAverage_rating();
        if (average_rating != null) {
            stmt.bindDouble(6, average_rating);
        }
 
        ArrayList<Long> wine_style_ids = entity.getWine_style_ids();
        if (wine_style_ids != null) {
            stmt.bindString(7, wine_style_idsConverter.convertToDatabaseValue(wine_style_ids));
        }
 
        ArrayList<Long> grape_ids = entity.getGrape_ids();
        if (grape_ids != null) {
            stmt.bindString(8, grape_idsConverter.convertToDatabaseValue(grape_ids));
        }
 
        ArrayList<String> country_codes = entity.getCountry_codes();
        if (country_codes != null) {
            stmt.bindString(9, country_codesConverter.convertToDatabaseValue(country_codes));
        }
 
        ArrayList<Integer> wine_years = entity.getWine_years();
        if (wine_years != null) {
            stmt.bindString(10, wine_yearsConverter.convertToDatabaseValue(wine_years));
        }
 
        ArrayList<Long> food_pairing_ids = entity.getFood_pairing_ids();
        if (food_pairing_ids != null) {
            stmt.bindString(11, food_pairing_idsConverter.convertToDatabaseValue(food_pairing_ids));
        }
        // Same unchecked dereference of created_at as in the other overload.
        stmt.bindLong(12, entity.getCreated_at().getTime());
 
        PairF acidity = entity.getAcidity();
        if (acidity != null) {
            stmt.bindString(13, acidityConverter.convertToDatabaseValue(acidity));
        }
 
        PairF fizziness = entity.getFizziness();
        if (fizziness != null) {
            stmt.bindString(14, fizzinessConverter.convertToDatabaseValue(fizziness));
        }
 
        PairF intensity = entity.getIntensity();
        if (intensity != null) {
            stmt.bindString(15, intensityConverter.convertToDatabaseValue(intensity));
        }
 
        PairF sweetness = entity.getSweetness();
        if (sweetness != null) {
            stmt.bindString(16, sweetnessConverter.convertToDatabaseValue(sweetness));
        }
 
        PairF tannin = entity.getTannin();
        if (tannin != null) {
            stmt.bindString(17, tanninConverter.convertToDatabaseValue(tannin));
        }
    }

    @Override
    public final void attachEntity(GarvoDexSearch entity) {
        super.attachEntity(entity);
        // After the base class attaches the entity, the entity receives this DAO's session so its
        // own active operations can reach the database.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at offset + 0, and a NULL id column yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public GarvoDexSearch readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the row, so the same reader works when
        // other columns come first. Arguments follow the Property ordinals, and each NULL column
        // gives null instead of being passed to a converter. created_at is read without a NULL
        // check because its column is NOT NULL.
        GarvoDexSearch entity = new GarvoDexSearch( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : wine_typesConverter.convertToEntityProperty(cursor.getString(offset + 1)), // wine_types
            cursor.isNull(offset + 2) ? null : currencyConverter.convertToEntityProperty(cursor.getString(offset + 2)), // currency
            cursor.isNull(offset + 3) ? null : cursor.getFloat(offset + 3), // price_range_minimum
            cursor.isNull(offset + 4) ? null : cursor.getFloat(offset + 4), // price_range_maximum
            cursor.isNull(offset + 5) ? null : cursor.getFloat(offset + 5), // average_rating
            cursor.isNull(offset + 6) ? null : wine_style_idsConverter.convertToEntityProperty(cursor.getString(offset + 6)), // wine_style_ids
            cursor.isNull(offset + 7) ? null : grape_idsConverter.convertToEntityProperty(cursor.getString(offset + 7)), // grape_ids
            cursor.isNull(offset + 8) ? null : country_codesConverter.convertToEntityProperty(cursor.getString(offset + 8)), // country_codes
            cursor.isNull(offset + 9) ? null : wine_yearsConverter.convertToEntityProperty(cursor.getString(offset + 9)), // wine_years
            cursor.isNull(offset + 10) ? null : food_pairing_idsConverter.convertToEntityProperty(cursor.getString(offset + 10)), // food_pairing_ids
            new Date(cursor.getLong(offset + 11)), // created_at
            cursor.isNull(offset + 12) ? null : acidityConverter.convertToEntityProperty(cursor.getString(offset + 12)), // acidity
            cursor.isNull(offset + 13) ? null : fizzinessConverter.convertToEntityProperty(cursor.getString(offset + 13)), // fizziness
            cursor.isNull(offset + 14) ? null : intensityConverter.convertToEntityProperty(cursor.getString(offset + 14)), // intensity
            cursor.isNull(offset + 15) ? null : sweetnessConverter.convertToEntityProperty(cursor.getString(offset + 15)), // sweetness
            cursor.isNull(offset + 16) ? null : tanninConverter.convertToEntityProperty(cursor.getString(offset + 16)) // tannin
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GarvoDexSearch entity, int offset) {
        // Refills an existing instance instead of allocating a new one. Every field is
        // overwritten, with null wherever the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setWine_types(cursor.isNull(offset + 1) ? null : wine_typesConverter.convertToEntityProperty(cursor.getString(offset + 1)));
        entity.setCurrency(cursor.isNull(offset + 2) ? null : currencyConverter.convertToEntityProperty(cursor.getString(offset + 2)));
        entity.setPrice_range_minimum(cursor.isNull(offset + 3) ? null : cursor.getFloat(offset + 3));
        entity.setPrice_range_maximum(cursor.isNull(offset + 4) ? null : cursor.getFloat(offset + 4));
        entity.setAverage_rating(cursor.isNull(offset + 5) ? null : cursor.getFloat(offset + 5));
        entity.setWine_style_ids(cursor.isNull(offset + 6) ? null : wine_style_idsConverter.convertToEntityProperty(cursor.getString(offset + 6)));
        entity.setGrape_ids(cursor.isNull(offset + 7) ? null : grape_idsConverter.convertToEntityProperty(cursor.getString(offset + 7)));
        entity.setCountry_codes(cursor.isNull(offset + 8) ? null : country_codesConverter.convertToEntityProperty(cursor.getString(offset + 8)));
        entity.setWine_years(cursor.isNull(offset + 9) ? null : wine_yearsConverter.convertToEntityProperty(cursor.getString(offset + 9)));
        entity.setFood_pairing_ids(cursor.isNull(offset + 10) ? null : food_pairing_idsConverter.convertToEntityProperty(cursor.getString(offset + 10)));
        // created_at is always replaced with a new Date built from the stored milliseconds.
        entity.setCreated_at(new Date(cursor.getLong(offset + 11)));
        entity.setAcidity(cursor.isNull(offset + 12) ? null : acidityConverter.convertToEntityProperty(cursor.getString(offset + 12)));
        entity.setFizziness(cursor.isNull(offset + 13) ? null : fizzinessConverter.convertToEntityProperty(cursor.getString(offset + 13)));
        entity.setIntensity(cursor.isNull(offset + 14) ? null : intensityConverter.convertToEntityProperty(cursor.getString(offset + 14)));
        entity.setSweetness(cursor.isNull(offset + 15) ? null : sweetnessConverter.convertToEntityProperty(cursor.getString(offset + 15)));
        entity.setTannin(cursor.isNull(offset + 16) ? null : tanninConverter.convertToEntityProperty(cursor.getString(offset + 16)));
     }
    
    @Override
    public final Long updateKeyAfterInsert(GarvoDexSearch entity, long rowId) {
        // rowId is the rowid of the insert, which equals _id because the key column aliases the
        // rowid. Writing it back lets the same entity be updated or deleted afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(GarvoDexSearch entity) {
        // Null-safe, unlike hasKey below, which dereferences the entity and throws
        // NullPointerException for null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GarvoDexSearch entity) {
        // True only when an id is set, whether by an insert, a load or the caller.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run update statements for this entity type.
        return true;
    }
    
}
