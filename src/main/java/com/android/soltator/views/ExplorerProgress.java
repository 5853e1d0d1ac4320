/*
 * Draws a circular progress ring with a number in its center. The ring is three colored segments
 * split by white gaps, and once progress passes 100 a laurel drawable is drawn instead. The
 * constructor reads the text settings from layout attributes and calls init, which sets the
 * typeface, the paint colors and the first arc bounds. onSizeChanged later replaces those bounds
 * with the padded content area. setProgress stores the value and can start a short pulse
 * animation; onDraw advances it one frame per redraw until it ends itself and notifies a weakly
 * held ProgressListener.
 */
package com.android.soltator.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.soltator.android.views.R;

import app.core.common.listeners.ProgressListener;
import app.ui.fonts.FontLoader;
import androidx.core.content.ContextCompat;

import java.lang.ref.WeakReference;

public class ExplorerProgress extends View {

   public static final String TAG = ExplorerProgress.class.getSimpleName();

   public static final String ANDROID_SCHEMA = "http://schemas.android.com/apk/res/android";
   public static final int LAUREL_ADJUSTMENT = 14;
   public static final int[] intAttrs = new int[] { android.R.attr.textSize };
   public static final int[] colorAttrs = new int[] { android.R.attr.textColor, android.R.attr.background };

   public static int INNER_RECT_SIZE_OFFSET = 5;
   public static int DEFAULT_TEXT_SIZE = 20;
   public static int FRAME_COUNT = 30;
   public static int FRAMES_PER_SECOND = 30;
   public static int STROKE_WIDTH = 4;
   public static int TEXT_OFFSET = 3;

   /**
    * Inset in pixels (8 with the default stroke) taken from each side of rectf to get pieRectf; it
    * is not scaled by density.
    */
   public static float RECT_OFFSET = STROKE_WIDTH * 2;

   public Paint defaultPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

   /**
    * Start angle in degrees of the first colored segment; canvas angles grow clockwise from 3
    * o'clock.
    */
   public final int OFFSET = 32;
   public int progress = 0;
   /**
    * Sweeps of the six ring sections, each colored segment followed by a gap, summing to 360;
    * valuePaint holds the paint for the same index.
    */
   public final float[] valueDegree = new float[]{116, 4, 116, 4, 116, 4};
   public final Paint[] valuePaint = new Paint[6];

   public RectF rectf = new RectF(0, 0, 380, 380);
   public RectF pieRectf;

   /**
    * Field initializers run before the constructor body, so this copy carries only the anti-alias
    * flag and none of the stroke settings.
    */
   public final Paint textPaint = new Paint(defaultPaint);
   public int textStyle = 0;
   public final Rect textBounds = new Rect();

   public final Paint explorer;
   public final Paint enthsiast;
   public final Paint expert;
   public final Paint empty;
   public final Paint white;

   public final float textVerticalOffset;
   public final float textOffset;

   public final int textColor;
   public final float textSize;
   public final int fontStyle;

   /**
    * Set only by an animated setProgress call, to progress minus one and plus one; the pulse shows
    * decrementedprogress during its first half.
    */
   public int decrementedprogress = 0;
   public int incrementedProgress = 0;

   public boolean showAnimation = false;
   public int animationCount = 0;
   public WeakReference<ProgressListener> mWeakRef;

   public ExplorerProgress(Context context, AttributeSet attrs) {
      super(context, attrs);

      defaultPaint.setStrokeCap(Cap.BUTT);

      defaultPaint.setStyle(Style.STROKE);

      // Each Paint copy keeps the stroke width current when it is made, so this order gives the
      // colored paints 4 dp, empty 4.45 dp and white 5 dp; the wider strokes cover the colored
      // ones they are drawn over.
      defaultPaint.setStrokeWidth(dipToPx(context, STROKE_WIDTH));
      this.explorer = new Paint(defaultPaint);
      this.enthsiast = new Paint(defaultPaint);
      this.expert = new Paint(defaultPaint);

      defaultPaint.setStrokeWidth(dipToPx(context, STROKE_WIDTH + 0.45f));
      this.empty = new Paint(defaultPaint);

      defaultPaint.setStrokeWidth(dipToPx(context, STROKE_WIDTH + 1));
      this.white = new Paint(defaultPaint);

      this.textVerticalOffset = dipToPx(context, 1);
      this.textOffset = dipToPx(context, TEXT_OFFSET);
      // Each single-attribute array is read at index 0, with a size default of 20 pixels;
      // textStyle is read straight from the android-namespace attribute.
      TypedArray sizeArray = context.obtainStyledAttributes(attrs, intAttrs);
      TypedArray colorArray = context.obtainStyledAttributes(attrs, colorAttrs);
      TypedArray fontArray = context.obtainStyledAttributes(attrs, R.styleable.WhitneyTextView);

      this.fontStyle = fontArray.getInteger(R.styleable.WhitneyTextView_soltatorFontStyle, 0);
      this.textStyle = attrs.getAttributeIntValue(ANDROID_SCHEMA, "textStyle", android.graphics.Typeface.NORMAL);
      this.textColor = colorArray.getColor(0, Color.BLACK);
      this.textSize = sizeArray.getDimensionPixelSize(0, DEFAULT_TEXT_SIZE);

      sizeArray.recycle();
      colorArray.recycle();
      fontArray.recycle();

      init();
   }

   private void calculateRect() {
      pieRectf = new RectF(rectf.left + RECT_OFFSET, rectf.top + RECT_OFFSET, rectf.right - RECT_OFFSET,
            rectf.bottom - RECT_OFFSET);
   }

   /**
    * At density 2, 4 dip becomes 8 px.
    */
   public static float dipToPx(Context context, int dip) {
      return dip * context.getResources().getDisplayMetrics().density;
   }

   public static float dipToPx(Context context, float dip) {
      return dip * context.getResources().getDisplayMetrics().density;
   }

   /**
    * Gives the filled sweep in degrees, clockwise from 12 o'clock: 3 gives 69.6, 10 gives 122 + 5
    * × 6.1052 ≈ 152.5, and 100 gives 244 + 74 × 1.5675 ≈ 360. Values above 100 clamp to 360.
    */
   private float getCalculatedProgress() {
      // Maps the progress onto the arc in three piecewise linear ranges.
      final float calculatedProgress;

      if (progress > 100) {
         calculatedProgress = 360.0f;
      } else if (progress > 24) {
         calculatedProgress = 244.0f + ((float) progress - 26.0f) * 1.5675f;
      } else if (progress > 5) {
         calculatedProgress = 122.0f + ((float) progress - 5.0f) * 6.10520f;
      } else {
         calculatedProgress = progress * 23.2f;
      }

      String message = "getCalculatedProgress: " + calculatedProgress;

      return calculatedProgress;
   }

   // Set typeface to textPaint and load color resources.
   private void init() {
      // Edit mode skips font loading. Within each fontStyle branch only NORMAL and ITALIC load a
      // face, so other textStyle values keep the default typeface.
      if (!this.isInEditMode()) {
         switch (this.fontStyle) {
            case 1: {
               switch (this.textStyle) {
                  case Typeface.NORMAL: {
                     setTypeface(FontLoader.load(getContext(), "fonts/WhitneySSm-Medium-Pro.otf"));
                     break;
                  }
                  case Typeface.ITALIC: {
                     setTypeface(FontLoader.load(getContext(), "fonts/WhitneySSm-MediumItalic-Pro.otf"));
                     break;
                  }
               }
               break;
            }
            case 2: {
               switch (this.textStyle) {
                  case Typeface.NORMAL: {
                     setTypeface(FontLoader.load(getContext(), "fonts/WhitneySSm-Book-Pro.otf"));
                     break;
                  }
                  case Typeface.ITALIC: {
                     setTypeface(FontLoader.load(getContext(), "fonts/WhitneySSm-BookItalic-Pro.otf"));
                     break;
                  }
               }
               break;
            }
            default: {
               switch (this.textStyle) {
                  case Typeface.NORMAL: {
                     setTypeface(FontLoader.load(getContext(), "fonts/WhitneySSm-Semibold-Pro.otf"));
                     break;
                  }
                  case Typeface.ITALIC: {
                     setTypeface(FontLoader.load(getContext(), "fonts/WhitneySSm-SemiboldItalic-Pro.otf"));
                     break;
                  }
               }
               break;
            }
         }
      }

      empty.setColor(getResources().getColor(R.color.empty));
      white.setColor(Color.WHITE);

      // CONFIGURE TEXT SETTINGS
      textPaint.setColor(Color.BLACK);
      textPaint.setTextSize(textSize);
      textPaint.setTextAlign(Align.CENTER);
      textPaint.setColor(textColor);
      

      explorer.setColor(getResources().getColor(R.color.explorer));
      enthsiast.setColor(getResources().getColor(R.color.enthusiast));
      expert.setColor(getResources().getColor(R.color.expert));

      // Order matches valueDegree: enthusiast starts at OFFSET, then expert and explorer, each
      // followed by a white gap.
      valuePaint[0] = enthsiast;
      valuePaint[1] = white;
      valuePaint[2] = expert;
      valuePaint[3] = white;
      valuePaint[4] = explorer;
      valuePaint[5] = white;

      // Builds pieRectf from the placeholder rectf so it exists from construction; onSizeChanged
      // rebuilds it.
      calculateRect();
   }

   private void setTypeface(Typeface tf) {
      textPaint.setTypeface(tf);
   }

   @Override
   public void onDraw(Canvas canvas) {
      super.onDraw(canvas);

      // Above 100 the laurel fills rectf with its top lowered 14 pixels. Negative progress draws
      // neither ring nor laurel, only the number.
      if (progress > 100) {
         // Draw Laurels.
         Drawable d = ContextCompat.getDrawable(getContext(), R.drawable.laurel);
         d.setBounds((int) rectf.left, (int) rectf.top + LAUREL_ADJUSTMENT, (int) rectf.right, (int) rectf.bottom); 
         d.draw(canvas);
      } else if (progress >= 0) { 
         final float calculatedProgress = getCalculatedProgress();
         if (calculatedProgress > 0) {
            float tmp = 0;
            // tmp sums the earlier sweeps, so the even (colored) sections start at 32, 32 + 120 =
            // 152 and 272.
            for (int i = 0; i < valueDegree.length; i++) {
               if (i == 0) {
                  canvas.drawArc(pieRectf, OFFSET, valueDegree[i], false, valuePaint[i]);
               } else {
                  tmp += valueDegree[i - 1];
                  if (i % 2 == 0) {
                     canvas.drawArc(pieRectf, OFFSET + tmp, valueDegree[i], false, valuePaint[i]);
                  }
               }
            }
         }
         // A negative sweep runs counter-clockwise from 12 o'clock, covering the unfilled part. At
         // progress 10 the sweep is about −207.5, leaving 152.5 degrees in color; at 0 it covers
         // the whole ring.
         canvas.drawArc(pieRectf, -90, calculatedProgress - 360, false, empty);
         float tmp = 0;
         // The odd (gap) sections are drawn last so they cut through both colored and empty
         // strokes.
         for (int i = 0; i < valueDegree.length; i++) {
            if (i != 0) {
               tmp += valueDegree[i - 1];
               if (i % 2 != 0) {
                  canvas.drawArc(pieRectf, OFFSET + tmp, valueDegree[i], false, valuePaint[i]);
               }
            }
         }
      } 

      // Draw the text.

      float textViewHeight = rectf.right - rectf.left;
      // The x position is half the rect's width. The baseline is half the rect's height plus a
      // quarter of the text bounds height, plus textOffset: a 380 px rect with 40 px bounds gives
      // 200.
      float textViewWidth = rectf.bottom - rectf.top;

      String text = progress + "";
      // This replaces the layout's textColor on every draw.
      if (progress == 0) {
         textPaint.setColor(getResources().getColor(R.color.empty));
      } else {
         textPaint.setColor(Color.BLACK);
      }
      textPaint.getTextBounds(text, 0, text.length(), textBounds);
      int textHeight = (textBounds.height() / 2);
      float newTextViewHeight = (textViewWidth + textHeight) / 2;
      float newTextViewWidth = (textViewHeight / 2);
      canvas.drawText(text, newTextViewWidth + getPaddingLeft(),
            getPaddingTop() + newTextViewHeight + textOffset, textPaint);

      if (showAnimation) {
         textPaint.setColor(Color.BLACK);
         // The size change accumulates on textPaint: +2 for counts 0 to 15 and −2 for 16 to 31, so
         // the size ends where it started.
         textPaint.setTextSize(textPaint.getTextSize() + (animationCount > FRAME_COUNT / 2 ? -2 : 2));
         text = decrementedprogress + "";
         if (animationCount >= FRAME_COUNT / 2) {
            text = progress + "";
         }
         canvas.drawText(text, newTextViewWidth + getPaddingLeft(),
               newTextViewHeight + getPaddingTop() - textVerticalOffset, textPaint);

         // Next frame comes about 33 ms later; it is also posted on the last frame, which then
         // redraws without the overlay.
         postInvalidateDelayed(1000 / FRAMES_PER_SECOND);
         // Post-increment ends the pulse after the frame drawn with count 31. The setProgress call
         // clears showAnimation because incrementedProgress still differs from progress.
         if (animationCount++ > FRAME_COUNT) {
            showAnimation = false;
            animationCount = 0;
            setProgress(progress, false);
            if (mWeakRef != null) {
               ProgressListener listener = mWeakRef.get();
               if (listener != null) {
                  listener.onAnimationFinished();
               }
            }
         }
      }
   }

   @Override
   public void onSizeChanged(int w, int h, int oldw, int oldh) {
      super.onSizeChanged(w, h, oldw, oldh);

      String sizeMessage = "w, h: " + w + ", " + h;
      String oldSizeMessage = "oldw, oldh: " + oldw + ", " + oldh;
      String paddingMessage = "getPaddingLeft(): " + getPaddingLeft();

      // For a 400 × 400 view with 10 px padding, rectf becomes (10, 10, 390, 390) and pieRectf
      // (18, 18, 382, 382).
      float ww = w - getPaddingLeft() - getPaddingRight();
      float hh = h - getPaddingTop() - getPaddingBottom();
      
      String innerSizeMessage = "ww, hh: " + ww + ", " + hh;

      rectf = new RectF(getPaddingLeft(), getPaddingTop(), ww + getPaddingLeft(), hh
            + getPaddingTop());

      calculateRect();
   }

   /**
    * Set the progress to a specific value
    */
   public void setProgress(int progress, boolean animate) {
      String message = "setProgress: " + progress;
      this.progress = progress;
      // After setProgress(5, true) has finished, setProgress(6, true) matches incrementedProgress
      // and starts no new pulse.
      if (incrementedProgress != progress) {
         this.showAnimation = animate;
      }
      if (animate) {
         incrementedProgress = progress + 1;
         decrementedprogress = progress - 1;
      }

      this.invalidate();
   }
}
