/*
 * A RecyclerView view holder whose item view is the drop_shadow layout, inflated against the
 * parent without being attached to it.
 */
package com.android.soltator.views;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.android.views.R;

public class DropShadowViewHolder extends RecyclerView.ViewHolder {
    public DropShadowViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.drop_shadow, parent, false));
    }
}
