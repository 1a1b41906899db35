/*
 * Backs the settings screen, holding the user's settings in LiveData loaded once at construction.
 * Each setter changes one field on that same object, saves it locally, updates observers and, for
 * a signed-in user, sends it to the back end. Reminder changes also arm or cancel the daily alarm
 * through AlarmUtils. removeAccount wipes the user's local data and then signs out.
 */
package com.bridetor.fitnessplan.ui.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.bridetor.fitnessplan.MyApplication;
import com.bridetor.fitnessplan.api.FitAppsService;
import com.bridetor.fitnessplan.api.ServiceGenerator;
import com.bridetor.fitnessplan.database.DatabaseHelper;
import com.bridetor.fitnessplan.models.FoodHistory;
import com.bridetor.fitnessplan.models.History;
import com.bridetor.fitnessplan.models.Level;
import com.bridetor.fitnessplan.models.Plan;
import com.bridetor.fitnessplan.models.Transaction;
import com.bridetor.fitnessplan.models.User;
import com.bridetor.fitnessplan.models.UserSettings;
import com.bridetor.fitnessplan.models.UserStat;
import com.bridetor.fitnessplan.utils.AlarmUtils;
import com.bridetor.fitnessplan.utils.UserUtils;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingsViewModel extends AndroidViewModel {

    private final DatabaseHelper helper;
    /**
     * Holds the one settings object: getSettings returns it and the setters change it in place
     * before saving.
     */
    private final MutableLiveData<UserSettings> settings = new MutableLiveData<>();

    public SettingsViewModel(@NonNull Application application) {
        super(application);
        helper = MyApplication.get(application).getHelper();
        // setValue here requires the view model to be built on the main thread.
        settings.setValue(helper.getSettings());
    }

    public LiveData<UserSettings> observeSettings() {
        return settings;
    }

    public UserSettings getSettings() {
        return settings.getValue();
    }

    /**
     * Stores the settings and, when signed in, sends them, so that a later sync fetches them back.
     */
    private void save(UserSettings userSettings) {
        helper.dao(UserSettings.class).createOrUpdate(userSettings);
        // Observers see the new value after the local save and before any send.
        settings.setValue(userSettings);
        User user = helper.getUser();
        if (user != null) {
            // Fire and forget: both callbacks are empty, so a failed send is not retried and the
            // back end may keep the old settings until the next save.
            ServiceGenerator.createService(FitAppsService.class, user.getToken(), UserUtils.id(getApplication()))
                    .updateUserSettings(userSettings).enqueue(new Callback<UserSettings>() {
                        @Override
                        public void onResponse(Call<UserSettings> call, Response<UserSettings> response) {
                        }

                        @Override
                        public void onFailure(Call<UserSettings> call, Throwable t) {
                        }
                    });
        }
    }

    /** Turning the reminder on re-arms the daily alarm at the stored time; off cancels it. */
    public void setNotification(int notification) {
        UserSettings s = getSettings();
        s.setNotification(notification);
        save(s);
        // Only 1 arms the alarm; any other value, 0 included, cancels it.
        if (notification == 1) {
            AlarmUtils.setAlarm(getApplication(), s.getNotificationHour(), s.getNotificationMinute());
        } else {
            AlarmUtils.cancelAlarm(getApplication());
        }
    }

    public void setNotificationTime(int hour, int minute) {
        UserSettings s = getSettings();
        s.setNotificationTime(hour, minute);
        save(s);
        // Arms the alarm at the new time whatever the notification flag is, replacing the earlier
        // alarm through the shared PendingIntent.
        AlarmUtils.setAlarm(getApplication(), hour, minute);
    }

    public void setSound(int sound) {
        UserSettings s = getSettings();
        s.setSound(sound);
        save(s);
    }

    public void setPush(int push) {
        UserSettings s = getSettings();
        s.setPush(push);
        save(s);
    }

    public void setLaps(int laps) {
        UserSettings s = getSettings();
        s.setMoreLapsSuggestion(laps);
        save(s);
    }

    public void setAutoStart(int autoStart) {
        UserSettings s = getSettings();
        s.setStartTrainingAfterRest(autoStart);
        save(s);
    }

    public void setTimeout(int timeout) {
        UserSettings s = getSettings();
        s.setTimeout(timeout);
        save(s);
    }

    public boolean isGuest() {
        return helper.getUser() == null;
    }

    public User getCurrentUser() {
        return helper.getUser();
    }

    public void signOut() {
        // Deletes every User row, which makes isGuest true afterwards.
        helper.dao(User.class).delete(helper.dao(User.class).queryForAll());
    }

    /**
     * Deletes the user's local data (the back end has deleted the account): workouts, transactions, food
     * diary, progress, settings and custom levels with their plans. The catalog stays.
     */
    public void removeAccount() {
        try {
            // clearTable removes every row of each of these tables.
            for (Class<?> table : new Class<?>[] {History.class, Transaction.class, FoodHistory.class, UserStat.class, UserSettings.class}) {
                TableUtils.clearTable(helper.getConnectionSource(), table);
            }
            // The subquery selects the ids of custom levels, and the plans are deleted through it
            // before the levels. Deleting the levels first would leave the subquery empty and keep
            // their plans.
            QueryBuilder<Level, Integer> custom = helper.dao(Level.class).queryBuilder();
            custom.selectColumns("id").where().eq("custom", true);
            DeleteBuilder<Plan, Integer> plans = helper.dao(Plan.class).deleteBuilder();
            plans.where().in("level_id", custom);
            plans.delete();
            DeleteBuilder<Level, Integer> levels = helper.dao(Level.class).deleteBuilder();
            levels.where().eq("custom", true);
            levels.delete();
        } catch (SQLException e) {
            // The SQLException is rethrown unchecked, so signOut is skipped and the User row
            // stays.
            throw new IllegalStateException(e);
        }
        // Signing out comes last, so the User row is removed only after the data delete succeeded.
        signOut();
    }
}
