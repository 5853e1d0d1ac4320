/*
 * Maps Activity objects to rows of the ACTIVITY table through greenDAO's AbstractDao. createTable
 * and dropTable manage the schema. The two bindValues overloads write an entity's fields into a
 * prepared statement in column order, and the readEntity overloads build or refill an entity from
 * a cursor row starting at a given column offset. Object type, verb and context pass through three
 * converter instances and are stored as TEXT. Entities loaded or inserted here are attached to the
 * session via attachEntity, which is what makes Activity's lazy relations and its delete, update
 * and refresh work.
 */
package com.android.soltator.databasemanager.vivinomodels;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.db.converter.ActivityObjectTypeConverter;
import app.db.converter.ActivityVerbConverter;
import app.db.converter.ContextConverter;
import com.android.vivino.databasemanager.othermodels.ActivityObjectType;
import com.android.vivino.databasemanager.othermodels.ActivityVerb;
import com.android.vivino.databasemanager.othermodels.Context;
import java.util.Date;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "ACTIVITY". */
public class ActivityDao extends AbstractDao<Activity, Long> {

    public static final String TABLENAME = "ACTIVITY";

    /** Properties of entity Activity; usable for QueryBuilder and for column names. */
    public static class Properties {
        /**
         * Ordinals 0 to 7 must match the column order in createTable, the bind indexes (ordinal
         * plus 1) and the cursor offsets in readEntity. OBJECT_TYPE, VERB and CONTEXT are typed
         * String because the converters store them as text.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Created_at = new Property(1, Date.class, "created_at", false, "CREATED_AT");
        public final static Property Object_type = new Property(2, String.class, "object_type", false, "OBJECT_TYPE");
        public final static Property Verb = new Property(3, String.class, "verb", false, "VERB");
        public final static Property Object_id = new Property(4, long.class, "object_id", false, "OBJECT_ID");
        public final static Property Subject_id = new Property(5, long.class, "subject_id", false, "SUBJECT_ID");
        public final static Property Context = new Property(6, String.class, "context", false, "CONTEXT");
        public final static Property Object_json = new Property(7, String.class, "object_json", false, "OBJECT_JSON");
    }

    /**
     * Set only by the two-argument constructor. With the one-argument constructor it stays null,
     * attached entities get no session, and their relation getters and delete, update and refresh
     * throw.
     */
    public DaoSession daoSession;

    public final ActivityObjectTypeConverter object_typeConverter = new ActivityObjectTypeConverter();
    public final ActivityVerbConverter verbConverter = new ActivityVerbConverter();
    public final ContextConverter contextConverter = new ContextConverter();

    public ActivityDao(DaoConfig config) {
        super(config);
    }

    public ActivityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so running it on
        // an existing schema does nothing instead of failing. ID is a plain INTEGER PRIMARY KEY,
        // so SQLite assigns a rowid when none is bound.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"ACTIVITY\" (" + //
                "\"ID\" INTEGER PRIMARY KEY," + // 0: id
                "\"CREATED_AT\" INTEGER," + // 1: created_at
                "\"OBJECT_TYPE\" TEXT," + // 2: object_type
                "\"VERB\" TEXT," + // 3: verb
                "\"OBJECT_ID\" INTEGER NOT NULL," + // 4: object_id
                "\"SUBJECT_ID\" INTEGER NOT NULL," + // 5: subject_id
                "\"CONTEXT\" TEXT," + // 6: context
                "\"OBJECT_JSON\" TEXT);"); // 7: object_json
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ACTIVITY\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Activity entity) {
        // The statement is reused across entities, and null fields are skipped rather than bound.
        // Without the clear, a skipped column would keep the previous entity's value instead of
        // NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // Leaving ID unbound when null lets SQLite pick the rowid, which updateKeyAfterInsert then
        // copies back into the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Date created_at = entity.getCreated_at();
        if (created_at != null) {
            // Dates are stored as epoch milliseconds from getTime and read back with new
            // Date(long).
            stmt.bindLong(2, created_at.getTime());
        }

        ActivityObjectType object_type = entity.getObject_type();
        if (object_type != null) {
            stmt.bindString(3, object_typeConverter.convertToDatabaseValue(object_type));
        }

        ActivityVerb verb = entity.getVerb();
        if (verb != null) {
            stmt.bindString(4, verbConverter.convertToDatabaseValue(verb));
        }
        // object_id and subject_id are primitives, so they are always bound; 0 is written when
        // they were never set, which satisfies the NOT NULL columns.
        stmt.bindLong(5, entity.getObject_id());
        stmt.bindLong(6, entity.getSubject_id());

        Context context = entity.getContext();
        if (context != null) {
            stmt.bindString(7, contextConverter.convertToDatabaseValue(context));
        }

        String object_json = entity.getObject_json();
        if (object_json != null) {
            stmt.bindString(8, object_json);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Activity entity) {
        // Same bindings as the DatabaseStatement overload, for the framework SQLiteStatement path;
        // any column change must be made in both.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Date created_at = entity.getCreated_at();
        if (created_at != null) {
            stmt.bindLong(2, created_at.getTime());
        }

        ActivityObjectType object_type = entity.getObject_type();
        if (object_type != null) {
            stmt.bindString(3, object_typeConverter.convertToDatabaseValue(object_type));
        }

        ActivityVerb verb = entity.getVerb();
        if (verb != null) {
            stmt.bindString(4, verbConverter.convertToDatabaseValue(verb));
        }
        stmt.bindLong(5, entity.getObject_id());
        stmt.bindLong(6, entity.getSubject_id());

        Context context = entity.getContext();
        if (context != null) {
            stmt.bindString(7, contextConverter.convertToDatabaseValue(context));
        }

        String object_json = entity.getObject_json();
        if (object_json != null) {
            stmt.bindString(8, object_json);
        }
    }

    @Override
    protected final void attachEntity(Activity entity) {
        super.attachEntity(entity);
        // Runs after the base class has registered the entity, handing it the session so its lazy
        // relations and active operations work.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so the same code reads
        // rows whose columns sit inside a wider result.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Activity readEntity(Cursor cursor, int offset) {
        // Each nullable column is checked with isNull first so that SQL NULL becomes Java null;
        // the two NOT NULL columns are read directly into primitives.
        Activity entity = new Activity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : new Date(cursor.getLong(offset + 1)), // created_at
            cursor.isNull(offset + 2) ? null : object_typeConverter.convertToEntityProperty(cursor.getString(offset + 2)), // object_type
            cursor.isNull(offset + 3) ? null : verbConverter.convertToEntityProperty(cursor.getString(offset + 3)), // verb
            cursor.getLong(offset + 4), // object_id
            cursor.getLong(offset + 5), // subject_id
            cursor.isNull(offset + 6) ? null : contextConverter.convertToEntityProperty(cursor.getString(offset + 6)), // context
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // object_json
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Activity entity, int offset) {
        // Overwrites every field of the given instance, id included, instead of creating a new
        // object.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCreated_at(cursor.isNull(offset + 1) ? null : new Date(cursor.getLong(offset + 1)));
        entity.setObject_type(cursor.isNull(offset + 2) ? null : object_typeConverter.convertToEntityProperty(cursor.getString(offset + 2)));
        entity.setVerb(cursor.isNull(offset + 3) ? null : verbConverter.convertToEntityProperty(cursor.getString(offset + 3)));
        entity.setObject_id(cursor.getLong(offset + 4));
        entity.setSubject_id(cursor.getLong(offset + 5));
        entity.setContext(cursor.isNull(offset + 6) ? null : contextConverter.convertToEntityProperty(cursor.getString(offset + 6)));
        entity.setObject_json(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
    }

    @Override
    protected final Long updateKeyAfterInsert(Activity entity, long rowId) {
        // For example, an insert that gets row id 42 leaves entity.getId() returning 42, so later
        // update and delete find that row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Activity entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Activity entity) {
        // A null entity throws NullPointerException here, unlike getKey, which returns null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** Loads the activity; its to-one relations resolve lazily on first access. */
    public Activity loadDeep(Long key) {
        // Returns the same as load: no joins are made. User, ActivityStatistics and UserContext
        // are fetched later by the entity's getters, which need the attached session.
        return load(key);
    }

}
