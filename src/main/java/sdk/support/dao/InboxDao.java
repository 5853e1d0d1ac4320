package sdk.support.dao;

/**
 * Where a user's inbox state is kept.
 */
public interface InboxDao {
}
