/*
 * A workout record stored locally and exchanged as JSON. It has a generated local id, the back
 * end's id in externalId, the level and day, the date, the points, and a local synced flag. The
 * level is a foreign row loaded automatically when the history is read.
 */
package com.bridetor.fitnessplan.models;

import com.bridetor.fitnessplan.api.LevelSerializerDeserializer;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * A finished (or, after the first round, stopped) workout: a day of a level on a date.
 */
@DatabaseTable
public class History {

    @DatabaseField(generatedId = true)
    private int id;
    /**
     * Carries the JSON "id". It stays 0 until set.
     */
    @Expose
    @SerializedName("id")
    @DatabaseField
    private int externalId;
    /**
     * foreignAutoRefresh makes OrmLite load the whole level when the history is read, not just its
     * id.
     */
    @Expose
    @JsonAdapter(LevelSerializerDeserializer.class)
    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    private Level level;
    @Expose
    @DatabaseField
    private int day;
    @Expose
    @DatabaseField
    private Date date;
    @Expose
    @DatabaseField
    private int points;
    @DatabaseField
    private boolean synced;

    /**
     * No-argument constructor for OrmLite and Gson, which build instances before filling fields.
     */
    public History() {
    }

    public History(Level level, int day, int points) {
        this.level = level;
        this.day = day;
        this.points = points;
        // The date is the moment of construction, not a time passed in.
        this.date = new Date();
    }

    public int getId() {
        return id;
    }

    public Level getLevel() {
        return level;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    public int getExternalId() {
        return externalId;
    }

    public void setExternalId(int externalId) {
        this.externalId = externalId;
    }

    public int getDay() {
        return day;
    }

    public Date getDate() {
        return date;
    }

    public int getPoints() {
        return points;
    }

    public void setSynced(boolean synced) {
        this.synced = synced;
    }
}
