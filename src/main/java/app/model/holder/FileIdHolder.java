/*
 * Immutable pairing of a long id with a file, fixed at construction.
 */
package app.model.holder;

import java.io.File;

public class FileIdHolder {
    public final long id;
    public final File file;

    public FileIdHolder(long id, File file) {
        this.id = id;
        this.file = file;
    }
}
