/*
 * Extends the shared option model with a code and a priority, plus a mutable callback client that
 * takes no part in equality.
 */
package app.issue.model;

import com.google.android.gms.common.internal.Objects;
import sdk.core.domain.SyncClient;

public class FieldDefinition extends Option {

    public final String code;
    public final int priority;
    public SyncClient callback;

    public FieldDefinition(String title, boolean active,
                           String subject, String body,
                           String code,
                           int priority) {
        super(title, active, subject, body);
        this.code = code;
        this.priority = priority;
    }

    /**
     * Equal only to another FieldDefinition with the same priority and a null-safe equal code
     * whose inherited title, active flag, subject and body also match; callback is not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof FieldDefinition)) {
            return false;
        }
        final FieldDefinition other = (FieldDefinition) o;
        return other.priority == priority
                && Objects.equal(other.code, code)
                && super.equals(o);
    }

}
