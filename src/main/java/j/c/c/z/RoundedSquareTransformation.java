/*
 * A Picasso Transformation that cuts the middle square of the source, draws it with corners
 * rounded by radius pixels, and optionally strokes a border. Instances with different settings get
 * different cache keys.
 */
package j.c.c.z;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Crops the image to its centre square with rounded corners (radius in px) and, unless the
 * colour is 0, a 1 px border in that colour.
 */
public class RoundedSquareTransformation implements Transformation {
    public final int radius;
    public final int borderColor;

    public RoundedSquareTransformation(int radius, int borderColor) {
        this.radius = radius;
        this.borderColor = borderColor;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        // Same centring as a circle crop: for 300x200 the square starts at x 50, y 0. For an
        // already square source this call can return the source itself.
        Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - size) / 2, (source.getHeight() - size) / 2, size, size);
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(square, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        RectF rect = new RectF(0, 0, size, size);
        canvas.drawRoundRect(rect, radius, radius, paint);
        // A borderColor of 0 means no border.
        if (borderColor != 0) {
            Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
            border.setStyle(Paint.Style.STROKE);
            border.setColor(borderColor);
            // The stroke has the default width, one pixel. Insetting by half a pixel keeps that
            // line inside the bitmap instead of half clipped at the edge.
            rect.inset(0.5f, 0.5f);
            canvas.drawRoundRect(rect, radius, radius, border);
        }
        // Skipped when square is the source, so the same bitmap is never recycled twice.
        if (square != source)
            square.recycle();
        source.recycle();
        return result;
    }

    @Override
    public String key() {
        // Radius 8 and colour 0 give "crop(8,0)", so each setting is cached separately.
        return "crop(" + radius + "," + borderColor + ")";
    }
}
