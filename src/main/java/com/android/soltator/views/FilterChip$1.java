/*
 * Picasso target that sets the loaded bitmap as the owning FilterChip's inner-chip icon and
 * redraws the chip; load failures keep the current icon.
 */
package com.android.soltator.views;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public class FilterChip$1 implements Target { public final FilterChip filterChip;
  public FilterChip$1(FilterChip filterChip){
    this.filterChip = filterChip;
  }
  
  @Override
  public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
     // Runs on the main thread, so the view can be changed directly.
     filterChip.innerChip.setChipIcon(new BitmapDrawable(filterChip.getResources(), bitmap));
     filterChip.invalidate();
  }

  @Override
  public void onPrepareLoad(Drawable placeHolderDrawable) {
  }

  @Override
  public void onBitmapFailed(Exception e, Drawable errorDrawable) {
  }
}
