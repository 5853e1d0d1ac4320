/*
 * Holds an immutable, Serializable snapshot of one profile row from the older store, kept so it
 * can be migrated.
 */
package lib.support.account.migration;

import java.io.Serializable;

/**
 * A user profile as versions before 7.0.0 stored it.
 */
public class LegacyProfile implements Serializable {
    /**
     * localId holds the row's _id; the boxed fields may be null.
     */
    public final Long localId;
    public final String identifier;
    public final String profileId;
    public final String name;
    public final String email;
    public final String uid;
    /**
     * LegacyProfileDatabase.fetchProfiles always passes null metadata and false for isActive,
     * because its table stores neither.
     */
    public final String metadata;
    public final Integer syncStatus;
    public final boolean isActive;

    public LegacyProfile(Long localId, String identifier, String profileId, String name, String email, String uid,
                         String metadata, Integer syncStatus, boolean isActive) {
        this.localId = localId;
        this.identifier = identifier;
        this.profileId = profileId;
        this.name = name;
        this.email = email;
        this.uid = uid;
        this.metadata = metadata;
        this.syncStatus = syncStatus;
        this.isActive = isActive;
    }
}
