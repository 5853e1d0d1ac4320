// Stand-in for firebase-ml-vision's image wrapper: keeps the picture's uri.
package com.google.firebase.ml.vision.common;

import android.content.Context;
import android.net.Uri;

public class FirebaseVisionImage {
    public final Uri uri;

    private FirebaseVisionImage(Uri uri) {
        this.uri = uri;
    }

    /**
     * Opens no file, unlike the library, which decodes it.
     */
    public static FirebaseVisionImage fromFilePath(Context context, Uri uri) {
        return new FirebaseVisionImage(uri);
    }
}
