/*
 * Holds one database connection, fixed when the holder is built.
 */
package app.sync.facade;

import sdk.storage.db.Connection;

public class DatabaseHolder {
    public final Connection database;

    public DatabaseHolder(Connection database) {
        this.database = database;
    }

}
