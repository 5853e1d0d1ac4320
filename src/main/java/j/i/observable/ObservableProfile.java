/*
 * Profile holder with an enabled flag, published as the object itself.
 */
package j.i.observable;

import app.model.Snapshot;

public class ObservableProfile extends Observable {
    public boolean enabled = true;
    public Snapshot profile;

    @Override
    public void publish() {
        dispatch(this);
    }

    /**
     * Returns an empty string when the profile or its label is null, never null.
     */
    public String getName() {
        if (profile == null) {
            return "";
        }

        return profile.label == null ? "" : profile.label;
    }
}
