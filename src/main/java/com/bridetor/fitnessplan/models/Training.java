/*
 * A workout programme from the catalog, stored under the catalog's id. Its name is a key resolved
 * through Utils, and its colour string is returned as stored.
 */
package com.bridetor.fitnessplan.models;

import android.content.Context;

import com.bridetor.fitnessplan.utils.Utils;
import com.google.gson.annotations.Expose;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A workout programme of the catalog. Its colour names the ic_ and progress_ drawables.
 */
@DatabaseTable
public class Training {

    /**
     * id = true: the catalog id is the primary key, so levels can point at it directly.
     */
    @Expose
    @DatabaseField(id = true)
    private int id;
    @Expose
    @DatabaseField
    private String name;
    /**
     * Returned exactly as stored. Nothing in this class checks it.
     */
    @Expose
    @DatabaseField
    private String color;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName(Context context) {
        return Utils.getStringByName(context, name);
    }

    public String getColor() {
        return color;
    }
}
