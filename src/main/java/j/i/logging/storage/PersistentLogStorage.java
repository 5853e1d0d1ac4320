/*
 * SQLite store that adds one row per LogMessage to the logs table. The database file is named
 * after the tag, so tag "chat" gives "chat_logs.db" and each tag keeps its own file.
 */
package j.i.logging.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import j.i.logging.model.LogMessage;

/**
 * Keeps log messages in a SQLite database named after the logger's tag.
 */
public class PersistentLogStorage extends SQLiteOpenHelper implements sdk.logs.store.LogStore {
    public static final String TABLE = "logs";

    public PersistentLogStorage(Context context, String tag) {
        // Schema version 1; onCreate runs when the database is first opened.
        super(context, tag + "_logs.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // _id numbers the rows in insertion order; every other column is TEXT.
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, date TEXT, source TEXT,"
                + " message TEXT, category TEXT, details TEXT, app_key TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * synchronized, so concurrent calls on one instance insert one at a time; the database opens
     * on the first call.
     */
    @Override
    public synchronized void addLog(LogMessage message) {
        ContentValues values = new ContentValues();
        values.put("date", message.date);
        values.put("source", message.source);
        values.put("message", message.message);
        values.put("category", message.category);
        values.put("details", message.details);
        values.put("app_key", message.appKey);
        getWritableDatabase().insert(TABLE, null, values);
    }
}
