/*
 * Maps DetectionRule objects to the DETECTION_RULE table, keyed by the text column ALIAS. On
 * writes, bindValues binds the alias and the converter's text for the FlavorGroup. On reads,
 * readEntity turns that text back into a FlavorGroup, and attachEntity gives each entity the
 * session. A null field is never handed to the converter: it is left unbound on write and read
 * back as null.
 */
package com.android.soltator.databasemanager.vivinomodels;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.db.converter.FlavorGroupConverter;
import com.android.vivino.databasemanager.othermodels.FlavorGroup;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "DETECTION_RULE". */
public class DetectionRuleDao extends AbstractDao<DetectionRule, String> {

    public static final String TABLENAME = "DETECTION_RULE";

    /** Properties of entity DetectionRule; usable for QueryBuilder and for column names. */
    public static class Properties {
        public final static Property Alias = new Property(0, String.class, "alias", true, "ALIAS");
        /**
         * Declared as String because the column holds the converter's text, not a FlavorGroup.
         */
        public final static Property Flavor_group = new Property(1, String.class, "flavor_group", false, "FLAVOR_GROUP");
    }

    public DaoSession daoSession;

    /**
     * A single converter, reused by every bind and read below.
     */
    public final FlavorGroupConverter flavor_groupConverter = new FlavorGroupConverter();

    public DetectionRuleDao(DaoConfig config) {
        super(config);
    }

    public DetectionRuleDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // ALIAS is TEXT PRIMARY KEY NOT NULL, so an insert with a null alias fails.
        db.execSQL("CREATE TABLE " + constraint + "\"DETECTION_RULE\" (" + //
                "\"ALIAS\" TEXT PRIMARY KEY NOT NULL," + // 0: alias
                "\"FLAVOR_GROUP\" TEXT);"); // 1: flavor_group
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DETECTION_RULE\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DetectionRule entity) {
        // Bindings are cleared so that a field left null here becomes NULL rather than the last
        // entity's value.
        stmt.clearBindings();

        String alias = entity.getAlias();
        if (alias != null) {
            stmt.bindString(1, alias);
        }

        FlavorGroup flavor_group = entity.getFlavor_group();
        if (flavor_group != null) {
            // Only a non-null FlavorGroup reaches the converter; a null one goes in as SQL NULL.
            stmt.bindString(2, flavor_groupConverter.convertToDatabaseValue(flavor_group));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DetectionRule entity) {
        // Same mapping for SQLiteStatement; the two forms must stay in step.
        stmt.clearBindings();

        String alias = entity.getAlias();
        if (alias != null) {
            stmt.bindString(1, alias);
        }

        FlavorGroup flavor_group = entity.getFlavor_group();
        if (flavor_group != null) {
            stmt.bindString(2, flavor_groupConverter.convertToDatabaseValue(flavor_group));
        }
    }

    @Override
    protected final void attachEntity(DetectionRule entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public DetectionRule readEntity(Cursor cursor, int offset) {
        // Column offset holds the alias and offset + 1 the flavor group; a NULL flavor column
        // skips the converter and yields null.
        DetectionRule entity = new DetectionRule( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // alias
            cursor.isNull(offset + 1) ? null : flavor_groupConverter.convertToEntityProperty(cursor.getString(offset + 1)) // flavor_group
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DetectionRule entity, int offset) {
        // Fills an existing entity in place, using the same mapping.
        entity.setAlias(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setFlavor_group(cursor.isNull(offset + 1) ? null : flavor_groupConverter.convertToEntityProperty(cursor.getString(offset + 1)));
    }

    @Override
    protected final String updateKeyAfterInsert(DetectionRule entity, long rowId) {
        // The insert row id is ignored; the alias already on the entity is the key.
        return entity.getAlias();
    }

    @Override
    public String getKey(DetectionRule entity) {
        if (entity != null) {
            return entity.getAlias();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DetectionRule entity) {
        // Needs a non-null entity; getKey above returns null for a null one.
        return entity.getAlias() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
