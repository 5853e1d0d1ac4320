/*
 * Opens the older profiles SQLite file and reads its rows into LegacyProfile objects. One shared
 * helper is created lazily, and fetchProfiles makes sure the table exists before mapping each row
 * by column position.
 */
package lib.support.account.migration.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import lib.support.account.migration.LegacyProfile;

/**
 * The profiles table of versions before 7.0.0.
 */
public class LegacyProfileDatabase extends SQLiteOpenHelper {
    private static LegacyProfileDatabase instance;

    private LegacyProfileDatabase(Context context) {
        super(context, "__hs__db_profiles", null, 1);
    }

    /**
     * Synchronized so that concurrent first calls create just one helper; it keeps the application
     * context because the instance lives for the whole process.
     */
    public static synchronized LegacyProfileDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new LegacyProfileDatabase(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS profiles (_id INTEGER PRIMARY KEY AUTOINCREMENT, IDENTIFIER TEXT,"
                + " profile_id TEXT, name TEXT, email TEXT, uid TEXT, salt TEXT, sync_status INTEGER)");
    }

    /**
     * The version stays 1 and upgrades do nothing, so the table's layout is only what onCreate or
     * fetchProfiles creates.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public List<LegacyProfile> fetchProfiles() {
        List<LegacyProfile> profiles = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        // Creating the table when it is absent makes the SELECT return no rows, giving an empty
        // list instead of failing on a missing table.
        db.execSQL("CREATE TABLE IF NOT EXISTS profiles (_id INTEGER PRIMARY KEY AUTOINCREMENT, IDENTIFIER TEXT,"
                + " profile_id TEXT, name TEXT, email TEXT, uid TEXT, salt TEXT, sync_status INTEGER)");
        // The column indexes below follow this SELECT's order; salt is not read, and
        // try-with-resources closes the cursor.
        try (Cursor c = db.rawQuery("SELECT _id, IDENTIFIER, profile_id, name, email, uid, sync_status FROM profiles", null)) {
            while (c.moveToNext()) {
                profiles.add(new LegacyProfile(c.getLong(0), c.getString(1), c.getString(2), c.getString(3),
                        c.getString(4), c.getString(5), null, c.getInt(6), false));
            }
        }
        return profiles;
    }
}
