/*
 * A points entry stored locally and exchanged as JSON. It has a generated local id, the back end
 * id in externalId, a type, points, a date and a local synced flag.
 */
package com.bridetor.fitnessplan.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * Points earned or spent. The type is TYPE_WORKOUT, TYPE_LEVEL (points spent on a level) or the id of
 * the achievement the points were earned for.
 */
@DatabaseTable
public class Transaction {

    /**
     * Type codes. Because type also holds achievement ids, an achievement with id 0 or -1 would
     * read as one of these.
     */
    public static final int TYPE_WORKOUT = 0;
    public static final int TYPE_LEVEL = -1;

    /**
     * Local key only, outside the JSON.
     */
    @DatabaseField(generatedId = true)
    private int id;
    /**
     * The JSON "id". It stays 0 until set.
     */
    @Expose
    @SerializedName("id")
    @DatabaseField
    private int externalId;
    @Expose
    @DatabaseField
    private int type;
    @Expose
    @DatabaseField
    private int points;
    @Expose
    @DatabaseField
    private Date date;
    /**
     * Not exposed, so it never travels in the JSON.
     */
    @DatabaseField
    private boolean synced;

    /**
     * No-argument constructor needed by OrmLite and Gson.
     */
    public Transaction() {
    }

    public Transaction(int type, int points) {
        this.type = type;
        this.points = points;
        // Stamped with the time of construction.
        this.date = new Date();
    }

    public int getExternalId() {
        return externalId;
    }

    public void setExternalId(int externalId) {
        this.externalId = externalId;
    }

    public int getType() {
        return type;
    }

    public int getPoints() {
        return points;
    }

    public Date getDate() {
        return date;
    }

    public void setSynced(boolean synced) {
        this.synced = synced;
    }
}
