/*
 * Holds the context, the camera callbacks and an anti-aliased, round-capped paint whose stroke
 * width scales with screen density.
 */
package app.camera.capture;

import android.content.Context;
import android.graphics.Paint;

import app.callbacks2.CameraCallbacks;

public class ScanOverlay {

    public Context context;
    public CameraCallbacks listener;
    public Paint paint;

    public ScanOverlay(Context context, CameraCallbacks cameraListener) {
        this.context = context;
        this.listener = cameraListener;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
        float density = context.getResources().getDisplayMetrics().density;
        // Density 1.0 gives a 1.0 px stroke and density 2.0 gives 1.5 px.
        paint.setStrokeWidth(density * 0.5f + 0.5f);
    }
}
