/*
 * Heartbeat sender whose messages use type code 10, are marked as expecting a reply, and carry the
 * counter payload from TimedSender.
 */
package j.i.heartbeat;

public class PongSender extends TimedSender {
    public PongSender(Connection connection, PingCounter counter) {
        super(connection, "PongSender", counter);
    }

    @Override
    public PingMessage buildMessage(byte[] bytes) {
        PingMessage message = new PingMessage();
        message.expectsReply = true;
        message.type = 10;
        message.setPayload(bytes);
        return message;
    }
}
