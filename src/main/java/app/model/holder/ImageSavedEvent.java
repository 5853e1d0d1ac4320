/*
 * Immutable event that bundles the saved image file with its scan record id, the capture source
 * and scan mode, and optional OCR text together with where that text came from. Every field is set
 * once in the constructor.
 */
package app.model.holder;

import com.android.vivino.jsonModels.Mode;

import app.camera.capture.ScanMode;

import java.io.File;

/** A captured or picked label image was saved with its scan record (and the text read from it, if any). */
public class ImageSavedEvent {
    public final File file;
    public final long id;
    public final Mode scanSource;
    public final ScanMode scanMode;
    public final String ocrText;
    public final String ocrSource;

    public ImageSavedEvent(File file, long id, Mode scanSource, ScanMode scanMode, String ocrText, String ocrSource) {
        this.file = file;
        this.id = id;
        this.scanSource = scanSource;
        this.scanMode = scanMode;
        this.ocrText = ocrText;
        this.ocrSource = ocrSource;
    }
}
