/*
 * Holds one ScanMode value in a final public field named key.
 */
package app.model.holder;

import app.camera.capture.ScanMode;

public class KeyHolder {
    public final ScanMode key;

    public KeyHolder(ScanMode key) {
        this.key = key;
    }
}
