/*
 * Heartbeat sender whose messages use type code 9, are marked as expecting a reply, and carry the
 * counter payload from TimedSender.
 */
package j.i.heartbeat;

public class PingSender extends TimedSender {
    public PingSender(Connection connection, PingCounter counter) {
        super(connection, "PingSender", counter);
    }

    @Override
    public PingMessage buildMessage(byte[] bytes) {
        PingMessage message = new PingMessage();
        message.expectsReply = true;
        message.type = 9;
        message.setPayload(bytes);
        return message;
    }
}
