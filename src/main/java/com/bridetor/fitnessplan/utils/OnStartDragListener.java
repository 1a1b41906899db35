/*
 * Callback asked to begin dragging the given row's view holder.
 */
package com.bridetor.fitnessplan.utils;

import androidx.recyclerview.widget.RecyclerView;

public interface OnStartDragListener {

    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
