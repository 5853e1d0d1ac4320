/*
 * Turns text into UTF-8 bytes; null text throws a NullPointerException.
 */
package j.i.heartbeat;

import java.nio.charset.StandardCharsets;

public final class StringEncoder {
    private StringEncoder() {}

    public static byte[] encode(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }
}
