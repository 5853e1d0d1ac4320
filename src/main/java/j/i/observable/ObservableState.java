/*
 * Holds a system message state, starting at NONE, and publishes the object itself.
 */
package j.i.observable;

import app.chat.message.SystemMessageType;

public class ObservableState extends Observable {
    public SystemMessageType state = SystemMessageType.NONE;

    @Override
    public void publish() {
        dispatch(this);
    }
}
