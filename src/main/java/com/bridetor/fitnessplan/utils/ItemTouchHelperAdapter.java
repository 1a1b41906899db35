/*
 * Receives a row's drag to a new position, or its removal by swipe.
 */
package com.bridetor.fitnessplan.utils;

public interface ItemTouchHelperAdapter {

    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}
