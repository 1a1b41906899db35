/*
 * An exercise from the catalog. It keeps the catalog id, and name and desc hold keys resolved
 * through Utils with a Context. A flag says whether plans time it or count repeats.
 */
package com.bridetor.fitnessplan.models;

import android.content.Context;

import com.bridetor.fitnessplan.utils.Utils;
import com.google.gson.annotations.Expose;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class Exercise {

    /**
     * id = true keeps the catalog id, which plans reference through their exercise foreign column.
     */
    @Expose
    @DatabaseField(id = true)
    private int id;
    @Expose
    @DatabaseField
    private String name;
    @Expose
    @DatabaseField
    private String desc;
    /**
     * Stored and returned exactly as the catalog gives it.
     */
    @Expose
    @DatabaseField
    private String video;
    /**
     * Whether the exercise is done for a time (seconds) rather than a number of repeats.
     */
    @Expose
    @DatabaseField
    private boolean timed;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName(Context context) {
        return Utils.getStringByName(context, name);
    }

    /**
     * Like the name, desc is resolved through Utils rather than returned raw.
     */
    public String getDesc(Context context) {
        return Utils.getStringByName(context, desc);
    }

    public String getVideo() {
        return video;
    }

    public boolean isTimed() {
        return timed;
    }
}
