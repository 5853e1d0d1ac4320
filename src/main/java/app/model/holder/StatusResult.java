/*
 * Immutable pairing of a message string with a status object.
 */
package app.model.holder;

import com.android.soltator.jsonModels.Status;

public class StatusResult {
    public final String message;
    public final Status status;

    public StatusResult(String message, Status status) {
        this.message = message;
        this.status = status;
    }
}
