/*
 * Handles session-wide work for the main screen: the guest check, sign-out, saving the food diary,
 * a rating-attempt counter in default shared preferences, and two-way sync with the back end. Sync
 * first pushes local rows whose synced flag is false, then pulls back-end rows that are absent
 * here, matched by externalId. The synced flag and externalId together mark what has already been
 * exchanged. A stored User row is what makes the user signed in, so deleting it makes every remote
 * step be skipped.
 */
package com.bridetor.fitnessplan.ui.viewmodel;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.lifecycle.AndroidViewModel;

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
import com.bridetor.fitnessplan.utils.UserUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainViewModel extends AndroidViewModel {

    /**
     * Shared-preferences key of the rating prompt counter, read with a default of 0.
     */
    public static final String RATING_ATTEMPT = "rating_attempt";

    private final DatabaseHelper helper;

    public MainViewModel(Application application) {
        super(application);
        helper = MyApplication.get(application).getHelper();
    }

    public boolean isGuest() {
        // Signed in means at least one User row is stored, and signOut deleting those rows turns
        // the app back to guest.
        return helper.getUser() == null;
    }

    public void signOut() {
        // Deletes every User row, while workouts, transactions and the diary stay on the device.
        helper.dao(User.class).delete(helper.dao(User.class).queryForAll());
    }

    public void resetFoodHistory() {
        // Saving through saveFoodHistory means a signed-in user's back-end copy is emptied as
        // well.
        FoodHistory foodHistory = helper.getFoodHistory();
        foodHistory.clear();
        saveFoodHistory(foodHistory);
    }

    /**
     * Stores the food diary and, when signed in, sends it, so that a later sync fetches it back whole.
     */
    public void saveFoodHistory(FoodHistory foodHistory) {
        helper.dao(FoodHistory.class).createOrUpdate(foodHistory);
        if (!isGuest()) {
            // Fire and forget: both callbacks are empty, so a failed send is not retried here and
            // only the local row is sure to hold the new diary.
            service(helper.getUser()).updateFoodHistory(foodHistory).enqueue(new Callback<FoodHistory>() {
                @Override
                public void onResponse(Call<FoodHistory> call, Response<FoodHistory> response) {
                }

                @Override
                public void onFailure(Call<FoodHistory> call, Throwable t) {
                }
            });
        }
    }

    public void increaseRatingAttempt() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplication());
        // Read, add one, write: from an empty preference the first call stores 1 (0 + 1), and
        // apply writes asynchronously.
        prefs.edit().putInt(RATING_ATTEMPT, prefs.getInt(RATING_ATTEMPT, 0) + 1).apply();
    }

    public boolean notSynced() {
        // A guest is never reported as unsynced, while for a signed-in user a single pending
        // workout, transaction or custom level makes this true.
        return !isGuest() && (!unsynced(History.class).isEmpty() || !unsynced(Transaction.class).isEmpty()
                || !unsynced(Level.class).isEmpty());
    }

    /**
     * Signed in: sends the custom levels with their plans (first, so histories carry their new ids) and
     * the archiving of sent ones, workouts and transactions not sent yet; then stores the custom levels,
     * workouts and transactions the device lacks, and the settings, food diary and points the back end has.
     * Runs on a background thread, one sync at a time.
     */
    public void sync() {
        // The user and the service are fixed before the thread starts, so the whole sync uses this
        // token.
        final User user = helper.getUser();
        if (user == null) {
            return;
        }
        final FitAppsService service = service(user);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Locking the class rather than the instance serialises syncs from every
                // MainViewModel, so a second sync waits and then sees the rows the first one
                // marked synced.
                synchronized (MainViewModel.class) {
                    try {
                        for (Level level : unsynced(Level.class)) {
                            if (level.isArchived()) {
                                // Archived after it was sent: the back end archives it too.
                                if (level.getExternalId() == 0 || service.archiveCustomLevel(level.getExternalId()).execute().isSuccessful()) {
                                    level.setSynced(true);
                                    helper.dao(Level.class).update(level);
                                }
                                continue;
                            }
                            // The plans are attached to the level so they go in the request body
                            // with it.
                            level.setPlans(helper.dao(Plan.class).queryForEq("level_id", level.getId()));
                            Level sent = service.createCustomLevel(level).execute().body();
                            // A null body, as on an error response, leaves the level unsynced, so
                            // the next sync tries it again.
                            if (sent != null) {
                                level.setExternalId(sent.getExternalId());
                                level.setSynced(true);
                                helper.dao(Level.class).update(level);
                            }
                        }
                        for (History history : unsynced(History.class)) {
                            // Same pattern as the levels: only a returned body marks the workout
                            // synced and stores its back-end id.
                            History sent = service.createHistory(history).execute().body();
                            if (sent != null) {
                                history.setExternalId(sent.getExternalId());
                                history.setSynced(true);
                                helper.dao(History.class).update(history);
                            }
                        }
                        for (Transaction transaction : unsynced(Transaction.class)) {
                            Transaction sent = service.createTransaction(transaction).execute().body();
                            if (sent != null) {
                                transaction.setExternalId(sent.getExternalId());
                                transaction.setSynced(true);
                                helper.dao(Transaction.class).update(transaction);
                            }
                        }
                        // What the back end holds and this device lacks, matched by the back-end id.
                        for (Level level : service.getCustomLevels().execute().body()) {
                            if (byExternalId(Level.class, level.getExternalId()).isEmpty()) {
                                level.setSynced(true);
                                helper.dao(Level.class).create(level);
                                for (Plan plan : level.getPlans()) {
                                    plan.setLevel(level);
                                    helper.dao(Plan.class).create(plan);
                                }
                            }
                        }
                        for (History history : service.getHistory(null, null).execute().body()) {
                            if (byExternalId(History.class, history.getExternalId()).isEmpty()) {
                                // The workout's level reference is remapped from the back-end id
                                // to the local row, and a workout whose level is not stored here
                                // is skipped.
                                List<Level> levels = byExternalId(Level.class, history.getLevel().getExternalId());
                                if (!levels.isEmpty()) {
                                    history.setLevel(levels.get(0));
                                    history.setSynced(true);
                                    helper.dao(History.class).create(history);
                                }
                            }
                        }
                        for (Transaction transaction : service.getTransactions().execute().body()) {
                            // A back-end transaction is stored only when no local row carries its
                            // externalId, so repeated syncs do not duplicate it.
                            if (byExternalId(Transaction.class, transaction.getExternalId()).isEmpty()) {
                                transaction.setSynced(true);
                                helper.dao(Transaction.class).create(transaction);
                            }
                        }
                        UserSettings settings = service.getUserSettings().execute().body();
                        if (settings != null) {
                            helper.dao(UserSettings.class).createOrUpdate(settings);
                        }
                        FoodHistory foodHistory = service.getFoodHistory().execute().body();
                        if (foodHistory != null) {
                            helper.dao(FoodHistory.class).createOrUpdate(foodHistory);
                        }
                        UserStat stat = service.getUserStat().execute().body();
                        if (stat != null) {
                            // The back end keeps the points; bought levels and reached days stay as here.
                            UserStat local = helper.getUserStat();
                            local.takePoints(stat);
                            helper.dao(UserStat.class).createOrUpdate(local);
                        }
                    } catch (IOException e) {
                        // Offline: what is not sent stays unsynced for the next sync.
                    }
                }
            }
        }).start();
    }

    private FitAppsService service(User user) {
        // Every request carries the user's token and the value of UserUtils.id.
        return ServiceGenerator.createService(FitAppsService.class, user.getToken(), UserUtils.id(getApplication()));
    }

    /** Rows not sent yet; of the levels only the custom ones, new or archived. */
    private <T> List<T> unsynced(Class<T> table) {
        // The field values are matched together, so for levels the filter is synced false and
        // custom true, and catalog levels are never sent.
        Map<String, Object> where = new HashMap<>();
        where.put("synced", false);
        if (table == Level.class) {
            where.put("custom", true);
        }
        return helper.dao(table).queryForFieldValues(where);
    }

    /** The rows holding this back-end id. */
    private <T> List<T> byExternalId(Class<T> table, int externalId) {
        // An empty list means the back-end row is not stored here, which is how sync decides what
        // to create.
        return helper.dao(table).queryForEq("externalId", externalId);
    }
}
