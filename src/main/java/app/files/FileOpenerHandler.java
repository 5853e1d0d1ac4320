/*
 * A single-method callback: the implementer receives the file and decides how to open it.
 */
package app.files;

import java.io.File;

/** The host app's opener for attachments no installed app opens. */
public interface FileOpenerHandler {
    void open(File file);
}
