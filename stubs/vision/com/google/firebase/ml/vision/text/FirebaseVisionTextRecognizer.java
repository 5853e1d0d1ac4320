// Stand-in for firebase-ml-vision's text recognizer: no model, so every task fails.
package com.google.firebase.ml.vision.text;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;

public class FirebaseVisionTextRecognizer {
    public Task<FirebaseVisionText> processImage(FirebaseVisionImage image) {
        return Tasks.forException(new UnsupportedOperationException("on-device text recognition is not available"));
    }
}
