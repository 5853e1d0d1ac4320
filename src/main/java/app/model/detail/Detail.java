/*
 * Immutable metadata record with a Builder that either copies an existing Detail or starts from an
 * id, then sets fields before build. Session.isEnabled reads its nullable locked flag.
 */
package app.model.detail;

import app.model.Snapshot;

public class Detail {
    public final long id;

    public final String title;

    public final String subtitle;

    public final String note;

    public final long updatedAt;

    public final Snapshot owner;

    public final int status;

    public final String type;

    public final String link;

    public final boolean pinned;

    public final String tag;

    /**
     * Null means unset, which Session.isEnabled treats as enabled.
     */
    public final Boolean locked;

    public final Long rank;

    public Detail(long id, String title, String subtitle, String note, long updatedAt, Snapshot owner, int status, String type, String link, boolean pinned, String tag, Boolean locked, Long rank) {
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
        this.note = note;
        this.updatedAt = updatedAt;
        this.owner = owner;
        this.status = status;
        this.type = type;
        this.link = link;
        this.pinned = pinned;
        this.tag = tag;
        this.locked = locked;
        this.rank = rank;
    }

    public static final class Builder {
        public long id;

        public String title;

        public String subtitle;

        public String note;

        public long updatedAt;

        public Snapshot owner;

        public int status;

        public String type;

        public boolean pinned;

        public String link;

        public String tag;

        public Boolean locked;

        public Long rank;

        /**
         * Starts from an id alone; other fields keep Java defaults of null, zero and false.
         */
        public Builder(long id) {
            this.id = id;
        }

        /**
         * Copies every field, so building without changes gives the same values, including a null
         * locked.
         */
        public Builder(Detail detail) {
            id = detail.id;
            title = detail.title;
            subtitle = detail.subtitle;
            note = detail.note;
            updatedAt = detail.updatedAt;
            owner = detail.owner;
            status = detail.status;
            type = detail.type;
            tag = detail.tag;
            pinned = detail.pinned;
            link = detail.link;
            locked = detail.locked;
            rank = detail.rank;
        }

        /**
         * Creates a new Detail on each call, so the builder can be changed and built again.
         */
        public Detail build() {
            return new Detail(id, title, subtitle, note, updatedAt, owner, status, type, link, pinned, tag, locked, rank);
        }

        /**
         * Setters return the builder so calls can be chained before build.
         */
        public Builder withTag(String tag) {
            this.tag = tag;
            return this;
        }

        /**
         * Takes a primitive, so locked cannot be set back to null through this method.
         */
        public Builder withLocked(boolean locked) {
            this.locked = locked;
            return this;
        }
    }
}
