/*
 * Draws a right-aligned row of overlapping round avatars, optionally with a "+N" count after them.
 * addFriendImage loads each image with Picasso on its own thread and posts the bitmap back to the
 * UI thread, where it joins the friends list and triggers a redraw. Width comes from friendsCount,
 * which grows when a load is requested rather than when it finishes, so space is kept before
 * images arrive. clear bumps a counter so that loads started before it are dropped. onDraw walks
 * the list from last to first, placing avatars from right to left.
 */
package com.android.soltator.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;

import com.soltator.android.views.R;

import app.ui.fonts.FontLoader;
import androidx.core.content.ContextCompat;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class FriendsView extends BaseView {

  public static final String TAG = FriendsView.class.getSimpleName();
  /**
   * The dp constants here are turned into pixels once in the constructor.
   */
  public static final int MORE_COUNT_TEXT_SIZE = 10;
  public static final int MORE_COUNT_TEXT_PADDING_LEFT = 5;
  public static final int MORE_COUNT_TEXT_PADDING_TOP = 1;
  public static final int OVERLAP = 7;

  /**
   * Read only at construction; changing it later does not touch existing views.
   */
  public static int DEFAULT_SIZE = 19 ;
  public static final int STROKE = 1;

  public Paint strokePaint;
  public Paint circlePaint;
  public Paint bitmapPaint;

  public int moreCountTextWidth;
  public int moreCountTextHeight;
  public int moreCountTextPaddingLeft;
  public int moreCountTextPaddingTop;

  public Paint moreCountPaint;

  public Paint newMoreCountPaint;
  public String moreCountText = null;
  public List<Bitmap> friends = new ArrayList<Bitmap>();
  public int defaultSize;
  /**
   * Counts requested images, so it can exceed friends.size() while loads are pending or after a
   * failed load.
   */
  public int friendsCount = 0;
  /**
   * Generation number: a load keeps the value from when it started and adds its bitmap only if the
   * value has not changed since.
   */
  public int clearCount = 0;
  public int overlap;

  /**
   * Field initialisers run after the super constructor, so getResources() is usable here.
   */
  public int stroke = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, STROKE, getResources().getDisplayMetrics());

  public boolean newMoreCount;

  public FriendsView(Context context, AttributeSet attrs) {
    super(context, attrs);

    int moreTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, MORE_COUNT_TEXT_SIZE, getResources().getDisplayMetrics());

    moreCountTextPaddingLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, MORE_COUNT_TEXT_PADDING_LEFT, getResources().getDisplayMetrics());
    moreCountTextPaddingTop = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, MORE_COUNT_TEXT_PADDING_TOP, getResources().getDisplayMetrics());

    defaultSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_SIZE, getResources().getDisplayMetrics());
    overlap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, OVERLAP, getResources().getDisplayMetrics());

    strokePaint = new Paint();
    strokePaint.setColor(Color.WHITE);
    strokePaint.setAntiAlias(true);
    strokePaint.setStrokeWidth(stroke);
    strokePaint.setStyle(Paint.Style.STROKE);


    bitmapPaint = new Paint();
    bitmapPaint.setAntiAlias(true);
    // SRC_IN keeps the image only where the circle was already drawn, which clips it to a disc.
    bitmapPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

    circlePaint = new Paint();
    circlePaint.setAntiAlias(true);


    moreCountPaint = new Paint();
    moreCountPaint.setAntiAlias(true);
    moreCountPaint.setTypeface(FontLoader.getTypeface(this.getContext(), "fonts/WhitneySSm-Medium-Pro.otf"));
    moreCountPaint.setTextSize(moreTextSize);
    moreCountPaint.setColor(ContextCompat.getColor(context, R.color.dark_text));


    // Copies typeface and size from moreCountPaint and changes only the colour to white.
    newMoreCountPaint = new Paint(moreCountPaint);
    newMoreCountPaint.setColor(Color.WHITE);
    newMoreCountPaint.setTextSize(moreTextSize);


    // A layout_height given as a dimension becomes the avatar diameter and view height, replacing
    // the dp default above; an exception leaves the dp value.
    TypedArray a = context.obtainStyledAttributes(attrs, new int[] { 
        android.R.attr.layout_height
    });
    try {
    	defaultSize = a.getDimensionPixelSize(0, ViewGroup.LayoutParams.WRAP_CONTENT);
		String message = "defaultSize: " + defaultSize;
	} catch (Exception e) {
	}
    a.recycle();
  }

  /**
   * Call on the UI thread: friendsCount and the clearCount snapshot are read and written without
   * locking. Picasso's blocking get() is used here, which must not run on the main thread; a
   * failed load adds no bitmap, but its slot stays counted in friendsCount.
   */
  public void addFriendImage(final Uri imageUri) {
    friendsCount++;
    final int clearCount = this.clearCount;
	new Thread(new Runnable() {
		@Override
		public void run() {
			try {
				// Bitmaps are appended in load-completion order, not call order, on the UI thread
				// that draws and clears the list; one whose load began before a clear is dropped.
				final Bitmap bitmap = Picasso.get().load(imageUri).get();
				FriendsView.this.post(new Runnable() {
					@Override
					public void run() {
						if (clearCount == FriendsView.this.clearCount) {
							friends.add(bitmap);
							invalidate();
						}
					}
				});
			} catch (Exception e) {
			}
		}
	}).start();
  }

  /**
   * Neither redraws nor remeasures the view; callers that need the change shown must ask for it.
   */
  public void clear() {
    this.friends.clear();
    this.friendsCount = 0;
    this.clearCount++;
  }

  public void enableNewMoreCount() {
    this.newMoreCount = true;
  }

  @Override
  public int getDesiredHeight() {
    return this.defaultSize;
  }

  /**
   * With defaultSize 57, overlap 21, three friends and a "+N" circle, this is 21 + 36 * 4 = 165,
   * plus the text width and left padding.
   */
  @Override
  public int getDesiredWidth() {
    int moreCount = 0;
    if (newMoreCount && this.moreCountText != null) {
      moreCount = 1;
    }

    int maxWidth = overlap + (defaultSize - overlap) * (friendsCount + moreCount) + moreCountTextWidth + moreCountTextPaddingLeft;
    return maxWidth;
  }

  public int getFriendsCount() {
    return this.friendsCount;
  }

  /**
   * Builds a new bitmap on every call, so each draw pass allocates one per avatar; the image is
   * scaled to a square without keeping its aspect ratio.
   */
  public Bitmap getRoundedShape(Bitmap bitmap) {
    Bitmap output = Bitmap.createBitmap(defaultSize, defaultSize, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(output);


    Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, defaultSize, defaultSize, true);

    canvas.drawCircle(defaultSize / 2, defaultSize / 2, defaultSize / 2 , circlePaint);

    Rect rect = new Rect(0, 0, defaultSize, defaultSize);
    canvas.drawBitmap(scaledBitmap, rect, rect, bitmapPaint);

    // draw stroke
    canvas.drawCircle(defaultSize / 2, defaultSize / 2, defaultSize / 2 - 1, strokePaint);

    return output;
  }

  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    final int maxWidth = getDesiredWidth();

    String maxWidthMessage = "maxWidth: " + maxWidth;

    int left;
    // Circle style: the count sits in a grey disc with a white ring, centred at left, and avatars
    // continue to its left.
    if(newMoreCount){
      //draw more count circle
      left = maxWidth - defaultSize + overlap;

      if (this.moreCountText != null) {
        circlePaint.setColor(Color.WHITE);
        canvas.drawCircle(left, defaultSize / 2, defaultSize / 2, circlePaint);
        circlePaint.setColor(getResources().getColor(R.color.light_text));
        canvas.drawCircle(left, defaultSize / 2, defaultSize / 2 - stroke, circlePaint);
        // Subtracting the average of descent and ascent from the centre puts the text's vertical
        // middle on the circle's centre line.
        canvas.drawText(this.moreCountText, left, defaultSize / 2 - ((newMoreCountPaint.descent() + newMoreCountPaint.ascent()) / 2f), newMoreCountPaint);
        left -= defaultSize;
      } else {
        left -= overlap;
      }

    } else {
      // Text style: the count is plain text at the right edge, and avatars end before it.
      if(this.moreCountText != null){
        canvas.drawText(this.moreCountText, maxWidth - this.moreCountTextWidth - moreCountTextPaddingLeft, this.moreCountTextHeight + moreCountTextPaddingTop, this.moreCountPaint);
      }
      left = maxWidth - defaultSize - this.moreCountTextWidth;
    }

    int length = friends.size();
    
    // Going from last to first puts the newest bitmap rightmost, and each earlier one drawn after
    // it covers its left edge.
    while (--length >= 0) {
      String leftMessage = "left: " + left;
      if (friends.get(length) == null) {
        continue;
      }
      Bitmap bitmap = getRoundedShape(friends.get(length));
      if(bitmap == null){
        continue;
      }

      String bitmapWidthMessage = "bitmap width: " + bitmap.getWidth();

      canvas.drawBitmap(bitmap, left, 0, null);

      // Consecutive avatars are spaced by the diameter less the overlap.
      left = left - (defaultSize - overlap);
    }
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    onViewMeasure(widthMeasureSpec,heightMeasureSpec);

  }

  /**
   * A count of 5 gives " +5"; its measured bounds feed getDesiredWidth and the text placement, but
   * the view is neither redrawn nor remeasured here.
   */
  public void setMoreCount(long moreCount) {
    this.moreCountText = " +" + moreCount;
    Rect textBounds = new Rect();
    moreCountPaint.getTextBounds(moreCountText, 0, moreCountText.length(), textBounds);
    moreCountTextWidth = textBounds.width();
    moreCountTextHeight = textBounds.height();
  }



}
