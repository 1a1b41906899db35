/*
 * Callback for a tap or a long press on the row at a position.
 */
package com.bridetor.fitnessplan.utils;

import android.view.View;

public interface CustomItemClickListener {

    void onItemClick(View v, int position);

    void onItemLongClick(View v, int position);
}
