/*
 * Maps Winery objects to rows of the WINERY table, and back, through the greenDAO AbstractDao base
 * class. Four places must keep one column order: the Properties ordinals, the createTable column
 * list, the bindValues parameter indexes and the readEntity cursor offsets. A column's parameter
 * index is always its ordinal plus one, and its cursor offset is the ordinal plus the caller's
 * offset. Uri, WineryReviewStatus and Address values pass through the converter fields as text in
 * both directions. The daoSession given at construction is handed to every entity this DAO
 * attaches.
 */
package com.android.soltator.databasemanager.vivinomodels;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import android.net.Uri;
import app.db.converter.AddressConverter;
import app.db.converter.UriConverter;
import app.db.converter.WineryReviewStatusConverter;
import com.android.soltator.databasemanager.othermodels.WineryReviewStatus;
import com.android.vivino.databasemanager.othermodels.Address;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "WINERY". */
public class WineryDao extends AbstractDao<Winery, Long> {

    /**
     * The SQL strings in createTable and dropTable spell the table name out themselves, so
     * renaming the table means editing this constant and both strings.
     */
    public static final String TABLENAME = "WINERY";

    /** Properties of entity Winery; usable for QueryBuilder and for column names. */
    public static class Properties {
        /**
         * The first argument is the column's position, shared by every reader and writer below:
         * Name has ordinal 1, so it is bound at parameter 2 and read from cursor column offset +
         * 1. The last argument is the SQL column name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Seo_name = new Property(2, String.class, "seo_name", false, "SEO_NAME");
        public final static Property Winemaker = new Property(3, String.class, "winemaker", false, "WINEMAKER");
        public final static Property Email = new Property(4, String.class, "email", false, "EMAIL");
        /**
         * Declared as String because the column holds the text form produced by websiteConverter,
         * while the Winery field itself is a Uri.
         */
        public final static Property Website = new Property(5, String.class, "website", false, "WEBSITE");
        public final static Property Twitter = new Property(6, String.class, "twitter", false, "TWITTER");
        public final static Property Facebook = new Property(7, String.class, "facebook", false, "FACEBOOK");
        public final static Property Description = new Property(8, String.class, "description", false, "DESCRIPTION");
        /**
         * The only primitive, non-nullable property, which is why the table declares IS_CLAIMED as
         * INTEGER NOT NULL and it is always bound.
         */
        public final static Property Is_claimed = new Property(9, boolean.class, "is_claimed", false, "IS_CLAIMED");
        /**
         * Stored as text made by review_statusConverter; the entity field is a WineryReviewStatus.
         */
        public final static Property Review_status = new Property(10, String.class, "review_status", false, "REVIEW_STATUS");
        public final static Property Image_id = new Property(11, String.class, "image_id", false, "IMAGE_ID");
        /**
         * Stored as text made by addressConverter; the entity field is an Address.
         */
        public final static Property Address = new Property(12, String.class, "address", false, "ADDRESS");
        public final static Property Latitude = new Property(13, Double.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(14, Double.class, "longitude", false, "LONGITUDE");
        public final static Property Region_id = new Property(15, Long.class, "region_id", false, "REGION_ID");
        public final static Property Background_image_id = new Property(16, String.class, "background_image_id", false, "BACKGROUND_IMAGE_ID");
        /**
         * Stored as text made by backgroundVideoConverter; the entity field is a Uri.
         */
        public final static Property BackgroundVideo = new Property(17, String.class, "backgroundVideo", false, "BACKGROUND_VIDEO");
        public final static Property Status = new Property(18, Integer.class, "status", false, "STATUS");
        public final static Property Winery_group_id = new Property(19, Long.class, "winery_group_id", false, "WINERY_GROUP_ID");
    }

    /**
     * Stays null when the single-argument constructor is used, and attachEntity then passes null
     * to every entity.
     */
    public DaoSession daoSession;

    /**
     * Each converter is used in both directions: convertToDatabaseValue in bindValues and
     * convertToEntityProperty in readEntity. Website and background video each have their own
     * UriConverter instance.
     */
    public final UriConverter websiteConverter = new UriConverter();
    public final WineryReviewStatusConverter review_statusConverter = new WineryReviewStatusConverter();
    public final AddressConverter addressConverter = new AddressConverter();
    public final UriConverter backgroundVideoConverter = new UriConverter();

    /**
     * Leaves daoSession null.
     */
    public WineryDao(DaoConfig config) {
        super(config);
    }

    public WineryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement begins CREATE TABLE IF NOT EXISTS "WINERY", so
        // running it on a database that already has the table does nothing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // ID is declared INTEGER PRIMARY KEY, which in SQLite makes it the rowid. An insert with a
        // NULL ID gets a new rowid, and updateKeyAfterInsert copies that rowid back into the
        // entity.
        db.execSQL("CREATE TABLE " + constraint + "\"WINERY\" (" + //
                "\"ID\" INTEGER PRIMARY KEY," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"SEO_NAME\" TEXT," + // 2: seo_name
                "\"WINEMAKER\" TEXT," + // 3: winemaker
                "\"EMAIL\" TEXT," + // 4: email
                "\"WEBSITE\" TEXT," + // 5: website
                "\"TWITTER\" TEXT," + // 6: twitter
                "\"FACEBOOK\" TEXT," + // 7: facebook
                "\"DESCRIPTION\" TEXT," + // 8: description
                "\"IS_CLAIMED\" INTEGER NOT NULL," + // 9: is_claimed
                "\"REVIEW_STATUS\" TEXT," + // 10: review_status
                "\"IMAGE_ID\" TEXT," + // 11: image_id
                "\"ADDRESS\" TEXT," + // 12: address
                "\"LATITUDE\" REAL," + // 13: latitude
                "\"LONGITUDE\" REAL," + // 14: longitude
                "\"REGION_ID\" INTEGER," + // 15: region_id
                "\"BACKGROUND_IMAGE_ID\" TEXT," + // 16: background_image_id
                "\"BACKGROUND_VIDEO\" TEXT," + // 17: backgroundVideo
                "\"STATUS\" INTEGER," + // 18: status
                "\"WINERY_GROUP_ID\" INTEGER);"); // 19: winery_group_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes SQLite report an error.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WINERY\"");
    }

    /**
     * Writes all twenty columns as positional parameters 1 to 20 in Properties order. This
     * overload and the SQLiteStatement one below must change together.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Winery entity) {
        // Statements can be bound more than once, so every parameter is reset to NULL first. A
        // null field is then skipped and stored as NULL instead of keeping a value from an earlier
        // entity.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so on insert SQLite assigns the rowid itself.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String seo_name = entity.getSeo_name();
        if (seo_name != null) {
            stmt.bindString(3, seo_name);
        }

        String winemaker = entity.getWinemaker();
        if (winemaker != null) {
            stmt.bindString(4, winemaker);
        }

        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(5, email);
        }

        Uri website = entity.getWebsite();
        if (website != null) {
            // A Uri is bound as the string the converter returns.
            stmt.bindString(6, websiteConverter.convertToDatabaseValue(website));
        }

        String twitter = entity.getTwitter();
        if (twitter != null) {
            stmt.bindString(7, twitter);
        }

        String facebook = entity.getFacebook();
        if (facebook != null) {
            stmt.bindString(8, facebook);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(9, description);
        }
        // Always bound, as 1 for true and 0 for false, because the column does not accept NULL.
        stmt.bindLong(10, entity.getIs_claimed() ? 1L : 0L);

        WineryReviewStatus review_status = entity.getReview_status();
        if (review_status != null) {
            // The status enum-like value is stored as the converter's text, not as an ordinal.
            stmt.bindString(11, review_statusConverter.convertToDatabaseValue(review_status));
        }

        String image_id = entity.getImage_id();
        if (image_id != null) {
            stmt.bindString(12, image_id);
        }

        Address address = entity.getAddress();
        if (address != null) {
            // A whole Address is stored in one TEXT column through the converter.
            stmt.bindString(13, addressConverter.convertToDatabaseValue(address));
        }

        Double latitude = entity.getLatitude();
        if (latitude != null) {
            // Latitude and longitude are bound as REAL only when present, so a missing coordinate
            // stays NULL rather than 0.0.
            stmt.bindDouble(14, latitude);
        }

        Double longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindDouble(15, longitude);
        }

        Long region_id = entity.getRegion_id();
        if (region_id != null) {
            stmt.bindLong(16, region_id);
        }

        String background_image_id = entity.getBackground_image_id();
        if (background_image_id != null) {
            stmt.bindString(17, background_image_id);
        }

        Uri backgroundVideo = entity.getBackgroundVideo();
        if (backgroundVideo != null) {
            stmt.bindString(18, backgroundVideoConverter.convertToDatabaseValue(backgroundVideo));
        }

        Integer status = entity.getStatus();
        if (status != null) {
            // The Integer status is widened to long for binding and read back with getInt.
            stmt.bindLong(19, status);
        }

        Long winery_group_id = entity.getWinery_group_id();
        if (winery_group_id != null) {
            stmt.bindLong(20, winery_group_id);
        }
    }

    /**
     * Same column layout as the DatabaseStatement overload, on Android's SQLiteStatement. Any
     * column change has to be repeated here.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Winery entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String seo_name = entity.getSeo_name();
        if (seo_name != null) {
            stmt.bindString(3, seo_name);
        }

        String winemaker = entity.getWinemaker();
        if (winemaker != null) {
            stmt.bindString(4, winemaker);
        }

        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(5, email);
        }

        Uri website = entity.getWebsite();
        if (website != null) {
            stmt.bindString(6, websiteConverter.convertToDatabaseValue(website));
        }

        String twitter = entity.getTwitter();
        if (twitter != null) {
            stmt.bindString(7, twitter);
        }

        String facebook = entity.getFacebook();
        if (facebook != null) {
            stmt.bindString(8, facebook);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(9, description);
        }
        stmt.bindLong(10, entity.getIs_claimed() ? 1L : 0L);

        WineryReviewStatus review_status = entity.getReview_status();
        if (review_status != null) {
            stmt.bindString(11, review_statusConverter.convertToDatabaseValue(review_status));
        }

        String image_id = entity.getImage_id();
        if (image_id != null) {
            stmt.bindString(12, image_id);
        }

        Address address = entity.getAddress();
        if (address != null) {
            stmt.bindString(13, addressConverter.convertToDatabaseValue(address));
        }

        Double latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindDouble(14, latitude);
        }

        Double longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindDouble(15, longitude);
        }

        Long region_id = entity.getRegion_id();
        if (region_id != null) {
            stmt.bindLong(16, region_id);
        }

        String background_image_id = entity.getBackground_image_id();
        if (background_image_id != null) {
            stmt.bindString(17, background_image_id);
        }

        Uri backgroundVideo = entity.getBackgroundVideo();
        if (backgroundVideo != null) {
            stmt.bindString(18, backgroundVideoConverter.convertToDatabaseValue(backgroundVideo));
        }

        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(19, status);
        }

        Long winery_group_id = entity.getWinery_group_id();
        if (winery_group_id != null) {
            stmt.bindLong(20, winery_group_id);
        }
    }

    /**
     * The base class attaches the entity first, then the session is handed to the Winery so it can
     * resolve relations and use its own DAO.
     */
    @Override
    protected final void attachEntity(Winery entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the ID column is read. Like every reader here, it returns null for SQL NULL instead
        // of getLong's value.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Builds a new Winery from one cursor row. Offset is the cursor column where this entity's
     * columns begin: 0 for a plain query, or for example 5 when earlier columns belong to another
     * entity, in which case name comes from column 6.
     */
    @Override
    public Winery readEntity(Cursor cursor, int offset) {
        // Every nullable column is tested with isNull first, so SQL NULL becomes a Java null.
        // IS_CLAIMED is read with getShort without a null test because the column is NOT NULL, and
        // any nonzero value means true.
        Winery entity = new Winery( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // seo_name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // winemaker
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // email
            cursor.isNull(offset + 5) ? null : websiteConverter.convertToEntityProperty(cursor.getString(offset + 5)), // website
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // twitter
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // facebook
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // description
            cursor.getShort(offset + 9) != 0, // is_claimed
            cursor.isNull(offset + 10) ? null : review_statusConverter.convertToEntityProperty(cursor.getString(offset + 10)), // review_status
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // image_id
            cursor.isNull(offset + 12) ? null : addressConverter.convertToEntityProperty(cursor.getString(offset + 12)), // address
            cursor.isNull(offset + 13) ? null : cursor.getDouble(offset + 13), // latitude
            cursor.isNull(offset + 14) ? null : cursor.getDouble(offset + 14), // longitude
            cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15), // region_id
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // background_image_id
            cursor.isNull(offset + 17) ? null : backgroundVideoConverter.convertToEntityProperty(cursor.getString(offset + 17)), // backgroundVideo
            cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18), // status
            cursor.isNull(offset + 19) ? null : cursor.getLong(offset + 19) // winery_group_id
        );
        return entity;
    }

    /**
     * Overwrites every field of an existing instance from the row, so callers keep the same object
     * reference. It must read the same offsets as the constructing overload.
     */
    @Override
    public void readEntity(Cursor cursor, Winery entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSeo_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setWinemaker(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setEmail(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // Text is turned back into a Uri only when the column is not NULL, so the converter is
        // never given a null.
        entity.setWebsite(cursor.isNull(offset + 5) ? null : websiteConverter.convertToEntityProperty(cursor.getString(offset + 5)));
        entity.setTwitter(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setFacebook(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDescription(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // Nonzero means claimed, which matches the 1/0 written by bindValues.
        entity.setIs_claimed(cursor.getShort(offset + 9) != 0);
        entity.setReview_status(cursor.isNull(offset + 10) ? null : review_statusConverter.convertToEntityProperty(cursor.getString(offset + 10)));
        entity.setImage_id(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setAddress(cursor.isNull(offset + 12) ? null : addressConverter.convertToEntityProperty(cursor.getString(offset + 12)));
        entity.setLatitude(cursor.isNull(offset + 13) ? null : cursor.getDouble(offset + 13));
        entity.setLongitude(cursor.isNull(offset + 14) ? null : cursor.getDouble(offset + 14));
        entity.setRegion_id(cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15));
        entity.setBackground_image_id(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setBackgroundVideo(cursor.isNull(offset + 17) ? null : backgroundVideoConverter.convertToEntityProperty(cursor.getString(offset + 17)));
        entity.setStatus(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setWinery_group_id(cursor.isNull(offset + 19) ? null : cursor.getLong(offset + 19));
    }

    /**
     * rowId is the value SQLite assigned to the INTEGER PRIMARY KEY column. Writing it into the
     * entity makes a later update or delete of the same object target this row.
     */
    @Override
    protected final Long updateKeyAfterInsert(Winery entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Winery entity) {
        // A null entity yields a null key rather than an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Winery entity) {
        // A Winery whose id is still null has never been given a row.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class change existing rows and refill entities from them.
        return true;
    }

}
