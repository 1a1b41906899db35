package com.bridetor.fitnessplan.models;

import com.google.gson.annotations.Expose;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The signed-in user as the back end registered it. No row means a guest.
 */
@DatabaseTable
public class User {

    @Expose
    @DatabaseField(id = true)
    private int id;
    @Expose
    @DatabaseField
    private String email;
    @Expose
    @DatabaseField
    private String token;

    public int getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public String getToken() {
        return token;
    }
}
