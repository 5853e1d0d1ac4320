// Stand-in for the device's camera and gallery apps (a device is not rebuilt). Answers
// ACTION_IMAGE_CAPTURE by writing a JPEG it draws to EXTRA_OUTPUT, and ACTION_GET_CONTENT for
// images with a JPEG file of its own; install() registers it and grants the camera permission.
package standin.camera;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class CameraApp extends Activity {

    /** The text drawn on the next picture; the picked gallery file is named after it. */
    public static String label = "barolo";

    public static void install(Application app) throws Exception {
        ComponentName camera = new ComponentName(app, CameraApp.class);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(camera, capture);
        IntentFilter pick = new IntentFilter(Intent.ACTION_GET_CONTENT);
        pick.addCategory(Intent.CATEGORY_DEFAULT);
        pick.addDataType("image/*");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(camera, pick);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
    }

    /** A 480x640 JPEG: a coloured label with the text on it. */
    public static void writePicture(OutputStream out) {
        Bitmap bitmap = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(110, 20, 40));
        Paint paint = new Paint();
        paint.setColor(Color.rgb(240, 230, 200));
        canvas.drawRect(60, 160, 420, 480, paint);
        paint.setColor(Color.BLACK);
        paint.setTextSize(48);
        canvas.drawText(label, 90, 330, paint);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            if (MediaStore.ACTION_IMAGE_CAPTURE.equals(getIntent().getAction())) {
                Uri output = getIntent().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
                try (OutputStream out = getContentResolver().openOutputStream(output)) {
                    writePicture(out);
                }
                setResult(RESULT_OK);
            } else {
                File picked = new File(getCacheDir(), "gallery_" + label + ".jpg");
                try (OutputStream out = new FileOutputStream(picked)) {
                    writePicture(out);
                }
                setResult(RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
            }
        } catch (Exception e) {
            System.out.println("camera: " + e);
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
