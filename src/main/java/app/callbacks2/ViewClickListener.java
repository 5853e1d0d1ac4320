/*
 * Click callback that receives the Android View that was clicked.
 */
package app.callbacks2;

import android.view.View;

public interface ViewClickListener {
    void onClick(View view);
}
