/*
 * Base option model with four fields that are set once, and value equality that FieldDefinition
 * and ItemGroup inherit.
 */
package app.issue.model;

import com.google.android.gms.common.internal.Objects;

public class Option {

    public final String title;
    public final boolean active;
    public final String subject;
    public final String body;

    public Option(String title, boolean active, String subject, String body) {
        this.title = title;
        this.active = active;
        this.subject = subject;
        this.body = body;
    }

    /**
     * Matches any Option, subclasses included, with the same active flag and null-safe equal
     * subject, body and title; a subclass that adds fields must compare them itself, as
     * FieldDefinition does.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Option)) {
            return false;
        }

        final Option other = (Option) o;
        return other.active == active
                && Objects.equal(other.subject, subject)
                && Objects.equal(other.body, body)
                && Objects.equal(other.title, title);
    }

}
