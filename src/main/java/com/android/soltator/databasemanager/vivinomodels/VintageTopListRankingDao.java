/*
 * Maps VintageTopListRanking objects to and from the VINTAGE_TOP_LIST_RANKING table through
 * greenDAO's AbstractDao, with a Long primary key in column ID. Each Properties entry fixes a
 * column's ordinal. That ordinal ties together createTable's column order, the 1-based bind index
 * in both bindValues overloads (ordinal + 1) and the cursor position read in readEntity (offset +
 * ordinal). After an insert, updateKeyAfterInsert copies SQLite's row id back into the entity, and
 * attachEntity hands the session to each entity so its own delete, update and refresh work.
 * _queryVintage_VintageTopListRankingList lists the rankings whose VINTAGE_ID equals a given
 * vintage id, reusing one lazily built query.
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

/** DAO for table "VINTAGE_TOP_LIST_RANKING". */
public class VintageTopListRankingDao extends AbstractDao<VintageTopListRanking, Long> {

    public static final String TABLENAME = "VINTAGE_TOP_LIST_RANKING";

    /** Properties of entity VintageTopListRanking; usable for QueryBuilder and for column names. */
    public static class Properties {
        /**
         * The true flag marks ID as the primary key; ordinals 0 to 5 must stay equal to the column
         * order written by createTable.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Rank = new Property(1, Integer.class, "rank", false, "RANK");
        public final static Property Previous_rank = new Property(2, Integer.class, "previous_rank", false, "PREVIOUS_RANK");
        public final static Property Description = new Property(3, String.class, "description", false, "DESCRIPTION");
        public final static Property TopListId = new Property(4, Long.class, "topListId", false, "TOP_LIST_ID");
        public final static Property VintageId = new Property(5, Long.class, "vintageId", false, "VINTAGE_ID");
    }

    /**
     * Null when built with the config-only constructor; attachEntity then passes null and entities
     * stay detached.
     */
    public DaoSession daoSession;

    /**
     * Built on the first relation lookup and reused after that; null until then.
     */
    public Query<VintageTopListRanking> vintage_VintageTopListRankingListQuery;

    public VintageTopListRankingDao(DaoConfig config) {
        super(config);
    }

    public VintageTopListRankingDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // ID is declared INTEGER PRIMARY KEY, so in SQLite it is the row id and an insert without
        // an id gets one assigned. TOP_LIST_ID and VINTAGE_ID are plain integers, and the table
        // declares no foreign key, so nothing here checks that they point to existing rows.
        db.execSQL("CREATE TABLE " + constraint + "\"VINTAGE_TOP_LIST_RANKING\" (" + //
                "\"ID\" INTEGER PRIMARY KEY," + // 0: id
                "\"RANK\" INTEGER," + // 1: rank
                "\"PREVIOUS_RANK\" INTEGER," + // 2: previous_rank
                "\"DESCRIPTION\" TEXT," + // 3: description
                "\"TOP_LIST_ID\" INTEGER," + // 4: topListId
                "\"VINTAGE_ID\" INTEGER);"); // 5: vintageId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VINTAGE_TOP_LIST_RANKING\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VintageTopListRanking entity) {
        // Clearing first matters because the statement is reused: a null field is skipped below,
        // and without the clear it would keep the value bound for the previous entity instead of
        // NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Integer rank = entity.getRank();
        if (rank != null) {
            // The Integer rank widens to long; bind index 2 is ordinal 1 plus one.
            stmt.bindLong(2, rank);
        }

        Integer previous_rank = entity.getPrevious_rank();
        if (previous_rank != null) {
            stmt.bindLong(3, previous_rank);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(4, description);
        }

        Long topListId = entity.getTopListId();
        if (topListId != null) {
            stmt.bindLong(5, topListId);
        }

        Long vintageId = entity.getVintageId();
        if (vintageId != null) {
            stmt.bindLong(6, vintageId);
        }
    }

    /**
     * Same mapping for the raw Android statement type; keep both overloads in step whenever a
     * column changes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, VintageTopListRanking entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Integer rank = entity.getRank();
        if (rank != null) {
            stmt.bindLong(2, rank);
        }

        Integer previous_rank = entity.getPrevious_rank();
        if (previous_rank != null) {
            stmt.bindLong(3, previous_rank);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(4, description);
        }

        Long topListId = entity.getTopListId();
        if (topListId != null) {
            stmt.bindLong(5, topListId);
        }

        Long vintageId = entity.getVintageId();
        if (vintageId != null) {
            stmt.bindLong(6, vintageId);
        }
    }

    @Override
    protected final void attachEntity(VintageTopListRanking entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so the key sits at offset +
        // 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public VintageTopListRanking readEntity(Cursor cursor, int offset) {
        // Arguments follow the six-argument constructor's order. With offset 0, description comes
        // from column 3; with offset 6 it would come from column 9. A NULL column gives a null
        // field rather than 0 or an empty string.
        VintageTopListRanking entity = new VintageTopListRanking( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // rank
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // previous_rank
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // description
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // topListId
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5) // vintageId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, VintageTopListRanking entity, int offset) {
        // Overwrites every field of an existing instance, NULL columns included, rather than
        // creating a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRank(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setPrevious_rank(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setDescription(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTopListId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setVintageId(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(VintageTopListRanking entity, long rowId) {
        // Example: a ranking inserted with a null id that SQLite stores as row 42 leaves here with
        // id 42, which is also returned as the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(VintageTopListRanking entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(VintageTopListRanking entity) {
        // Throws NullPointerException for a null entity, unlike getKey above, which returns null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** Internal query to resolve a to-many relationship. */
    public List<VintageTopListRanking> _queryVintage_VintageTopListRankingList(Long vintageId) {
        // The lock only guards building the shared query, so two first callers cannot both build
        // it; the per-call work below runs outside the lock.
        synchronized (this) {
            if (vintage_VintageTopListRankingListQuery == null) {
                QueryBuilder<VintageTopListRanking> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter 0; the real vintage id is set on each call.
                queryBuilder.where(Properties.VintageId.eq(null));
                vintage_VintageTopListRankingListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a copy owned by this thread, so setting the parameter does not
        // disturb the same query running on another thread.
        Query<VintageTopListRanking> query = vintage_VintageTopListRankingListQuery.forCurrentThread();
        query.setParameter(0, vintageId);
        return query.list();
    }

}
