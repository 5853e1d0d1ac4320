/*
 * A Picasso Transformation that returns a new square bitmap holding a circle cut from the middle
 * of the source. Transparent outside the circle.
 */
package j.c.c.z;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/** Crops the image to the circle in its centre. */
public class CircleTransformation implements Transformation {

    @Override
    public Bitmap transform(Bitmap source) {
        // The side is the shorter dimension: a 300x200 source gives 200.
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        android.graphics.Matrix m = new android.graphics.Matrix();
        // Shifts the shader by half the excess: for 300x200, x moves by -50 and y by 0, so the
        // circle sits in the middle.
        m.setTranslate(-(source.getWidth() - size) / 2f, -(source.getHeight() - size) / 2f);
        shader.setLocalMatrix(m);
        paint.setShader(shader);
        new Canvas(result).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        // The source is recycled because a new bitmap is returned, as Picasso expects.
        source.recycle();
        return result;
    }

    @Override
    public String key() {
        // A constant key, since every instance produces the same crop.
        return "circle";
    }
}
