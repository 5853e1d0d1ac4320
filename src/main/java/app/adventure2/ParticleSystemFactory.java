/*
 * Builds a ConfettiManager over a container. Every particle shape is drawn in every colour, plus a
 * smaller copy of each, and the emitter is set on a line above the container's top edge. The paint
 * and canvas fields are reused across calls to draw the tinted bitmaps.
 */
package app.adventure2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.Log;
import android.view.ViewGroup;

import com.android.soltator.views.WhitneyTextView;
import com.soltator.android.views.R;

import com.github.jinatonic.confetti.ConfettiManager;
import com.github.jinatonic.confetti.ConfettiSource;
import com.github.jinatonic.confetti.ConfettoGenerator;
import com.github.jinatonic.confetti.Utils;
import com.github.jinatonic.confetti.confetto.BitmapConfetto;

import java.util.ArrayList;
import java.util.List;

public class ParticleSystemFactory {
    public Paint paint = new Paint();
    public Canvas canvas = new Canvas();

    public ConfettiManager createParticleSystem(@androidx.annotation.NonNull Context aContext, @androidx.annotation.NonNull ViewGroup aContainer, int aParticleSize) {
        // A container that has not been laid out has width 0, so the emitter line below would have
        // no width; the method only logs a warning and carries on.
        if (aContainer.getWidth() == 0) {
            Log.w("h", "ViewGroup must be laid out before calling this method");
        }

        final Integer[] drawableResourceIds = new Integer[] {
                R.drawable.particle_badge,
                R.drawable.particle_circle,
                R.drawable.particle_ribbon
        };
        final Integer[] colorResourceIds = new Integer[] {
                R.color.redberries,
                R.color.earthy,
                R.color.vegetal,
                R.color.citrus,
                R.color.blackberries,
                R.color.tropical
        };
        // 3 shapes times 6 colours, each added at full size and scaled, gives 36 bitmaps, twice
        // this capacity hint of 18.
        final List<Bitmap> particleList = new ArrayList<>(drawableResourceIds.length * colorResourceIds.length);
        for (Integer resourceId : drawableResourceIds) {
            final Bitmap particleBitmap = WhitneyTextView.getBitmapFromVectorDrawable(aContext, resourceId);

            // Generate colors
            for (Integer colorId : colorResourceIds) {
                final int color = aContext.getResources().getColor(colorId);
                // SRC_IN keeps the shape's alpha and fills its pixels with the colour.
                paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
                // Each colour gets a new bitmap, so the source shape can be recycled once the
                // inner loop ends.
                final Bitmap coloredParticleBitmap = Bitmap.createBitmap(particleBitmap.getWidth(), particleBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                canvas.setBitmap(coloredParticleBitmap);
                canvas.drawBitmap(particleBitmap, 0, 0, paint);

                particleList.add(coloredParticleBitmap);
                // Divides by 1.3 and truncates, so 26x26 becomes 20x20.
                particleList.add(Bitmap.createScaledBitmap(coloredParticleBitmap, (int) (coloredParticleBitmap.getWidth() / 1.3), (int) (coloredParticleBitmap.getHeight() / 1.3), false));
            }

            particleBitmap.recycle();
        }
        final int particleCount = particleList.size();

        // Each confetto uses one of the particleCount bitmaps, chosen uniformly by random.nextInt.
        ConfettoGenerator particleFactory = random -> new BitmapConfetto(particleList.get(random.nextInt(particleCount)));

        ConfettiSource emitterConfig = new ConfettiSource(0, -50, aContainer.getWidth(), -50);
        ConfettiManager system = new ConfettiManager(aContext, particleFactory, emitterConfig, aContainer);

        // These rates divide by aParticleSize, so a size of zero throws, and larger sizes give
        // fewer particles. With a size of 2, 25 start at once and 50 follow per second.
        system.setNumInitialCount(50 / aParticleSize);
        // Emission lasts 2000 ms.
        system.setEmissionDuration(2000);
        // 100 / aParticleSize per second; the manager keeps it per millisecond and its inverse.
        system.setEmissionRate(100 / aParticleSize);
        // The default alpha interpolator is created once by the library and shared.
        system.enableFadeOut(Utils.getDefaultAlphaInterpolator());
        // Rates per second (the manager keeps them per millisecond).
        system.setAccelerationY(100f, 50f);
        system.setVelocityX(10f, 5f);
        // Each setting is a value and a spread: a vertical speed of 800 plus or minus 300 px per
        // second gives 500 to 1100.
        system.setVelocityY(800f, 300f);
        // A start of 180 plus or minus 180 degrees allows any angle from 0 to 360.
        system.setInitialRotation(180, 180);
        system.setRotationalAcceleration(360f, 180f);
        system.setTargetRotationalVelocity(360f, 30f);

        return system;
    }
}
