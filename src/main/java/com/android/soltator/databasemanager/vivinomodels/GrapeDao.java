/*
 * Maps Grape entities to the GRAPE table and finds grapes from the other side of four link tables.
 * Reads and writes follow greenDAO's AbstractDao cycle. bindValues fills insert and update
 * statements, readEntity decodes cursor rows, updateKeyAfterInsert stores the new row id and
 * attachEntity hands the entity its session. Each _query method builds a join query once, keeps it
 * in a field and rebinds its single parameter on every call.
 */
package com.android.soltator.databasemanager.vivinomodels;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/** DAO for table "GRAPE". */
public class GrapeDao extends AbstractDao<Grape, Long> {

    public static final String TABLENAME = "GRAPE";

    /** Properties of entity Grape; usable for QueryBuilder and for column names. */
    public static class Properties {
        /**
         * Unlike the link tables, the key column is named ID, not _id. Ordinals 0 to 5 fix bind
         * indexes 1 to 6 and cursor positions offset to offset plus 5.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Code = new Property(1, String.class, "code", false, "CODE");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Seo_name = new Property(3, String.class, "seo_name", false, "SEO_NAME");
        public final static Property Wines_count = new Property(4, long.class, "wines_count", false, "WINES_COUNT");
        public final static Property CountryId = new Property(5, Long.class, "countryId", false, "COUNTRY_ID");
    }

    public DaoSession daoSession;

    /**
     * Cached to-many queries, one per link table. Each starts null and is built on the first call
     * to its _query method, then reused for every later call on this DAO.
     */
    public Query<Grape> wine_GrapeListQuery;
    public Query<Grape> vintage_GrapeListQuery;
    public Query<Grape> corrections_GrapeListQuery;
    public Query<Grape> country_GrapeListQuery;

    public GrapeDao(DaoConfig config) {
        super(config);
    }

    public GrapeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // No index is created here, so nothing in this schema stops two rows from sharing a code
        // or name.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // INTEGER PRIMARY KEY without AUTOINCREMENT: an explicit id is stored as given, and a NULL
        // id takes SQLite's next row id, which may reuse the largest deleted one.
        db.execSQL("CREATE TABLE " + constraint + "\"GRAPE\" (" + //
                "\"ID\" INTEGER PRIMARY KEY," + // 0: id
                "\"CODE\" TEXT," + // 1: code
                "\"NAME\" TEXT," + // 2: name
                "\"SEO_NAME\" TEXT," + // 3: seo_name
                "\"WINES_COUNT\" INTEGER NOT NULL," + // 4: wines_count
                "\"COUNTRY_ID\" INTEGER);"); // 5: countryId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GRAPE\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Grape entity) {
        // After clearing, every nullable field that is skipped below is stored as NULL. Without
        // the clear, a null field would keep the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(2, code);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String seo_name = entity.getSeo_name();
        if (seo_name != null) {
            stmt.bindString(4, seo_name);
        }
        // Always bound because the primitive can never be null and the column is NOT NULL.
        stmt.bindLong(5, entity.getWines_count());

        Long countryId = entity.getCountryId();
        if (countryId != null) {
            stmt.bindLong(6, countryId);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, for Android's SQLiteStatement; changing one
     * without the other makes the two write paths disagree.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Grape entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(2, code);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String seo_name = entity.getSeo_name();
        if (seo_name != null) {
            stmt.bindString(4, seo_name);
        }
        stmt.bindLong(5, entity.getWines_count());

        Long countryId = entity.getCountryId();
        if (countryId != null) {
            stmt.bindLong(6, countryId);
        }
    }

    @Override
    protected final void attachEntity(Grape entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Grape readEntity(Cursor cursor, int offset) {
        // Each nullable column is checked with isNull before reading, so NULL becomes null instead
        // of 0 or an empty string. wines_count is read directly because its column is NOT NULL.
        Grape entity = new Grape( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // code
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // seo_name
            cursor.getLong(offset + 4), // wines_count
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5) // countryId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Grape entity, int offset) {
        // Overwrites every field of an existing instance from the row, with the same positions and
        // null handling as the constructor path above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSeo_name(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setWines_count(cursor.getLong(offset + 4));
        entity.setCountryId(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(Grape entity, long rowId) {
        // rowId is the key SQLite reported for the insert, copied into the entity so later update
        // or delete calls find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Grape entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Grape entity) {
        // Requires a non-null entity; a Grape with a null id counts as not yet inserted.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** Internal query to resolve a to-many relationship. */
    public List<Grape> _queryWine_GrapeList(Long wineId) {
        // Returns the grapes linked to one wine: the join matches each GrapeToWine row's grapeId
        // to Grape's primary key and keeps the links whose wineId equals the argument. The lock
        // keeps two threads from building the cached query at the same time.
        synchronized (this) {
            // The first caller's wineId is baked into the built query; later calls skip this block
            // and rely on setParameter instead.
            if (wine_GrapeListQuery == null) {
                QueryBuilder<Grape> queryBuilder = queryBuilder();
                queryBuilder.join(GrapeToWine.class, GrapeToWineDao.Properties.GrapeId)
                    .where(GrapeToWineDao.Properties.WineId.eq(wineId));
                wine_GrapeListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives a copy owned by this thread, so setting its parameter cannot
        // disturb a concurrent call on another thread.
        Query<Grape> query = wine_GrapeListQuery.forCurrentThread();
        // Parameter 0 is the single where-condition. Overwriting it lets a query first built for
        // wineId 7 return the grapes of wine 12 when called with 12.
        query.setParameter(0, wineId);
        return query.list();
    }

    /** Internal query to resolve a to-many relationship. */
    public List<Grape> _queryVintage_GrapeList(Long vintageId) {
        // Lists the grapes whose GrapeToVintage link rows carry the given vintageId, joined back
        // on grapeId.
        synchronized (this) {
            if (vintage_GrapeListQuery == null) {
                QueryBuilder<Grape> queryBuilder = queryBuilder();
                queryBuilder.join(GrapeToVintage.class, GrapeToVintageDao.Properties.GrapeId)
                    .where(GrapeToVintageDao.Properties.VintageId.eq(vintageId));
                vintage_GrapeListQuery = queryBuilder.build();
            }
        }
        // A per-thread copy of the cached query, so rebinding below does not affect other threads.
        Query<Grape> query = vintage_GrapeListQuery.forCurrentThread();
        // Replaces the vintageId captured when the query was first built.
        query.setParameter(0, vintageId);
        return query.list();
    }

    /** Internal query to resolve a to-many relationship. */
    public List<Grape> _queryCorrections_GrapeList(Long correctionsId) {
        // Resolves grapes through GrapeToCorrections rows, using that DAO's GrapeId and
        // CorrectionsId properties. Renaming those properties or their columns breaks this join.
        synchronized (this) {
            if (corrections_GrapeListQuery == null) {
                QueryBuilder<Grape> queryBuilder = queryBuilder();
                queryBuilder.join(GrapeToCorrections.class, GrapeToCorrectionsDao.Properties.GrapeId)
                    .where(GrapeToCorrectionsDao.Properties.CorrectionsId.eq(correctionsId));
                corrections_GrapeListQuery = queryBuilder.build();
            }
        }
        // Per-thread copy; parameter 0 is then reset to this call's correctionsId.
        Query<Grape> query = corrections_GrapeListQuery.forCurrentThread();
        query.setParameter(0, correctionsId);
        return query.list();
    }

    /** Internal query to resolve a to-many relationship. */
    public List<Grape> _queryCountry_GrapeList(Long countryId) {
        // Uses GrapeToCountry link rows, not the Grape's own countryId column. A grape is returned
        // only if a link row exists, even when its countryId already matches.
        synchronized (this) {
            if (country_GrapeListQuery == null) {
                QueryBuilder<Grape> queryBuilder = queryBuilder();
                queryBuilder.join(GrapeToCountry.class, GrapeToCountryDao.Properties.GrapeId)
                    .where(GrapeToCountryDao.Properties.CountryId.eq(countryId));
                country_GrapeListQuery = queryBuilder.build();
            }
        }
        Query<Grape> query = country_GrapeListQuery.forCurrentThread();
        // Without this, every call would reuse the countryId from the first call that built the
        // query.
        query.setParameter(0, countryId);
        return query.list();
    }

}
