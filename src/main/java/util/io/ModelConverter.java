/*
 * Copies a stream in chunks of up to 8192 bytes; for 10000 bytes the loop writes 8192, then 1808.
 */
package util.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stream helper of the demo wine list copy (app.winelist.cache.CopyDemoWineListTask).
 */
public class ModelConverter {

    /** Copies everything left in the input to the output; neither stream is closed. */
    public static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            // Only the bytes just read are written, so a short last read adds no stale buffer
            // bytes.
            out.write(buffer, 0, read);
        }
    }
}
