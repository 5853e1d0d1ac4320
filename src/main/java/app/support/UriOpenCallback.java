/*
 * An opener for links passed as a Uri.
 */
package app.support;

/** A host file opener that opens links as well (a support listener's open(Uri)). */
public interface UriOpenCallback {
    void open(android.net.Uri uri);
}
