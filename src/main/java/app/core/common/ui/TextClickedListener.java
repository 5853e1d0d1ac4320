/*
 * A callback with one method that receives the view that was tapped.
 */
package app.core.common.ui;

import android.view.View;

/** Called when a clickable part of a SpannableTextView's text is tapped. */
public interface TextClickedListener {
    void onClick(View view);
}
