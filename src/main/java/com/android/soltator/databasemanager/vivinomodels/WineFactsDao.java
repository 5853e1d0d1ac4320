/*
 * Maps WineFacts objects to rows of the WINE_FACTS SQLite table for greenDAO's AbstractDao, which
 * calls the other methods here. createTable and dropTable manage the schema. The two bindValues
 * methods write an entity's 21 fields into an insert or update statement. The readEntity pair and
 * readKey turn a cursor row back into fields. Every path relies on one shared column order:
 * Property ordinal n is cursor column offset + n and statement parameter n + 1, so the schema
 * string, the Properties list, both bind methods and both read methods must change together.
 */
package com.android.soltator.databasemanager.vivinomodels;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.helpers.CommonHelpers;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "WINE_FACTS".
*/
public class WineFactsDao extends AbstractDao<WineFacts, Long> {

    /**
     * The SQL in createTable and dropTable spells this same table name out inside quotes, so
     * renaming the table means changing all three places.
     */
    public static final String TABLENAME = "WINE_FACTS";

    /**
     * Properties of entity WineFacts.
     */
    public static class Properties {
        /**
         * This is ordinal 0 and the only property whose primary-key flag is true. getKey, hasKey,
         * readKey and updateKeyAfterInsert all work with this one column.
         */
        public final static Property Vintage_id = new Property(0, Long.class, "vintage_id", true, "VINTAGE_ID");
        /**
         * Boolean columns are declared INTEGER in createTable. The bind methods store true as 1
         * and false as 0, and the read methods treat any nonzero value as true.
         */
        public final static Property Vegan_friendly = new Property(1, Boolean.class, "vegan_friendly", false, "VEGAN_FRIENDLY");
        public final static Property Sweetness = new Property(2, String.class, "sweetness", false, "SWEETNESS");
        public final static Property Residual_sugar_grams_per_liter = new Property(3, Float.class, "residual_sugar_grams_per_liter", false, "RESIDUAL_SUGAR_GRAMS_PER_LITER");
        public final static Property Production_size_bottles = new Property(4, Integer.class, "production_size_bottles", false, "PRODUCTION_SIZE_BOTTLES");
        public final static Property Ph = new Property(5, Float.class, "ph", false, "PH");
        public final static Property Non_alcoholic = new Property(6, Boolean.class, "non_alcoholic", false, "NON_ALCOHOLIC");
        public final static Property Mevushal = new Property(7, Boolean.class, "mevushal", false, "MEVUSHAL");
        public final static Property Kosher = new Property(8, Boolean.class, "kosher", false, "KOSHER");
        /**
         * Ordinal 9 ties this property to cursor column offset + 9 and to statement parameter 10,
         * the same off-by-one rule that holds for every entry in this list.
         */
        public final static Property Ean = new Property(9, String.class, "ean", false, "EAN");
        public final static Property Drink_from = new Property(10, Integer.class, "drink_from", false, "DRINK_FROM");
        public final static Property Drink_until = new Property(11, Integer.class, "drink_until", false, "DRINK_UNTIL");
        public final static Property Contains_milk_allergens = new Property(12, Boolean.class, "contains_milk_allergens", false, "CONTAINS_MILK_ALLERGENS");
        public final static Property Contains_egg_allergens = new Property(13, Boolean.class, "contains_egg_allergens", false, "CONTAINS_EGG_ALLERGENS");
        public final static Property Contains_added_sulfites = new Property(14, Boolean.class, "contains_added_sulfites", false, "CONTAINS_ADDED_SULFITES");
        public final static Property Closure = new Property(15, String.class, "closure", false, "CLOSURE");
        public final static Property Certified_organic = new Property(16, Boolean.class, "certified_organic", false, "CERTIFIED_ORGANIC");
        public final static Property Certified_biodynamic = new Property(17, Boolean.class, "certified_biodynamic", false, "CERTIFIED_BIODYNAMIC");
        public final static Property Alcohol = new Property(18, Float.class, "alcohol", false, "ALCOHOL");
        public final static Property Oak_aged = new Property(19, Integer.class, "oak_aged", false, "OAK_AGED");
        /**
         * This is the last ordinal, 20, so a full row spans 21 columns and the highest bind index
         * is 21.
         */
        public final static Property Acidity_grams_per_liter = new Property(20, Float.class, "acidity_grams_per_liter", false, "ACIDITY_GRAMS_PER_LITER");
    }

    /**
     * Only the two-argument constructor sets this field. With the one-argument constructor it
     * stays null, and attachEntity hands that null to each entity.
     */
    public DaoSession daoSession;


    public WineFactsDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Keeps the session so that attachEntity can pass it on to every entity this DAO attaches.
     */
    public WineFactsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // A false flag gives an empty prefix and so a plain CREATE TABLE, which fails if the table
        // already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The columns are listed in Property ordinal order. VINTAGE_ID is declared INTEGER PRIMARY
        // KEY, which in SQLite makes it an alias of the rowid, so a row inserted with a null id
        // gets a new id from SQLite.
        CommonHelpers.concatAndExec("CREATE TABLE ", constraint, "\"WINE_FACTS\" (" +
                "\"VINTAGE_ID\" INTEGER PRIMARY KEY ," + // 0: vintage_id
                "\"VEGAN_FRIENDLY\" INTEGER," + // 1: vegan_friendly
                "\"SWEETNESS\" TEXT," + // 2: sweetness
                "\"RESIDUAL_SUGAR_GRAMS_PER_LITER\" REAL," + // 3: residual_sugar_grams_per_liter
                "\"PRODUCTION_SIZE_BOTTLES\" INTEGER," + // 4: production_size_bottles
                "\"PH\" REAL," + // 5: ph
                "\"NON_ALCOHOLIC\" INTEGER," + // 6: non_alcoholic
                "\"MEVUSHAL\" INTEGER," + // 7: mevushal
                "\"KOSHER\" INTEGER," + // 8: kosher
                "\"EAN\" TEXT," + // 9: ean
                "\"DRINK_FROM\" INTEGER," + // 10: drink_from
                "\"DRINK_UNTIL\" INTEGER," + // 11: drink_until
                "\"CONTAINS_MILK_ALLERGENS\" INTEGER," + // 12: contains_milk_allergens
                "\"CONTAINS_EGG_ALLERGENS\" INTEGER," + // 13: contains_egg_allergens
                "\"CONTAINS_ADDED_SULFITES\" INTEGER," + // 14: contains_added_sulfites
                "\"CLOSURE\" TEXT," + // 15: closure
                "\"CERTIFIED_ORGANIC\" INTEGER," + // 16: certified_organic
                "\"CERTIFIED_BIODYNAMIC\" INTEGER," + // 17: certified_biodynamic
                "\"ALCOHOL\" REAL," + // 18: alcohol
                "\"OAK_AGED\" INTEGER," + // 19: oak_aged
                "\"ACIDITY_GRAMS_PER_LITER\" REAL);", db);
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false the statement is DROP TABLE "WINE_FACTS", which SQLite rejects when
        // no such table exists. With true, IF EXISTS is placed before the name.
        CommonHelpers.appendAndExec(CommonHelpers.newBuilder("DROP TABLE "), ifExists ? "IF EXISTS " : "", "\"WINE_FACTS\"", db);
    }
    /**
     * Binds through greenDAO's Database statement wrapper. The SQLiteStatement overload below
     * repeats the same bindings, and the two must stay identical or rows written through one path
     * would differ from rows written through the other.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, WineFacts entity) {
        // Statements are reused across entities, and null fields are skipped rather than bound.
        // Clearing first is what leaves those fields as SQL NULL instead of the previous entity's
        // value.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 unbound, and so NULL, which lets SQLite choose the rowid on
        // insert.
        Long vintage_id = entity.getVintage_id();
        if (vintage_id != null) {
            stmt.bindLong(1, vintage_id);
        }
 
        // Maps the Boolean to 0 or 1; for example, vegan_friendly true binds 1 at parameter 2, and
        // a null leaves the column NULL.
        Boolean vegan_friendly = entity.getVegan_friendly();
        if (vegan_friendly != null) {
            stmt.bindLong(2, vegan_friendly ? 1L: 0L);
        }
 
        String sweetness = entity.getSweetness();
        if (sweetness != null) {
            stmt.bindString(3, sweetness);
        }
 
        // The Float widens to double for bindDouble. The read methods take it back with getFloat,
        // so the value comes back at float precision, whatever the REAL column holds.
        Float residual_sugar_grams_per_liter = entity.getResidual_sugar_grams_per_liter();
        if (residual_sugar_grams_per_liter != null) {
            stmt.bindDouble(4, residual_sugar_grams_per_liter);
        }
 
        // Integer fields are bound with bindLong and read back with getInt.
        Integer production_size_bottles = entity.getProduction_size_bottles();
        if (production_size_bottles != null) {
            stmt.bindLong(5, production_size_bottles);
        }
 
        Float ph = entity.getPh();
        if (ph != null) {
            stmt.bindDouble(6, ph);
        }
 
        Boolean non_alcoholic = entity.getNon_alcoholic();
        if (non_alcoholic != null) {
            stmt.bindLong(7, non_alcoholic ? 1L: 0L);
        }
 
        Boolean mevushal = entity.getMevushal();
        if (mevushal != null) {
            stmt.bindLong(8, mevushal ? 1L: 0L);
        }
 
        Boolean kosher = entity.getKosher();
        if (kosher != null) {
            stmt.bindLong(9, kosher ? 1L: 0L);
        }
 
        String ean = entity.getEan();
        if (ean != null) {
            stmt.bindString(10, ean);
        }
 
        Integer drink_from = entity.getDrink_from();
        if (drink_from != null) {
            stmt.bindLong(11, drink_from);
        }
 
        Integer drink_until = entity.getDrink_until();
        if (drink_until != null) {
            stmt.bindLong(12, drink_until);
        }
 
        Boolean contains_milk_allergens = entity.getContains_milk_allergens();
        if (contains_milk_allergens != null) {
            stmt.bindLong(13, contains_milk_allergens ? 1L: 0L);
        }
 
        Boolean contains_egg_allergens = entity.getContains_egg_allergens();
        if (contains_egg_allergens != null) {
            stmt.bindLong(14, contains_egg_allergens ? 1L: 0L);
        }
 
        Boolean contains_added_sulfites = entity.getContains_added_sulfites();
        if (contains_added_sulfites != null) {
            stmt.bindLong(15, contains_added_sulfites ? 1L: 0L);
        }
 
        String closure = entity.getClosure();
        if (closure != null) {
            stmt.bindString(16, closure);
        }
 
        Boolean certified_organic = entity.getCertified_organic();
        if (certified_organic != null) {
            stmt.bindLong(17, certified_organic ? 1L: 0L);
        }
 
        Boolean certified_biodynamic = entity.getCertified_biodynamic();
        if (certified_biodynamic != null) {
            stmt.bindLong(18, certified_biodynamic ? 1L: 0L);
        }
 
        Float alcohol = entity.getAlcohol();
        if (alcohol != null) {
            stmt.bindDouble(19, alcohol);
        }
 
        Integer oak_aged = entity.getOak_aged();
        if (oak_aged != null) {
            stmt.bindLong(20, oak_aged);
        }
 
        Float acidity_grams_per_liter = entity.getAcidity_grams_per_liter();
        if (acidity_grams_per_liter != null) {
            stmt.bindDouble(21, acidity_grams_per_liter);
        }
    }

    /**
     * Applies the same 21 bindings as the Database overload above, but to a raw Android
     * SQLiteStatement.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, WineFacts entity) {
        // As in the overload above, clearing keeps a skipped null field from inheriting the last
        // entity's bound value.
        stmt.clearBindings();
 
        Long vintage_id = entity.getVintage_id();
        if (vintage_id != null) {
            stmt.bindLong(1, vintage_id);
        }
 
        Boolean vegan_friendly = entity.getVegan_friendly();
        if (vegan_friendly != null) {
            stmt.bindLong(2, vegan_friendly ? 1L: 0L);
        }
 
        String sweetness = entity.getSweetness();
        if (sweetness != null) {
            stmt.bindString(3, sweetness);
        }
 
        Float residual_sugar_grams_per_liter = entity.getResidual_sugar_grams_per_liter();
        if (residual_sugar_grams_per_liter != null) {
            stmt.bindDouble(4, residual_sugar_grams_per_liter);
        }
 
        Integer production_size_bottles = entity.getProduction_size_bottles();
        if (production_size_bottles != null) {
            stmt.bindLong(5, production_size_bottles);
        }
 
        Float ph = entity.getPh();
        if (ph != null) {
            stmt.bindDouble(6, ph);
        }
 
        Boolean non_alcoholic = entity.getNon_alcoholic();
        if (non_alcoholic != null) {
            stmt.bindLong(7, non_alcoholic ? 1L: 0L);
        }
 
        Boolean mevushal = entity.getMevushal();
        if (mevushal != null) {
            stmt.bindLong(8, mevushal ? 1L: 0L);
        }
 
        Boolean kosher = entity.getKosher();
        if (kosher != null) {
            stmt.bindLong(9, kosher ? 1L: 0L);
        }
 
        String ean = entity.getEan();
        if (ean != null) {
            stmt.bindString(10, ean);
        }
 
        Integer drink_from = entity.getDrink_from();
        if (drink_from != null) {
            stmt.bindLong(11, drink_from);
        }
 
        Integer drink_until = entity.getDrink_until();
        if (drink_until != null) {
            stmt.bindLong(12, drink_until);
        }
 
        Boolean contains_milk_allergens = entity.getContains_milk_allergens();
        if (contains_milk_allergens != null) {
            stmt.bindLong(13, contains_milk_allergens ? 1L: 0L);
        }
 
        Boolean contains_egg_allergens = entity.getContains_egg_allergens();
        if (contains_egg_allergens != null) {
            stmt.bindLong(14, contains_egg_allergens ? 1L: 0L);
        }
 
        Boolean contains_added_sulfites = entity.getContains_added_sulfites();
        if (contains_added_sulfites != null) {
            stmt.bindLong(15, contains_added_sulfites ? 1L: 0L);
        }
 
        String closure = entity.getClosure();
        if (closure != null) {
            stmt.bindString(16, closure);
        }
 
        Boolean certified_organic = entity.getCertified_organic();
        if (certified_organic != null) {
            stmt.bindLong(17, certified_organic ? 1L: 0L);
        }
 
        Boolean certified_biodynamic = entity.getCertified_biodynamic();
        if (certified_biodynamic != null) {
            stmt.bindLong(18, certified_biodynamic ? 1L: 0L);
        }
 
        Float alcohol = entity.getAlcohol();
        if (alcohol != null) {
            stmt.bindDouble(19, alcohol);
        }
 
        Integer oak_aged = entity.getOak_aged();
        if (oak_aged != null) {
            stmt.bindLong(20, oak_aged);
        }
 
        Float acidity_grams_per_liter = entity.getAcidity_grams_per_liter();
        if (acidity_grams_per_liter != null) {
            stmt.bindDouble(21, acidity_grams_per_liter);
        }
    }

    /**
     * Reports to AbstractDao that rows of this type may be updated in place.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * Lets AbstractDao register the entity first, then gives the entity the session held in
     * daoSession.
     */
    @Override
    public final void attachEntity(WineFacts entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }
    
    /**
     * Reads only the key column at offset + 0 without building a full entity, and returns null
     * when that column is SQL NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity from the 21 columns starting at offset. The offset is non-zero when
     * these columns do not begin the row; with offset 5, for example, the closure value comes from
     * column 20.
     */
    @Override    
    public WineFacts readEntity(Cursor cursor, int offset) {
        // The arguments follow Property ordinal order, and each NULL column becomes a null field.
        // Booleans are read with getShort and compared with zero, so a stored 2 also yields true.
        WineFacts entity = new WineFacts(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // vintage_id
            cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0, // vegan_friendly
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // sweetness
            cursor.isNull(offset + 3) ? null : cursor.getFloat(offset + 3), // residual_sugar_grams_per_liter
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // production_size_bottles
            cursor.isNull(offset + 5) ? null : cursor.getFloat(offset + 5), // ph
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0, // non_alcoholic
            cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0, // mevushal
            cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0, // kosher
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // ean
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // drink_from
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // drink_until
            cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0, // contains_milk_allergens
            cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0, // contains_egg_allergens
            cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0, // contains_added_sulfites
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // closure
            cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0, // certified_organic
            cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0, // certified_biodynamic
            cursor.isNull(offset + 18) ? null : cursor.getFloat(offset + 18), // alcohol
            cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19), // oak_aged
            cursor.isNull(offset + 20) ? null : cursor.getFloat(offset + 20) // acidity_grams_per_liter
        );
        return entity;
    }
     
    /**
     * Refreshes an existing entity in place with one setter per column, using the same null and
     * type rules as the constructor path. Fields whose column holds NULL are reset to null rather
     * than kept.
     */
    @Override
    public void readEntity(Cursor cursor, WineFacts entity, int offset) {
        entity.setVintage_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setVegan_friendly(cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0);
        entity.setSweetness(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setResidual_sugar_grams_per_liter(cursor.isNull(offset + 3) ? null : cursor.getFloat(offset + 3));
        entity.setProduction_size_bottles(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setPh(cursor.isNull(offset + 5) ? null : cursor.getFloat(offset + 5));
        entity.setNon_alcoholic(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setMevushal(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
        entity.setKosher(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
        entity.setEan(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setDrink_from(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setDrink_until(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setContains_milk_allergens(cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0);
        entity.setContains_egg_allergens(cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0);
        entity.setContains_added_sulfites(cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0);
        entity.setClosure(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setCertified_organic(cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0);
        entity.setCertified_biodynamic(cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0);
        entity.setAlcohol(cursor.isNull(offset + 18) ? null : cursor.getFloat(offset + 18));
        entity.setOak_aged(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        entity.setAcidity_grams_per_liter(cursor.isNull(offset + 20) ? null : cursor.getFloat(offset + 20));
     }
    
    /**
     * After an insert SQLite reports the new rowid, and because VINTAGE_ID is the rowid alias,
     * that number is the entity's key. For example, rowId 42 sets vintage_id to 42 and returns 42.
     */
    @Override
    public final Long updateKeyAfterInsert(WineFacts entity, long rowId) {
        entity.setVintage_id(rowId);
        return rowId;
    }
    
    /**
     * A null entity gives a null key rather than an exception.
     */
    @Override
    public Long getKey(WineFacts entity) {
        if(entity != null) {
            return entity.getVintage_id();
        } else {
            return null;
        }
    }

    /**
     * Expects a non-null entity, since unlike getKey it does not check for null. A false result
     * means the entity has no id yet, so SQLite will assign one when it is inserted.
     */
    @Override
    public boolean hasKey(WineFacts entity) {
        return entity.getVintage_id() != null;
    }

}
