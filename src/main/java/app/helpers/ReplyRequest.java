/*
 * Immutable holder whose three values are set once in the constructor and then read by whoever
 * performs the download.
 */
package app.helpers;

/** Who a file download is made for: the owner (session or conversation), its platform and the file's key. */
public class ReplyRequest {
    public final Object owner;
    public final Object platform;
    public final String key;

    public ReplyRequest(Object owner, Object platform, String key) {
        this.owner = owner;
        this.platform = platform;
        this.key = key;
    }
}
