/*
 * A mutable control frame: its type code, whether a reply is expected, and a raw payload that
 * setPayload stores by reference.
 */
package j.i.heartbeat;

/**
 * A control frame: type 9 is a ping, 10 a pong.
 */
public class PingMessage {
    public boolean expectsReply;
    public int type;
    public byte[] payload;

    public void setPayload(byte[] payload) {
        this.payload = payload;
    }
}
