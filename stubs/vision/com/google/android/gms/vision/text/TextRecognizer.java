// Stand-in for play-services-vision's TextRecognizer (not served by a registry). On-device text
// recognition is not rebuilt: the recognizer never becomes operational, so callers skip OCR.
package com.google.android.gms.vision.text;

import android.content.Context;

public class TextRecognizer {

    private TextRecognizer() {
    }

    /** False: no on-device text model is present. */
    public boolean isOperational() {
        return false;
    }

    public static class Builder {
        public Builder(Context context) {
        }

        public TextRecognizer build() {
            return new TextRecognizer();
        }
    }
}
