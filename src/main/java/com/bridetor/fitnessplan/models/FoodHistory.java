/*
 * Keeps a per-day food mark in a single row, fixed at id 1. The whole day-to-value map is stored
 * as one serialized column.
 */
package com.bridetor.fitnessplan.models;

import com.google.gson.annotations.Expose;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.HashMap;

/**
 * The 21-day food diary: a mark per day, 0 for none. One row.
 */
@DatabaseTable
public class FoodHistory {

    /**
     * Fixed at 1 and not exposed, so each save and DatabaseHelper.getFoodHistory use the same row.
     */
    @DatabaseField(id = true)
    private int id = 1;
    @Expose
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private HashMap<Integer, Integer> food = new HashMap<>();

    public int getFood(int day) {
        // A day with no entry reads as 0. For example, getFood(5) is 0 until setFood(5, ...) is
        // called.
        Integer value = food.get(day);
        return value == null ? 0 : value;
    }

    public void setFood(int day, int value) {
        food.put(day, value);
    }

    public void clear() {
        food.clear();
    }
}
