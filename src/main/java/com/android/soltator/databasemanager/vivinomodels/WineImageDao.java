/*
 * Maps WineImage objects to the WINE_IMAGE table with greenDAO's AbstractDao, keyed by the
 * LOCATION text column instead of a numeric row id. Fourteen image columns hold Uri values that
 * pass through per-column UriConverter instances. bindValues turns each non-null Uri into a string
 * for its column, and readEntity turns each non-null string back into a Uri, so a converter never
 * sees null on these paths. Each Properties ordinal fixes the column's place in createTable, its
 * 1-based bind index (ordinal + 1) and its cursor position (offset + ordinal), so all of these
 * change together. Because the entity supplies the key, updateKeyAfterInsert ignores the SQLite
 * row id.
 */
package com.android.soltator.databasemanager.vivinomodels;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import android.net.Uri;
import app.db.converter.UriConverter;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "WINE_IMAGE". */
public class WineImageDao extends AbstractDao<WineImage, String> {

    /**
     * Matches the table name written by createTable and dropTable.
     */
    public static final String TABLENAME = "WINE_IMAGE";

    /** Properties of entity WineImage; usable for QueryBuilder and for column names. */
    public static class Properties {
        /**
         * The Uri columns are declared here with String.class, the type stored in the column, not
         * the Uri type of the entity fields.
         */
        public final static Property Location = new Property(0, String.class, "location", true, "LOCATION");
        /**
         * Ordinals 1 to 14 are the Uri columns, and each has its own converter field below with
         * the same name prefix.
         */
        public final static Property Variation_large = new Property(1, String.class, "variation_large", false, "VARIATION_LARGE");
        public final static Property Variation_medium = new Property(2, String.class, "variation_medium", false, "VARIATION_MEDIUM");
        public final static Property Variation_medium_square = new Property(3, String.class, "variation_medium_square", false, "VARIATION_MEDIUM_SQUARE");
        public final static Property Variation_small = new Property(4, String.class, "variation_small", false, "VARIATION_SMALL");
        public final static Property Variation_small_square = new Property(5, String.class, "variation_small_square", false, "VARIATION_SMALL_SQUARE");
        public final static Property Bottle_large = new Property(6, String.class, "bottle_large", false, "BOTTLE_LARGE");
        public final static Property Bottle_medium = new Property(7, String.class, "bottle_medium", false, "BOTTLE_MEDIUM");
        public final static Property Bottle_medium_square = new Property(8, String.class, "bottle_medium_square", false, "BOTTLE_MEDIUM_SQUARE");
        public final static Property Bottle_small = new Property(9, String.class, "bottle_small", false, "BOTTLE_SMALL");
        public final static Property Bottle_small_square = new Property(10, String.class, "bottle_small_square", false, "BOTTLE_SMALL_SQUARE");
        public final static Property Label_large = new Property(11, String.class, "label_large", false, "LABEL_LARGE");
        public final static Property Label_medium = new Property(12, String.class, "label_medium", false, "LABEL_MEDIUM");
        public final static Property Label_medium_square = new Property(13, String.class, "label_medium_square", false, "LABEL_MEDIUM_SQUARE");
        public final static Property Label_small_square = new Property(14, String.class, "label_small_square", false, "LABEL_SMALL_SQUARE");
        /**
         * Ordinal 15 is the last of sixteen columns, bound at index 16.
         */
        public final static Property Placeholder = new Property(15, String.class, "placeholder", false, "PLACEHOLDER");
    }

    /**
     * Null when built with the config-only constructor; attachEntity then hands entities no DAO.
     */
    public DaoSession daoSession;

    /**
     * One converter per Uri column; each is used both when binding and when reading its column, so
     * the same instance produces and parses that column's stored form.
     */
    public final UriConverter variation_largeConverter = new UriConverter();
    public final UriConverter variation_mediumConverter = new UriConverter();
    public final UriConverter variation_medium_squareConverter = new UriConverter();
    public final UriConverter variation_smallConverter = new UriConverter();
    public final UriConverter variation_small_squareConverter = new UriConverter();
    public final UriConverter bottle_largeConverter = new UriConverter();
    public final UriConverter bottle_mediumConverter = new UriConverter();
    public final UriConverter bottle_medium_squareConverter = new UriConverter();
    public final UriConverter bottle_smallConverter = new UriConverter();
    public final UriConverter bottle_small_squareConverter = new UriConverter();
    public final UriConverter label_largeConverter = new UriConverter();
    public final UriConverter label_mediumConverter = new UriConverter();
    public final UriConverter label_medium_squareConverter = new UriConverter();
    public final UriConverter label_small_squareConverter = new UriConverter();

    /**
     * Without a session, entities this DAO attaches stay detached.
     */
    public WineImageDao(DaoConfig config) {
        super(config);
    }

    public WineImageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and leaves an
        // existing table untouched.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // LOCATION is TEXT PRIMARY KEY NOT NULL, so, unlike the Long-keyed tables, it is not
        // SQLite's row id and is never filled in on insert. A plain insert of a second row with
        // the same location violates the key, and a missing location violates NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"WINE_IMAGE\" (" + //
                "\"LOCATION\" TEXT PRIMARY KEY NOT NULL," + // 0: location
                "\"VARIATION_LARGE\" TEXT," + // 1: variation_large
                "\"VARIATION_MEDIUM\" TEXT," + // 2: variation_medium
                "\"VARIATION_MEDIUM_SQUARE\" TEXT," + // 3: variation_medium_square
                "\"VARIATION_SMALL\" TEXT," + // 4: variation_small
                "\"VARIATION_SMALL_SQUARE\" TEXT," + // 5: variation_small_square
                "\"BOTTLE_LARGE\" TEXT," + // 6: bottle_large
                "\"BOTTLE_MEDIUM\" TEXT," + // 7: bottle_medium
                "\"BOTTLE_MEDIUM_SQUARE\" TEXT," + // 8: bottle_medium_square
                "\"BOTTLE_SMALL\" TEXT," + // 9: bottle_small
                "\"BOTTLE_SMALL_SQUARE\" TEXT," + // 10: bottle_small_square
                "\"LABEL_LARGE\" TEXT," + // 11: label_large
                "\"LABEL_MEDIUM\" TEXT," + // 12: label_medium
                "\"LABEL_MEDIUM_SQUARE\" TEXT," + // 13: label_medium_square
                "\"LABEL_SMALL_SQUARE\" TEXT," + // 14: label_small_square
                "\"PLACEHOLDER\" TEXT);"); // 15: placeholder
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Removes the table together with all its rows; with ifExists false the statement fails
        // when the table is absent.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WINE_IMAGE\"");
    }

    /**
     * Turns the entity into statement parameters for insert and update; each bind index is its
     * Properties ordinal plus one.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, WineImage entity) {
        // Reset so that each null skipped below leaves NULL at its index rather than the previous
        // entity's value.
        stmt.clearBindings();

        String location = entity.getLocation();
        // A null location is left unbound, so the insert reaches SQLite with NULL in LOCATION and
        // fails the NOT NULL constraint.
        if (location != null) {
            stmt.bindString(1, location);
        }

        Uri variation_large = entity.getVariation_large();
        // The null check runs before conversion, so UriConverter only receives non-null Uris;
        // otherwise the column stays NULL.
        if (variation_large != null) {
            // Ordinal 1 gives bind index 2; the same ordinal + 1 rule places bottle_small (ordinal
            // 9) at index 10.
            stmt.bindString(2, variation_largeConverter.convertToDatabaseValue(variation_large));
        }

        Uri variation_medium = entity.getVariation_medium();
        if (variation_medium != null) {
            stmt.bindString(3, variation_mediumConverter.convertToDatabaseValue(variation_medium));
        }

        Uri variation_medium_square = entity.getVariation_medium_square();
        if (variation_medium_square != null) {
            stmt.bindString(4, variation_medium_squareConverter.convertToDatabaseValue(variation_medium_square));
        }

        Uri variation_small = entity.getVariation_small();
        if (variation_small != null) {
            stmt.bindString(5, variation_smallConverter.convertToDatabaseValue(variation_small));
        }

        Uri variation_small_square = entity.getVariation_small_square();
        if (variation_small_square != null) {
            stmt.bindString(6, variation_small_squareConverter.convertToDatabaseValue(variation_small_square));
        }

        Uri bottle_large = entity.getBottle_large();
        if (bottle_large != null) {
            stmt.bindString(7, bottle_largeConverter.convertToDatabaseValue(bottle_large));
        }

        Uri bottle_medium = entity.getBottle_medium();
        if (bottle_medium != null) {
            stmt.bindString(8, bottle_mediumConverter.convertToDatabaseValue(bottle_medium));
        }

        Uri bottle_medium_square = entity.getBottle_medium_square();
        if (bottle_medium_square != null) {
            stmt.bindString(9, bottle_medium_squareConverter.convertToDatabaseValue(bottle_medium_square));
        }

        Uri bottle_small = entity.getBottle_small();
        if (bottle_small != null) {
            stmt.bindString(10, bottle_smallConverter.convertToDatabaseValue(bottle_small));
        }

        Uri bottle_small_square = entity.getBottle_small_square();
        if (bottle_small_square != null) {
            stmt.bindString(11, bottle_small_squareConverter.convertToDatabaseValue(bottle_small_square));
        }

        Uri label_large = entity.getLabel_large();
        if (label_large != null) {
            stmt.bindString(12, label_largeConverter.convertToDatabaseValue(label_large));
        }

        Uri label_medium = entity.getLabel_medium();
        if (label_medium != null) {
            stmt.bindString(13, label_mediumConverter.convertToDatabaseValue(label_medium));
        }

        Uri label_medium_square = entity.getLabel_medium_square();
        if (label_medium_square != null) {
            stmt.bindString(14, label_medium_squareConverter.convertToDatabaseValue(label_medium_square));
        }

        Uri label_small_square = entity.getLabel_small_square();
        if (label_small_square != null) {
            stmt.bindString(15, label_small_squareConverter.convertToDatabaseValue(label_small_square));
        }

        // The placeholder is a plain string and is bound without conversion at the last index, 16.
        String placeholder = entity.getPlaceholder();
        if (placeholder != null) {
            stmt.bindString(16, placeholder);
        }
    }

    /**
     * Same binding for the raw Android statement; both overloads must stay identical in column
     * order and conversion.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, WineImage entity) {
        // Same reset as in the other overload, for the same reason.
        stmt.clearBindings();

        String location = entity.getLocation();
        if (location != null) {
            stmt.bindString(1, location);
        }

        // Index 2 again: both overloads must use the same indices, the Properties ordinal plus
        // one.
        Uri variation_large = entity.getVariation_large();
        if (variation_large != null) {
            stmt.bindString(2, variation_largeConverter.convertToDatabaseValue(variation_large));
        }

        Uri variation_medium = entity.getVariation_medium();
        if (variation_medium != null) {
            stmt.bindString(3, variation_mediumConverter.convertToDatabaseValue(variation_medium));
        }

        Uri variation_medium_square = entity.getVariation_medium_square();
        if (variation_medium_square != null) {
            stmt.bindString(4, variation_medium_squareConverter.convertToDatabaseValue(variation_medium_square));
        }

        Uri variation_small = entity.getVariation_small();
        if (variation_small != null) {
            stmt.bindString(5, variation_smallConverter.convertToDatabaseValue(variation_small));
        }

        Uri variation_small_square = entity.getVariation_small_square();
        if (variation_small_square != null) {
            stmt.bindString(6, variation_small_squareConverter.convertToDatabaseValue(variation_small_square));
        }

        Uri bottle_large = entity.getBottle_large();
        if (bottle_large != null) {
            stmt.bindString(7, bottle_largeConverter.convertToDatabaseValue(bottle_large));
        }

        Uri bottle_medium = entity.getBottle_medium();
        if (bottle_medium != null) {
            stmt.bindString(8, bottle_mediumConverter.convertToDatabaseValue(bottle_medium));
        }

        Uri bottle_medium_square = entity.getBottle_medium_square();
        if (bottle_medium_square != null) {
            stmt.bindString(9, bottle_medium_squareConverter.convertToDatabaseValue(bottle_medium_square));
        }

        Uri bottle_small = entity.getBottle_small();
        if (bottle_small != null) {
            stmt.bindString(10, bottle_smallConverter.convertToDatabaseValue(bottle_small));
        }

        Uri bottle_small_square = entity.getBottle_small_square();
        if (bottle_small_square != null) {
            stmt.bindString(11, bottle_small_squareConverter.convertToDatabaseValue(bottle_small_square));
        }

        Uri label_large = entity.getLabel_large();
        if (label_large != null) {
            stmt.bindString(12, label_largeConverter.convertToDatabaseValue(label_large));
        }

        Uri label_medium = entity.getLabel_medium();
        if (label_medium != null) {
            stmt.bindString(13, label_mediumConverter.convertToDatabaseValue(label_medium));
        }

        Uri label_medium_square = entity.getLabel_medium_square();
        if (label_medium_square != null) {
            stmt.bindString(14, label_medium_squareConverter.convertToDatabaseValue(label_medium_square));
        }

        Uri label_small_square = entity.getLabel_small_square();
        if (label_small_square != null) {
            stmt.bindString(15, label_small_squareConverter.convertToDatabaseValue(label_small_square));
        }

        // Last column, bound without conversion, as in the other overload.
        String placeholder = entity.getPlaceholder();
        if (placeholder != null) {
            stmt.bindString(16, placeholder);
        }
    }

    @Override
    protected final void attachEntity(WineImage entity) {
        // Runs the parent's attach step first, then gives the entity this DAO's session so its own
        // delete, update and refresh reach this DAO.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /**
     * Overridden for the String key type; a NULL in LOCATION yields a null key.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is text, read from the first of this entity's columns at offset.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public WineImage readEntity(Cursor cursor, int offset) {
        // Arguments follow WineImage's sixteen-argument constructor order. With offset 0,
        // label_large comes from column 11 through label_largeConverter. NULL columns become null
        // without calling a converter.
        WineImage entity = new WineImage( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // location
            cursor.isNull(offset + 1) ? null : variation_largeConverter.convertToEntityProperty(cursor.getString(offset + 1)), // variation_large
            cursor.isNull(offset + 2) ? null : variation_mediumConverter.convertToEntityProperty(cursor.getString(offset + 2)), // variation_medium
            cursor.isNull(offset + 3) ? null : variation_medium_squareConverter.convertToEntityProperty(cursor.getString(offset + 3)), // variation_medium_square
            cursor.isNull(offset + 4) ? null : variation_smallConverter.convertToEntityProperty(cursor.getString(offset + 4)), // variation_small
            cursor.isNull(offset + 5) ? null : variation_small_squareConverter.convertToEntityProperty(cursor.getString(offset + 5)), // variation_small_square
            cursor.isNull(offset + 6) ? null : bottle_largeConverter.convertToEntityProperty(cursor.getString(offset + 6)), // bottle_large
            cursor.isNull(offset + 7) ? null : bottle_mediumConverter.convertToEntityProperty(cursor.getString(offset + 7)), // bottle_medium
            cursor.isNull(offset + 8) ? null : bottle_medium_squareConverter.convertToEntityProperty(cursor.getString(offset + 8)), // bottle_medium_square
            cursor.isNull(offset + 9) ? null : bottle_smallConverter.convertToEntityProperty(cursor.getString(offset + 9)), // bottle_small
            cursor.isNull(offset + 10) ? null : bottle_small_squareConverter.convertToEntityProperty(cursor.getString(offset + 10)), // bottle_small_square
            cursor.isNull(offset + 11) ? null : label_largeConverter.convertToEntityProperty(cursor.getString(offset + 11)), // label_large
            cursor.isNull(offset + 12) ? null : label_mediumConverter.convertToEntityProperty(cursor.getString(offset + 12)), // label_medium
            cursor.isNull(offset + 13) ? null : label_medium_squareConverter.convertToEntityProperty(cursor.getString(offset + 13)), // label_medium_square
            cursor.isNull(offset + 14) ? null : label_small_squareConverter.convertToEntityProperty(cursor.getString(offset + 14)), // label_small_square
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15) // placeholder
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, WineImage entity, int offset) {
        // Fills an existing instance in place, overwriting every field, NULL columns included,
        // instead of building a new one.
        entity.setLocation(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        // Each Uri column is read through the same converter that bound it, and a NULL skips the
        // converter as in the constructor call above.
        entity.setVariation_large(cursor.isNull(offset + 1) ? null : variation_largeConverter.convertToEntityProperty(cursor.getString(offset + 1)));
        entity.setVariation_medium(cursor.isNull(offset + 2) ? null : variation_mediumConverter.convertToEntityProperty(cursor.getString(offset + 2)));
        entity.setVariation_medium_square(cursor.isNull(offset + 3) ? null : variation_medium_squareConverter.convertToEntityProperty(cursor.getString(offset + 3)));
        entity.setVariation_small(cursor.isNull(offset + 4) ? null : variation_smallConverter.convertToEntityProperty(cursor.getString(offset + 4)));
        entity.setVariation_small_square(cursor.isNull(offset + 5) ? null : variation_small_squareConverter.convertToEntityProperty(cursor.getString(offset + 5)));
        entity.setBottle_large(cursor.isNull(offset + 6) ? null : bottle_largeConverter.convertToEntityProperty(cursor.getString(offset + 6)));
        entity.setBottle_medium(cursor.isNull(offset + 7) ? null : bottle_mediumConverter.convertToEntityProperty(cursor.getString(offset + 7)));
        entity.setBottle_medium_square(cursor.isNull(offset + 8) ? null : bottle_medium_squareConverter.convertToEntityProperty(cursor.getString(offset + 8)));
        entity.setBottle_small(cursor.isNull(offset + 9) ? null : bottle_smallConverter.convertToEntityProperty(cursor.getString(offset + 9)));
        entity.setBottle_small_square(cursor.isNull(offset + 10) ? null : bottle_small_squareConverter.convertToEntityProperty(cursor.getString(offset + 10)));
        entity.setLabel_large(cursor.isNull(offset + 11) ? null : label_largeConverter.convertToEntityProperty(cursor.getString(offset + 11)));
        entity.setLabel_medium(cursor.isNull(offset + 12) ? null : label_mediumConverter.convertToEntityProperty(cursor.getString(offset + 12)));
        entity.setLabel_medium_square(cursor.isNull(offset + 13) ? null : label_medium_squareConverter.convertToEntityProperty(cursor.getString(offset + 13)));
        entity.setLabel_small_square(cursor.isNull(offset + 14) ? null : label_small_squareConverter.convertToEntityProperty(cursor.getString(offset + 14)));
        // Column 15 is read as a plain string with no converter, matching how it was bound.
        entity.setPlaceholder(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
    }

    @Override
    protected final String updateKeyAfterInsert(WineImage entity, long rowId) {
        // The row id is ignored because the key is the location the entity already carries, so the
        // insert leaves the entity's key unchanged.
        return entity.getLocation();
    }

    @Override
    public String getKey(WineImage entity) {
        // Returns null for a null entity instead of throwing.
        if (entity != null) {
            return entity.getLocation();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(WineImage entity) {
        // An entity without a location counts as having no key; unlike getKey, this throws on a
        // null entity.
        return entity.getLocation() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Reports that stored WineImage rows may be updated through this DAO, as the entity's own
        // update() does.
        return true;
    }

}
