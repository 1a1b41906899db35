package com.bridetor.fitnessplan.models;

import android.content.Context;

import com.bridetor.fitnessplan.api.TrainingSerializerDeserializer;
import com.bridetor.fitnessplan.utils.Utils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.List;

/**
 * A level of a training: a number of days of plans. Catalog levels keep their catalog id as external
 * id; a custom level gets its external id from the back end.
 */
@DatabaseTable
public class Level {

    @DatabaseField(generatedId = true)
    private int id;
    @Expose
    @SerializedName("id")
    @DatabaseField
    private int externalId;
    @Expose
    @DatabaseField
    private String name;
    @Expose
    @DatabaseField
    private int price;
    @Expose
    @JsonAdapter(TrainingSerializerDeserializer.class)
    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    private Training training;
    @Expose
    @DatabaseField
    private int days;
    @Expose
    @DatabaseField
    private int rounds;
    @Expose
    @DatabaseField
    private boolean custom;
    @DatabaseField
    private boolean archived;
    @DatabaseField
    private boolean synced;
    /** Not stored here: the plans travel with a custom level to and from the back end. */
    @Expose
    private List<Plan> plans;

    public int getId() {
        return id;
    }

    public int getExternalId() {
        return externalId;
    }

    public void setExternalId(int externalId) {
        this.externalId = externalId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The string resource of that name when one exists, else the stored name.
     */
    public String getName(Context context) {
        return Utils.getStringByName(context, name);
    }

    public int getPrice() {
        return price;
    }

    public Training getTraining() {
        return training;
    }

    public void setTraining(Training training) {
        this.training = training;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public int getRounds() {
        return rounds;
    }

    public void setRounds(int rounds) {
        this.rounds = rounds;
    }

    public boolean isCustom() {
        return custom;
    }

    public void setCustom(boolean custom) {
        this.custom = custom;
    }

    public boolean isArchived() {
        return archived;
    }

    public void setArchived(boolean archived) {
        this.archived = archived;
    }

    public void setSynced(boolean synced) {
        this.synced = synced;
    }

    public List<Plan> getPlans() {
        return plans;
    }

    public void setPlans(List<Plan> plans) {
        this.plans = plans;
    }
}
