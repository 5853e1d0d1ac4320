/*
 * Immutably pairs a File with a boolean flag, both set once by the constructor.
 */
package app.model.holder;

import java.io.File;

public class FileFlagPair {
    public final File file;
    public final boolean flag;


    public FileFlagPair(File file, boolean flag) {
        this.file = file;
        this.flag = flag;
    }
}
