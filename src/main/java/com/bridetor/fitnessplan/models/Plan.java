/*
 * One exercise slot of a level's day, stored with foreign links to its level and exercise. It
 * holds either a time or a repeat count. getPlans in DatabaseHelper fetches a day's plans ordered
 * by index, and getTimes formats the amount for display.
 */
package com.bridetor.fitnessplan.models;

import android.content.Context;

import com.bridetor.fitnessplan.R;
import com.bridetor.fitnessplan.api.ExerciseSerializerDeserializer;
import com.bridetor.fitnessplan.api.LevelSerializerDeserializer;
import com.bridetor.fitnessplan.utils.Utils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.JsonAdapter;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One exercise of a level's day, done for a time in seconds or for a number of repeats. index is its
 * 1-based place in the day.
 */
@DatabaseTable
public class Plan {

    @DatabaseField(generatedId = true)
    private int id;
    /**
     * Stored as the level's local id. DatabaseHelper swaps in the stored level before creating
     * catalog plans.
     */
    @Expose
    @JsonAdapter(LevelSerializerDeserializer.class)
    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    private Level level;
    @Expose
    @DatabaseField
    private int day;
    /**
     * The column is named "index", which DatabaseHelper.getPlans orders by, ascending.
     */
    @Expose
    @DatabaseField
    private int index;
    /**
     * The foreign column stores the exercise's id. With foreignAutoRefresh, the whole exercise is
     * loaded when the plan is read.
     */
    @Expose
    @JsonAdapter(ExerciseSerializerDeserializer.class)
    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    private Exercise exercise;
    /**
     * Any value above 0 makes the plan timed in getTimes. Otherwise repeats is shown.
     */
    @Expose
    @DatabaseField
    private int time;
    /**
     * Read for display only when time is 0 or less.
     */
    @Expose
    @DatabaseField
    private int repeats;

    public int getId() {
        return id;
    }

    public Level getLevel() {
        return level;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public Exercise getExercise() {
        return exercise;
    }

    public void setExercise(Exercise exercise) {
        this.exercise = exercise;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getRepeats() {
        return repeats;
    }

    public void setRepeats(int repeats) {
        this.repeats = repeats;
    }

    /**
     * "30 s" for a timed plan, "×12" for repeats.
     */
    public String getTimes(Context context) {
        // The time decides which branch runs, with the numbers formatted in the current locale.
        // For example, time 30 formats n_seconds_short with 30. With time 0 and repeats 12, it
        // formats n_repeats with 12. With both at 0, it shows 0 repeats.
        return time > 0
                ? String.format(Utils.getCurrentLocale(context), context.getString(R.string.n_seconds_short), time)
                : String.format(Utils.getCurrentLocale(context), context.getString(R.string.n_repeats), repeats);
    }
}
