/*
 * Network state holder whose setter dispatches only when the state reference changes.
 */
package j.i.observable;

import app.chat.message.SystemMessageType;

public class ObservableNetworkState extends ObservableState {
    public void setState(SystemMessageType state) {
        if (this.state != state) {
            this.state = state;
            dispatch(this);
        }
    }
}
