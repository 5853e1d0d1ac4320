/*
 * Immutable pairing of a file with one boolean flag, both set at construction.
 */
package app.model.holder;

import java.io.File;

public class FileFlag {
    public final File file;
    public final boolean flag;

    public FileFlag(File file, boolean flag) {
        this.file = file;
        this.flag = flag;
    }
}
