package com.bridetor.fitnessplan.models;

import com.google.gson.annotations.Expose;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.HashMap;
import java.util.HashSet;

/**
 * The user's progress: the levels bought, the current day of each level and the points earned and
 * spent. One row.
 */
@DatabaseTable
public class UserStat {

    @DatabaseField(id = true)
    private int id = 1;
    @Expose
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private HashSet<Integer> unlocked = new HashSet<>();
    @Expose
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private HashMap<Integer, Integer> days = new HashMap<>();
    @Expose
    @DatabaseField
    private int earned;
    @Expose
    @DatabaseField
    private int spent;

    /**
     * 1 for a free or bought level, 0 for a locked one.
     */
    public int getUnlockedByLevel(Level level) {
        return level.getPrice() == 0 || unlocked.contains(level.getId()) ? 1 : 0;
    }

    public void unlock(Level level) {
        unlocked.add(level.getId());
    }

    /**
     * The day the level is at, from 1; a level never started is at day 1, a finished one stays at its
     * last day.
     */
    public int getDayByLevel(Level level) {
        return Math.max(1, Math.min(daysDone(level) + 1, level.getDays()));
    }

    private int daysDone(Level level) {
        Integer day = days.get(level.getId());
        return day == null ? 0 : day - 1;
    }

    public void setDayByLevel(Level level, int day) {
        days.put(level.getId(), day);
    }

    /**
     * The share of the level's days done, 0 to 100.
     */
    public int getPercentByLevel(Level level) {
        return level.getDays() == 0 ? 0 : Math.min(100, daysDone(level) * 100 / level.getDays());
    }

    public int getBalance() {
        return earned - spent;
    }

    /**
     * Takes the points earned and spent from another stat (the back end's).
     */
    public void takePoints(UserStat other) {
        earned = other.earned;
        spent = other.spent;
    }

    public void earn(int points) {
        earned += points;
    }

    public void spend(int points) {
        spent += points;
    }
}
