/*
 * Collects user id mappings in memory; insertAll appends under the instance lock.
 */
package lib.support.account.migration;

import java.util.ArrayList;
import java.util.List;

import lib.support.platform.storage.legacy.UserIdMapping;

public class UserIdMappingDAO {
    public final List<UserIdMapping> mappings = new ArrayList<>();

    public synchronized void insertAll(List<UserIdMapping> list) {
        mappings.addAll(list);
    }
}
