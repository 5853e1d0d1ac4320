// Stand-in for the device's camera and gallery apps (a device is not rebuilt). Answers
// ACTION_IMAGE_CAPTURE by writing a JPEG it draws (a label in the colour camera.color) to EXTRA_OUTPUT, and ACTION_GET_CONTENT for
// images with a JPEG file of its own; install() registers it and grants the camera permission, and
// with camera.location=lat,lng,accuracy also the fine location permission and that fix (GPS).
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
import android.location.Location;
import android.location.LocationManager;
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
        String at = System.getProperty("camera.location");
        if (at != null) {
            String[] v = at.split(",");
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(Double.parseDouble(v[0]));
            fix.setLongitude(Double.parseDouble(v[1]));
            fix.setAccuracy(Float.parseFloat(v[2]));
            fix.setTime(System.currentTimeMillis());
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
            shadowOf((LocationManager) app.getSystemService(Application.LOCATION_SERVICE)).simulateLocation(fix);
        }
    }

    /** A 480x640 JPEG: a label in the colour of the system property camera.color (default grey), the text above it. */
    public static void writePicture(OutputStream out) {
        Bitmap bitmap = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888);
        // pixels are set, not drawn, so the picture has its colours in any graphics mode
        int[] pixels = new int[480 * 640];
        int color = Color.parseColor(System.getProperty("camera.color", "#808080"));
        for (int i = 0; i < pixels.length; i++) {
            int x = i % 480, y = i / 480;
            pixels[i] = x >= 60 && x < 420 && y >= 160 && y < 480 ? color : Color.rgb(30, 30, 30);
        }
        bitmap.setPixels(pixels, 0, 480, 0, 0, 480, 640);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setTextSize(48);
        canvas.drawText(label, 90, 120, paint);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Answers at once with no user step, unlike a device camera or gallery app, which
            // waits for the user to take or pick a picture.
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
