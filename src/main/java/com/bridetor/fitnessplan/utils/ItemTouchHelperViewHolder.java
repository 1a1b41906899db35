package com.bridetor.fitnessplan.utils;

/**
 * A row that shows when it is held for a drag or swipe.
 */
public interface ItemTouchHelperViewHolder {

    void onItemSelected();

    void onItemClear();
}
