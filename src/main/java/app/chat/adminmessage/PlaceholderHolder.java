/*
 * View holder that binds no data and only wraps the given item view.
 */
package app.chat.adminmessage;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class PlaceholderHolder extends RecyclerView.ViewHolder {
    public PlaceholderHolder(ContextHolder holder, View itemView) {
        super(itemView);
    }
}
