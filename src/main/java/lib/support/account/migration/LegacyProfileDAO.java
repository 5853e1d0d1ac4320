/*
 * Collects migration entries in memory; insertAll appends under the instance lock and keeps
 * duplicates.
 */
package lib.support.account.migration;

import java.util.ArrayList;
import java.util.List;

import lib.support.migration.model.MigrationEntry;

/**
 * Old profiles waiting to be migrated.
 */
public class LegacyProfileDAO {
    public final List<MigrationEntry> entries = new ArrayList<>();

    public synchronized void insertAll(List<MigrationEntry> list) {
        entries.addAll(list);
    }
}
