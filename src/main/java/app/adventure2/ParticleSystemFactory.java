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

import j.f.a.a.c;
import j.f.a.a.d;
import j.f.a.a.e_2;
import j.f.a.a.h.a;

import java.util.ArrayList;
import java.util.List;

public class ParticleSystemFactory {
    public Paint paint = new Paint();
    public Canvas canvas = new Canvas();

    /**
     * Builds a confetti-style particle system over the container. The container must already be
     * laid out, because its width sets the emitter span.
     */
    public c createParticleSystem(@androidx.annotation.NonNull Context aContext, @androidx.annotation.NonNull ViewGroup aContainer, int aParticleSize) {
        // A zero width only logs a warning; the emitter then spans zero pixels and every particle
        // starts at the same x.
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
        // Three shapes times six colours times two sizes gives 36 bitmaps; the capacity hint
        // covers only the 18 full-size ones.
        final List<Bitmap> particleList = new ArrayList<>(drawableResourceIds.length * colorResourceIds.length);
        for (Integer resourceId : drawableResourceIds) {
            final Bitmap particleBitmap = WhitneyTextView.getBitmapFromVectorDrawable(aContext, resourceId);

            // Generate colors
            for (Integer colorId : colorResourceIds) {
                final int color = aContext.getResources().getColor(colorId);
                // SRC_IN keeps the shape's alpha and replaces its colour, so each tinted copy has
                // the same outline as the source drawable.
                paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
                final Bitmap coloredParticleBitmap = Bitmap.createBitmap(particleBitmap.getWidth(), particleBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                // The shared canvas and paint are reused for every tint, so this method must not
                // run on two threads at once.
                canvas.setBitmap(coloredParticleBitmap);
                canvas.drawBitmap(particleBitmap, 0, 0, paint);

                particleList.add(coloredParticleBitmap);
                // A second copy scaled down by 1.3 adds size variety; for example, 52 pixels
                // becomes 40 after integer truncation.
                particleList.add(Bitmap.createScaledBitmap(coloredParticleBitmap, (int) (coloredParticleBitmap.getWidth() / 1.3), (int) (coloredParticleBitmap.getHeight() / 1.3), false));
            }

            // The uncoloured source is only needed to draw the tints, so it is released once all
            // colours are done.
            particleBitmap.recycle();
        }
        final int particleCount = particleList.size();

        // Each new particle picks one of the prepared bitmaps uniformly at random.
        e_2 particleFactory = random -> new a(particleList.get(random.nextInt(particleCount)));

        // The emitter line runs the full container width, 50 pixels above the top edge, so
        // particles enter from off screen.
        d emitterConfig = new d(0, -50, aContainer.getWidth(), -50);
        c system = new c(aContext, particleFactory, emitterConfig, aContainer);

        // These rates divide by aParticleSize, so a size of zero throws, and larger sizes give
        // fewer particles. With a size of 2, j is 25 and l is 0.05.
        system.j = 50 / aParticleSize;
        system.k = 2000;
        system.l = 100 / aParticleSize / 1000f;
        // m is the reciprocal of l; with l at 0.05 it comes to 20.
        system.m = 1 / system.l;
        // g_2.b is created lazily once and then shared by every system built here.
        if (j.f.a.a.g_2.b == null) {
            j.f.a.a.g_2.b = new j.f.a.a.f_2();
        }
        system.n = j.f.a.a.g_2.b;
        system.v = 0.0001f;
        system.w = 0.00005f;
        system.p = 0.01f;
        system.q = 0.005f;
        system.r = 0.8f;
        system.s = 0.3f;
        system.B = 180;
        system.C = 180;
        system.F = 0.00036f;
        system.G = 0.00018f;
        system.H = 0.36f;
        system.I = 0.03f;

        return system;
    }
}
