/*
 * Immutable holder of the server's two redaction times; both are boxed Longs and may be null, so
 * callers must check them before unboxing.
 */
package sdk.config.response;

/**
 * The support server's /config/ answer: when the server last redacted users and conversations.
 */
public class ServerConfig {
    public final Long userRedactionTime;
    public final Long conversationRedactionTime;

    public ServerConfig(Long userRedactionTime, Long conversationRedactionTime) {
        this.userRedactionTime = userRedactionTime;
        this.conversationRedactionTime = conversationRedactionTime;
    }
}
