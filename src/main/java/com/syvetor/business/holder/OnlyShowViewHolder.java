/*
 * RecyclerView holder around a given view, with a factory whose item view is a new empty
 * FrameLayout from the given context.
 */
package com.syvetor.business.holder;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

public class OnlyShowViewHolder extends RecyclerView.ViewHolder {
    public OnlyShowViewHolder(View itemView) {
        super(itemView);
    }

    public static OnlyShowViewHolder newOnlyShowViewHolder(Context context) {
        return new OnlyShowViewHolder(new FrameLayout(context));
    }
}
