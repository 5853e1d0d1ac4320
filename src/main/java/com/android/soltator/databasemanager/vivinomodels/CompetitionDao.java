package com.android.soltator.databasemanager.vivinomodels;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import w.c.c.a;
import w.c.c.f_2;
import w.c.c.i.c;

/**
 * DAO for COMPETITION, whose ID is a NOT NULL primary key set by the caller and never generated.
 */
public class CompetitionDao extends a<Competition, Long> {

    public static final String TABLENAME = "COMPETITION";
    public DaoSession daoSession;

    public static class Properties {
        public final static f_2 Id = new f_2(0, long.class, "id", true, "ID");
        public final static f_2 Name = new f_2(1, String.class, "name", false, "NAME");
        public final static f_2 Rank = new f_2(2, int.class, "rank", false, "RANK");
        public final static f_2 Display_level = new f_2(3, int.class, "display_level", false, "DISPLAY_LEVEL");
    }

    public CompetitionDao(w.c.c.k.a config) {
        super(config);
    }

    public CompetitionDao(w.c.c.k.a config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(w.c.c.i.a db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only NAME may be NULL; the other columns are NOT NULL to match the primitive fields.
        j.c.b.a.a.a("CREATE TABLE ", constraint, "\"COMPETITION\" (" +
                "\"ID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"RANK\" INTEGER NOT NULL ," + // 2: rank
                "\"DISPLAY_LEVEL\" INTEGER NOT NULL );", db); // 3: display_level
    }

    /** Drops the underlying database table. */
    public static void dropTable(w.c.c.i.a db, boolean ifExists) {
        j.c.b.a.a.a(j.c.b.a.a.a("DROP TABLE "), ifExists? "IF EXISTS ": "", "\"COMPETITION\"", db);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(SQLiteStatement stmt, Competition entity) {
        stmt.clearBindings();
 
        // The id is always bound, so an insert uses the entity's own id rather than letting SQLite
        // choose one.
        stmt.bindLong(1, entity.getId());
 
        String name = entity.getName();
        // A null name leaves slot 2 unbound after clearBindings, so NULL is stored.
        if (name != null) {
            stmt.bindString(2, name);
        }
        stmt.bindLong(3, entity.getRank());
        stmt.bindLong(4, entity.getDisplay_level());
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(c stmt, Competition entity) {
        stmt.b();
 
        stmt.a(1, entity.getId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.a(2, name);
        }
        stmt.a(3, entity.getRank());
        stmt.a(4, entity.getDisplay_level());
    }

    @Override
    public final void attachEntity(Competition entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL value is not checked for here because the column is declared NOT NULL.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Competition readEntity(Cursor cursor, int offset) {
        Competition entity = new Competition(
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.getInt(offset + 2), // rank
            cursor.getInt(offset + 3) // display_level
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Competition entity, int offset) {
        entity.setId(cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRank(cursor.getInt(offset + 2));
        entity.setDisplay_level(cursor.getInt(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(Competition entity, long rowId) {
        // Normally the same value as the bound id, since the id is set explicitly.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Competition entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(Competition entity) {
        // With a primitive id every entity counts as keyed, so this check is refused instead of
        // answered.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
