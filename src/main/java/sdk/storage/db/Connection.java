package sdk.storage.db;

/**
 * Handle on the support SDK's database.
 */
public class Connection {
}
