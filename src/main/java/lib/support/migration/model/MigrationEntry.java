/*
 * Holds one immutable migration entry; its state is fixed at construction, so recording a new
 * state means building a new entry with the same identifying fields.
 */
package lib.support.migration.model;

import lib.support.migration.MigrationState;

/**
 * An old profile still to be moved to the current user model.
 */
public class MigrationEntry {
    public final String identifier;
    public final String email;
    public final String name;
    public final String profileId;
    public final MigrationState state;

    public MigrationEntry(String identifier, String email, String name, String profileId, MigrationState state) {
        this.identifier = identifier;
        this.email = email;
        this.name = name;
        this.profileId = profileId;
        this.state = state;
    }
}
