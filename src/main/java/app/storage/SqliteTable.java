/*
 * Base for a table operation run against an SQLiteDatabase via execute.
 */
package app.storage;

import android.database.sqlite.SQLiteDatabase;

public abstract class SqliteTable {
  public SQLiteDatabase database;

  public SqliteTable(SQLiteDatabase database) {
    this.database = database;
  }

  public abstract void execute();
}
