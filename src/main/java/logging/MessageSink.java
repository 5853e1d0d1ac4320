/*
 * Contract for delivering a message, alone or with an integer code or string tag.
 */
package logging;

public interface MessageSink {
    void send(String message);

    void sendWithCode(String message, int code);

    void sendWithTag(String message, String tag);
}
