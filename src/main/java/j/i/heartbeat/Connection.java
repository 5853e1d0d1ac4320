/*
 * What a heartbeat sender needs from a socket: a connected check and a way to send a ping frame.
 */
package j.i.heartbeat;

/**
 * The socket a heartbeat sender writes to.
 */
public interface Connection {
    boolean isConnected();

    void send(PingMessage message);
}
