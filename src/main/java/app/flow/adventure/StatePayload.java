/*
 * Holds one list reference fixed at construction; the list is stored as passed, not copied.
 */
package app.flow.adventure;

import com.android.soltator.jsonModels.WineAdventure.UserAdventure;

import java.util.List;

/** What the flow has loaded: the adventures the user has started. */
public class StatePayload {
    public final List<UserAdventure> adventures;

    public StatePayload(List<UserAdventure> adventures) {
        this.adventures = adventures;
    }
}
