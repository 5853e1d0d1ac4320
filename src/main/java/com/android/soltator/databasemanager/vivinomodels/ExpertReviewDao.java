/*
 * Maps ExpertReview objects to rows of the EXPERT_REVIEW table and back for the greenDAO base
 * class. Properties fixes the column order of id, vintage, expert, points and note. createTable,
 * the 1-based bind positions and the cursor offsets in readEntity all follow that order. Entities
 * passed through attachEntity receive the session, so they can act on their own row and resolve
 * their reviewer. The DAO also answers the per-vintage review list, building that query once and
 * reusing it.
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

/** DAO for table "EXPERT_REVIEW". */
public class ExpertReviewDao extends AbstractDao<ExpertReview, Long> {

    public static final String TABLENAME = "EXPERT_REVIEW";

    /** Properties of entity ExpertReview; usable for QueryBuilder and for column names. */
    public static class Properties {
        /**
         * The ordinal is the column index; the row id lives in the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property VintageId = new Property(1, long.class, "vintageId", false, "VINTAGE_ID");
        public final static Property ExpertId = new Property(2, long.class, "expertId", false, "EXPERT_ID");
        public final static Property Points = new Property(3, Integer.class, "points", false, "POINTS");
        public final static Property Note = new Property(4, String.class, "note", false, "NOTE");
    }

    public DaoSession daoSession;

    /**
     * Cached template for _queryVintage_ExpertReviewList; it is built on first use and guarded by
     * this DAO's monitor.
     */
    public Query<ExpertReview> vintage_ExpertReviewListQuery;

    public ExpertReviewDao(DaoConfig config) {
        super(config);
    }

    public ExpertReviewDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        // The session is kept so attachEntity can pass it on to every entity.
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix serves both modes, so createTable(db, true) runs without error on a
        // database that already has the table.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT makes SQLite hand out ids that are never reused after a delete; VINTAGE_ID
        // and EXPERT_ID are NOT NULL, matching the primitive long fields.
        db.execSQL("CREATE TABLE " + constraint + "\"EXPERT_REVIEW\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"VINTAGE_ID\" INTEGER NOT NULL," + // 1: vintageId
                "\"EXPERT_ID\" INTEGER NOT NULL," + // 2: expertId
                "\"POINTS\" INTEGER," + // 3: points
                "\"NOTE\" TEXT);"); // 4: note
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EXPERT_REVIEW\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ExpertReview entity) {
        // The statement is reused across entities and null fields are skipped below, so clearing
        // first keeps a previous entity's points or note from staying bound for this row.
        stmt.clearBindings();

        // A null id leaves position 1 as NULL, so SQLite assigns the row id on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getVintageId());
        stmt.bindLong(3, entity.getExpertId());

        Integer points = entity.getPoints();
        if (points != null) {
            stmt.bindLong(4, points);
        }

        String note = entity.getNote();
        if (note != null) {
            stmt.bindString(5, note);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, for the platform SQLiteStatement; the two
     * must be changed together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ExpertReview entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getVintageId());
        stmt.bindLong(3, entity.getExpertId());

        Integer points = entity.getPoints();
        if (points != null) {
            stmt.bindLong(4, points);
        }

        String note = entity.getNote();
        if (note != null) {
            stmt.bindString(5, note);
        }
    }

    @Override
    protected final void attachEntity(ExpertReview entity) {
        super.attachEntity(entity);
        // Gives the session to the entity after the base attach, which enables its delete, update,
        // refresh and reviewer lookup.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so the id sits at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ExpertReview readEntity(Cursor cursor, int offset) {
        // points is checked with isNull because getInt would turn NULL into 0; vintageId and
        // expertId come from NOT NULL columns and are read directly.
        ExpertReview entity = new ExpertReview( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // vintageId
            cursor.getLong(offset + 2), // expertId
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // points
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // note
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ExpertReview entity, int offset) {
        // Refills an existing object in place, with the same column order and null handling as the
        // constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setVintageId(cursor.getLong(offset + 1));
        entity.setExpertId(cursor.getLong(offset + 2));
        entity.setPoints(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setNote(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(ExpertReview entity, long rowId) {
        // Stores the row id SQLite assigned, for example 15, in the entity so later update or
        // delete calls find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ExpertReview entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ExpertReview entity) {
        // An entity without an id counts as not yet stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** Internal query to resolve a to-many relationship. */
    public List<ExpertReview> _queryVintage_ExpertReviewList(Long vintageId) {
        // The lazy build happens under the lock, so concurrent first calls create only one
        // template.
        synchronized (this) {
            if (vintage_ExpertReviewListQuery == null) {
                QueryBuilder<ExpertReview> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter 0; the real vintage id is set on each call
                // below.
                queryBuilder.where(Properties.VintageId.eq(null));
                vintage_ExpertReviewListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own copy of the query, so setting the parameter
        // does not race with other threads that use the same template.
        Query<ExpertReview> query = vintage_ExpertReviewListQuery.forCurrentThread();
        query.setParameter(0, vintageId);
        // For vintageId 42 this returns every review whose VINTAGE_ID is 42, or an empty list if
        // there are none.
        return query.list();
    }

}
