/*
 * An achievement as stored in its table and read from the catalog. Its id is the catalog's own id,
 * and its name is a key resolved through Utils with a Context. Its category picks an icon drawable
 * by ordinal.
 */
package com.bridetor.fitnessplan.models;

import android.annotation.SuppressLint;
import android.content.Context;

import com.bridetor.fitnessplan.utils.Utils;
import com.google.gson.annotations.Expose;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Earned once the user has finished the given number of workouts; it pays its points.
 */
@DatabaseTable
public class Achievement {

    /**
     * id = true: the catalog id is stored as given, and Transaction types refer to achievements by
     * this id.
     */
    @Expose
    @DatabaseField(id = true)
    private int id;
    @Expose
    @DatabaseField
    private String name;
    @Expose
    @DatabaseField
    private int points;
    /**
     * OrmLite stores enums by name by default and Gson reads them by name, so renaming a constant
     * breaks both the stored rows and the catalog.
     */
    @Expose
    @DatabaseField
    private Category category;
    @Expose
    @DatabaseField
    private int workouts;

    public int getId() {
        return id;
    }

    /**
     * The raw name is never returned directly. It is always passed through Utils.getStringByName.
     */
    public String getName(Context context) {
        return Utils.getStringByName(context, name);
    }

    public int getPoints() {
        return points;
    }

    public Category getCategory() {
        return category;
    }

    public int getWorkouts() {
        return workouts;
    }

    public enum Category {
        TRAINING, POINTS, DAYS;

        @SuppressLint("DiscouragedApi")
        public int getImageId(Context context) {
            // The drawable name comes from the ordinal plus one: TRAINING gives ach_category_1,
            // POINTS gives ach_category_2 and DAYS gives ach_category_3. Reordering the constants
            // swaps icons, and a missing drawable yields 0.
            return context.getResources().getIdentifier("ach_category_" + (ordinal() + 1), "drawable", context.getPackageName());
        }
    }
}
