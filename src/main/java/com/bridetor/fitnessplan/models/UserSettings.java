/*
 * The user's settings as a single row with id 1. Field initialisers are the defaults a fresh
 * object carries when no row exists yet. Switches are stored as ints rather than booleans.
 */
package com.bridetor.fitnessplan.models;

import com.google.gson.annotations.Expose;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The user's settings, one row. Switches are 1 (on) or 0; timeout is in seconds, 5 to 100.
 */
@DatabaseTable
public class UserSettings {

    /**
     * Always 1 and not exposed, so saving any instance targets the same row.
     */
    @DatabaseField(id = true)
    private int id = 1;
    /**
     * Notifications are on by default, at 08:00.
     */
    @Expose
    @DatabaseField
    private int notification = 1;
    @Expose
    @DatabaseField
    private int notificationHour = 8;
    @Expose
    @DatabaseField
    private int notificationMinute = 0;
    /**
     * Sound, push and the extra-laps suggestion all default to on (1).
     */
    @Expose
    @DatabaseField
    private int sound = 1;
    @Expose
    @DatabaseField
    private int push = 1;
    @Expose
    @DatabaseField
    private int moreLapsSuggestion = 1;
    /**
     * Off (0) by default.
     */
    @Expose
    @DatabaseField
    private int startTrainingAfterRest = 0;
    /**
     * Defaults to 10 seconds. setTimeout stores whatever it is given.
     */
    @Expose
    @DatabaseField
    private int timeout = 10;

    public int getNotification() {
        return notification;
    }

    public void setNotification(int notification) {
        this.notification = notification;
    }

    public int getNotificationHour() {
        return notificationHour;
    }

    public int getNotificationMinute() {
        return notificationMinute;
    }

    /**
     * Hour and minute are set together, so they never pair an old hour with a new minute.
     */
    public void setNotificationTime(int hour, int minute) {
        notificationHour = hour;
        notificationMinute = minute;
    }

    public int getSound() {
        return sound;
    }

    public void setSound(int sound) {
        this.sound = sound;
    }

    public int getPush() {
        return push;
    }

    public void setPush(int push) {
        this.push = push;
    }

    public int getMoreLapsSuggestion() {
        return moreLapsSuggestion;
    }

    public void setMoreLapsSuggestion(int moreLapsSuggestion) {
        this.moreLapsSuggestion = moreLapsSuggestion;
    }

    public int getStartTrainingAfterRest() {
        return startTrainingAfterRest;
    }

    public void setStartTrainingAfterRest(int startTrainingAfterRest) {
        this.startTrainingAfterRest = startTrainingAfterRest;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }
}
