/*
 * Maps Award objects to the AWARD table with greenDAO and answers the vintage-to-awards lookup.
 * Rows are keyed by a local auto-increment _id held in local_id; the separate id field is stored
 * as AWARD_ID and is not the key. bindValues writes fields in column order, readEntity reads them
 * back from a cursor offset, and attachEntity gives each managed Award the session.
 * _queryVintage_AwardList builds one parameterized query on first use and reuses it for every
 * vintage id.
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

/** DAO for table "AWARD". */
public class AwardDao extends AbstractDao<Award, Long> {

    public static final String TABLENAME = "AWARD";

    /** Properties of entity Award; usable for QueryBuilder and for column names. */
    public static class Properties {
        /**
         * local_id is the primary key, mapped to the column _id, while id goes to AWARD_ID.
         * Nothing in the table stops two rows from carrying the same AWARD_ID.
         */
        public final static Property Local_id = new Property(0, Long.class, "local_id", true, "_id");
        public final static Property Id = new Property(1, Long.class, "id", false, "AWARD_ID");
        public final static Property VintageId = new Property(2, Long.class, "vintageId", false, "VINTAGE_ID");
        public final static Property Medal = new Property(3, String.class, "medal", false, "MEDAL");
        public final static Property Name = new Property(4, String.class, "name", false, "NAME");
        public final static Property Year = new Property(5, Integer.class, "year", false, "YEAR");
        public final static Property CompetitionId = new Property(6, Long.class, "competitionId", false, "COMPETITION_ID");
    }

    public DaoSession daoSession;

    /**
     * Built lazily by _queryVintage_AwardList under the DAO's lock and then shared; null until the
     * first call.
     */
    public Query<Award> vintage_AwardListQuery;

    public AwardDao(DaoConfig config) {
        super(config);
    }

    public AwardDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT makes SQLite never reuse a deleted row's _id, so each inserted award gets
        // a local_id larger than any used before.
        db.execSQL("CREATE TABLE " + constraint + "\"AWARD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: local_id
                "\"AWARD_ID\" INTEGER," + // 1: id
                "\"VINTAGE_ID\" INTEGER," + // 2: vintageId
                "\"MEDAL\" TEXT," + // 3: medal
                "\"NAME\" TEXT," + // 4: name
                "\"YEAR\" INTEGER," + // 5: year
                "\"COMPETITION_ID\" INTEGER);"); // 6: competitionId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AWARD\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Award entity) {
        // Clearing stops a previous entity's values from leaking into columns whose field is now
        // null, since null fields are skipped instead of bound.
        stmt.clearBindings();

        // A null local_id stays unbound so the insert gets a fresh key, which updateKeyAfterInsert
        // copies back.
        Long local_id = entity.getLocal_id();
        if (local_id != null) {
            stmt.bindLong(1, local_id);
        }

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(2, id);
        }

        Long vintageId = entity.getVintageId();
        if (vintageId != null) {
            stmt.bindLong(3, vintageId);
        }

        String medal = entity.getMedal();
        if (medal != null) {
            stmt.bindString(4, medal);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }

        Integer year = entity.getYear();
        if (year != null) {
            // The Integer year is unboxed and widened to long for the INTEGER column.
            stmt.bindLong(6, year);
        }

        Long competitionId = entity.getCompetitionId();
        if (competitionId != null) {
            stmt.bindLong(7, competitionId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Award entity) {
        // Same bindings as the DatabaseStatement overload; keep the two in step when columns
        // change.
        stmt.clearBindings();

        Long local_id = entity.getLocal_id();
        if (local_id != null) {
            stmt.bindLong(1, local_id);
        }

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(2, id);
        }

        Long vintageId = entity.getVintageId();
        if (vintageId != null) {
            stmt.bindLong(3, vintageId);
        }

        String medal = entity.getMedal();
        if (medal != null) {
            stmt.bindString(4, medal);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }

        Integer year = entity.getYear();
        if (year != null) {
            stmt.bindLong(6, year);
        }

        Long competitionId = entity.getCompetitionId();
        if (competitionId != null) {
            stmt.bindLong(7, competitionId);
        }
    }

    @Override
    protected final void attachEntity(Award entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Award readEntity(Cursor cursor, int offset) {
        // Every column is nullable here, so each is checked with isNull first; a NULL year comes
        // back as null rather than a number.
        Award entity = new Award( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // local_id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // vintageId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // medal
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // name
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // year
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6) // competitionId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Award entity, int offset) {
        entity.setLocal_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setVintageId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setMedal(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setYear(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setCompetitionId(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
    }

    @Override
    protected final Long updateKeyAfterInsert(Award entity, long rowId) {
        // Only local_id receives the row id; id keeps whatever value it had.
        entity.setLocal_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Award entity) {
        if (entity != null) {
            // The key greenDAO uses for load, update and delete is local_id, so loading by an
            // AWARD_ID value would look up the wrong column.
            return entity.getLocal_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Award entity) {
        return entity.getLocal_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** Internal query to resolve a to-many relationship. */
    public List<Award> _queryVintage_AwardList(Long vintageId) {
        // The lock guards the one-time build so that concurrent callers don't both create and
        // assign the cached query.
        synchronized (this) {
            if (vintage_AwardListQuery == null) {
                QueryBuilder<Award> queryBuilder = queryBuilder();
                // The null passed to eq is only a placeholder for parameter 0, which setParameter
                // replaces on each call.
                queryBuilder.where(Properties.VintageId.eq(null));
                vintage_AwardListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a copy bound to this thread, so setting the parameter doesn't
        // disturb the same query in use on another thread.
        Query<Award> query = vintage_AwardListQuery.forCurrentThread();
        query.setParameter(0, vintageId);
        // Runs the query and returns every Award whose VINTAGE_ID equals the given id, or an empty
        // list when none match.
        return query.list();
    }

}
