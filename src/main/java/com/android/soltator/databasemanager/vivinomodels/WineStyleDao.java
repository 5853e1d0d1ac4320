/*
 * Maps WineStyle entities to the WINE_STYLE table for greenDAO. Properties fixes each field's
 * ordinal and column, createTable and dropTable manage the schema, the bindValues pair writes an
 * entity into an insert or update statement, and the readEntity pair rebuilds one from a cursor
 * row. The WineType field passes through wine_type_idConverter in both directions. attachEntity
 * hands the DAO's session to each entity it handles, which lets WineStyle run its own active
 * operations. _queryWineStyle_WineStyleList finds related styles through the WineStyleRelated link
 * table, building its query once and then reusing it.
 */
package com.android.soltator.databasemanager.vivinomodels;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.db.converter.WineTypeConverter;
import java.util.List;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/** DAO for table "WINE_STYLE". */
public class WineStyleDao extends AbstractDao<WineStyle, Long> {

    public static final String TABLENAME = "WINE_STYLE";

    /** Properties of entity WineStyle; usable for QueryBuilder and for column names. */
    public static class Properties {
        /**
         * Ordinals must agree with three other places: the column order in createTable, the bind
         * index (ordinal plus one) in bindValues, and the cursor position (offset plus ordinal) in
         * readEntity. Only Id is flagged as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Seo_name = new Property(1, String.class, "seo_name", false, "SEO_NAME");
        public final static Property Regional_name = new Property(2, String.class, "regional_name", false, "REGIONAL_NAME");
        public final static Property Varietal_name = new Property(3, String.class, "varietal_name", false, "VARIETAL_NAME");
        public final static Property Name = new Property(4, String.class, "name", false, "NAME");
        public final static Property Blurb = new Property(5, String.class, "blurb", false, "BLURB");
        public final static Property Description = new Property(6, String.class, "description", false, "DESCRIPTION");
        public final static Property Body = new Property(7, Integer.class, "body", false, "BODY");
        public final static Property Body_description = new Property(8, String.class, "body_description", false, "BODY_DESCRIPTION");
        public final static Property Acidity = new Property(9, Integer.class, "acidity", false, "ACIDITY");
        public final static Property Acidity_description = new Property(10, String.class, "acidity_description", false, "ACIDITY_DESCRIPTION");
        public final static Property Country = new Property(11, String.class, "country", false, "COUNTRY");
        public final static Property Background_image_id = new Property(12, String.class, "background_image_id", false, "BACKGROUND_IMAGE_ID");
        public final static Property Wine_type_id = new Property(13, Integer.class, "wine_type_id", false, "WINE_TYPE_ID");
        public final static Property Region_id = new Property(14, Long.class, "region_id", false, "REGION_ID");
    }

    /**
     * Null when the one-argument constructor is used; attachEntity then passes null on, which
     * leaves entities detached.
     */
    public DaoSession daoSession;

    /**
     * Converts between the entity's WineType object and the integer stored in WINE_TYPE_ID. Both
     * bindValues overloads and both readEntity overloads use it.
     */
    public final WineTypeConverter wine_type_idConverter = new WineTypeConverter();
    /**
     * Built lazily on the first relation lookup, then reused for every style id with only its
     * parameter changed.
     */
    public Query<WineStyle> wineStyle_WineStyleListQuery;

    public WineStyleDao(DaoConfig config) {
        super(config);
    }

    public WineStyleDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the call can run on a database that may already have the table
        // without failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // ID is INTEGER PRIMARY KEY without AUTOINCREMENT, so an insert with no bound id lets
        // SQLite pick the next rowid, which updateKeyAfterInsert then copies back.
        db.execSQL("CREATE TABLE " + constraint + "\"WINE_STYLE\" (" + //
                "\"ID\" INTEGER PRIMARY KEY," + // 0: id
                "\"SEO_NAME\" TEXT," + // 1: seo_name
                "\"REGIONAL_NAME\" TEXT," + // 2: regional_name
                "\"VARIETAL_NAME\" TEXT," + // 3: varietal_name
                "\"NAME\" TEXT," + // 4: name
                "\"BLURB\" TEXT," + // 5: blurb
                "\"DESCRIPTION\" TEXT," + // 6: description
                "\"BODY\" INTEGER," + // 7: body
                "\"BODY_DESCRIPTION\" TEXT," + // 8: body_description
                "\"ACIDITY\" INTEGER," + // 9: acidity
                "\"ACIDITY_DESCRIPTION\" TEXT," + // 10: acidity_description
                "\"COUNTRY\" TEXT," + // 11: country
                "\"BACKGROUND_IMAGE_ID\" TEXT," + // 12: background_image_id
                "\"WINE_TYPE_ID\" INTEGER," + // 13: wine_type_id
                "\"REGION_ID\" INTEGER);"); // 14: region_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL fail instead of
        // doing nothing.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WINE_STYLE\"");
    }

    /**
     * Writes the entity into a prepared statement for greenDAO's Database abstraction. The
     * SQLiteStatement overload below does the same work, and both must stay in step with
     * Properties.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, WineStyle entity) {
        // Clearing first matters because statements are reused. Null fields are skipped below, so
        // without the clear they would keep the previous entity's values instead of becoming NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Binding the id only when it is set means a new entity inserts with id NULL and gets
            // its key from SQLite.
            stmt.bindLong(1, id);
        }

        String seo_name = entity.getSeo_name();
        if (seo_name != null) {
            stmt.bindString(2, seo_name);
        }

        String regional_name = entity.getRegional_name();
        if (regional_name != null) {
            stmt.bindString(3, regional_name);
        }

        String varietal_name = entity.getVarietal_name();
        if (varietal_name != null) {
            stmt.bindString(4, varietal_name);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }

        String blurb = entity.getBlurb();
        if (blurb != null) {
            stmt.bindString(6, blurb);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(7, description);
        }

        Integer body = entity.getBody();
        if (body != null) {
            // The Integer is widened to long for bindLong, and readEntity narrows it back with
            // getInt.
            stmt.bindLong(8, body);
        }

        String body_description = entity.getBody_description();
        if (body_description != null) {
            stmt.bindString(9, body_description);
        }

        Integer acidity = entity.getAcidity();
        if (acidity != null) {
            stmt.bindLong(10, acidity);
        }

        String acidity_description = entity.getAcidity_description();
        if (acidity_description != null) {
            stmt.bindString(11, acidity_description);
        }

        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(12, country);
        }

        String background_image_id = entity.getBackground_image_id();
        if (background_image_id != null) {
            stmt.bindString(13, background_image_id);
        }

        com.android.soltator.databasemanager.othermodels.WineType wine_type_id = entity.getWine_type_id();
        if (wine_type_id != null) {
            // The WineType object is stored as whatever convertToDatabaseValue returns for it.
            // That value goes to parameter 14, which is column WINE_TYPE_ID at ordinal 13.
            stmt.bindLong(14, wine_type_idConverter.convertToDatabaseValue(wine_type_id));
        }

        Long region_id = entity.getRegion_id();
        if (region_id != null) {
            // The last bind index is 15, for ordinal 14 (REGION_ID), because statement parameters
            // count from 1 while property ordinals count from 0.
            stmt.bindLong(15, region_id);
        }
    }

    /**
     * Android SQLiteStatement variant, with the same null handling and indexes as the
     * DatabaseStatement overload above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, WineStyle entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String seo_name = entity.getSeo_name();
        if (seo_name != null) {
            stmt.bindString(2, seo_name);
        }

        String regional_name = entity.getRegional_name();
        if (regional_name != null) {
            stmt.bindString(3, regional_name);
        }

        String varietal_name = entity.getVarietal_name();
        if (varietal_name != null) {
            stmt.bindString(4, varietal_name);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }

        String blurb = entity.getBlurb();
        if (blurb != null) {
            stmt.bindString(6, blurb);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(7, description);
        }

        Integer body = entity.getBody();
        if (body != null) {
            stmt.bindLong(8, body);
        }

        String body_description = entity.getBody_description();
        if (body_description != null) {
            stmt.bindString(9, body_description);
        }

        Integer acidity = entity.getAcidity();
        if (acidity != null) {
            stmt.bindLong(10, acidity);
        }

        String acidity_description = entity.getAcidity_description();
        if (acidity_description != null) {
            stmt.bindString(11, acidity_description);
        }

        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(12, country);
        }

        String background_image_id = entity.getBackground_image_id();
        if (background_image_id != null) {
            stmt.bindString(13, background_image_id);
        }

        com.android.soltator.databasemanager.othermodels.WineType wine_type_id = entity.getWine_type_id();
        if (wine_type_id != null) {
            stmt.bindLong(14, wine_type_idConverter.convertToDatabaseValue(wine_type_id));
        }

        Long region_id = entity.getRegion_id();
        if (region_id != null) {
            stmt.bindLong(15, region_id);
        }
    }

    /**
     * Lets the base class do its attaching first, then gives the entity the DAO's session so its
     * own delete, update and refresh calls can reach a DAO.
     */
    @Override
    protected final void attachEntity(WineStyle entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the primary key at the row's starting offset; a NULL id comes back as null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Builds a new entity from the row, reading each field at column offset plus ordinal. With
     * offset 2, for example, id comes from column 2 and region_id from column 16. Each column is
     * checked with isNull first so that a NULL column yields a null field.
     */
    @Override
    public WineStyle readEntity(Cursor cursor, int offset) {
        // Arguments are passed in property-ordinal order, 0 through 14.
        WineStyle entity = new WineStyle( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // seo_name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // regional_name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // varietal_name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // name
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // blurb
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // description
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // body
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // body_description
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // acidity
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // acidity_description
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // country
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // background_image_id
            cursor.isNull(offset + 13) ? null : wine_type_idConverter.convertToEntityProperty(cursor.getInt(offset + 13)), // wine_type_id
            cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14) // region_id
        );
        return entity;
    }

    /**
     * Overwrites every field of an existing entity from the row, so fields that are NULL in the
     * database are reset to null rather than left unchanged.
     */
    @Override
    public void readEntity(Cursor cursor, WineStyle entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSeo_name(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRegional_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setVarietal_name(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBlurb(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDescription(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setBody(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setBody_description(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAcidity(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setAcidity_description(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCountry(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setBackground_image_id(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        // The converter runs only for non-NULL values, so a NULL wine type never reaches
        // convertToEntityProperty.
        entity.setWine_type_id(cursor.isNull(offset + 13) ? null : wine_type_idConverter.convertToEntityProperty(cursor.getInt(offset + 13)));
        entity.setRegion_id(cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14));
    }

    /**
     * After an insert, copies SQLite's row id into the entity and returns it as the key. Because
     * ID is INTEGER PRIMARY KEY, the row id and ID are the same value.
     */
    @Override
    protected final Long updateKeyAfterInsert(WineStyle entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Gives a null key both for a null entity and for one not yet inserted.
     */
    @Override
    public Long getKey(WineStyle entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * An entity with a null id is treated as not yet stored.
     */
    @Override
    public boolean hasKey(WineStyle entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true allows update and refresh for this entity type.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** Internal query to resolve a to-many relationship. */
    public List<WineStyle> _queryWineStyle_WineStyleList(Long wineStyleId) {
        // Locks only around the lazy build, so two threads cannot both create and store the shared
        // query.
        synchronized (this) {
            if (wineStyle_WineStyleListQuery == null) {
                QueryBuilder<WineStyle> queryBuilder = queryBuilder();
                // Joins WineStyleRelated rows whose Related_id equals this style's ID, then keeps
                // only those whose Style_id is the given id. The result is the list of styles
                // marked as related to that style.
                queryBuilder.join(WineStyleRelated.class, WineStyleRelatedDao.Properties.Related_id)
                    .where(WineStyleRelatedDao.Properties.Style_id.eq(wineStyleId));
                wineStyle_WineStyleListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a copy bound to this thread, so setting the parameter here does
        // not disturb another thread using the same cached query.
        Query<WineStyle> query = wineStyle_WineStyleListQuery.forCurrentThread();
        // Replaces the id captured when the query was first built. Without this, every later call
        // would return the related styles of the first style ever requested.
        query.setParameter(0, wineStyleId);
        return query.list();
    }

}
