/*
 * A ViewFlipper that adds only a TAG constant and the two standard constructors. Its behavior is
 * ViewFlipper's own.
 */
package com.android.vivino.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

public class MyViewFlipper extends ViewFlipper {
	public static final String TAG = MyViewFlipper.class.getSimpleName();
  
  public MyViewFlipper(Context context) {
    super(context);
  }
  
  public MyViewFlipper(Context context, AttributeSet attrs){
    super(context, attrs);
  }
}
