/*
 * Serves the level list screen by reading one training's catalog levels from the database and
 * keeping the user's stat observable. Unlocking a level spends its price, records the unlock and a
 * negative transaction, saves the stat and pushes it to observers, so a shown balance updates at
 * once.
 */
package com.bridetor.fitnessplan.ui.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.bridetor.fitnessplan.MyApplication;
import com.bridetor.fitnessplan.database.DatabaseHelper;
import com.bridetor.fitnessplan.models.Level;
import com.bridetor.fitnessplan.models.Transaction;
import com.bridetor.fitnessplan.models.UserStat;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LevelViewModel extends AndroidViewModel {

    private final DatabaseHelper helper;
    /** Reads the stored stat again each time a screen starts observing, so it is current after a workout. */
    private final MutableLiveData<UserStat> userStat = new MutableLiveData<UserStat>() {
        @Override
        protected void onActive() {
            setValue(helper.getUserStat());
        }
    };

    public LevelViewModel(@NonNull Application application) {
        super(application);
        helper = MyApplication.get(application).getHelper();
    }

    /**
     * The catalog levels of the training that are not archived; custom and random levels are listed elsewhere.
     */
    public List<Level> getLevels(int trainingId) {
        Map<String, Object> fields = new HashMap<>();
        fields.put("training_id", trainingId);
        fields.put("archived", false);
        fields.put("custom", false);
        // All three field values must match together: for trainingId 3 only rows with training_id
        // 3, archived false and custom false come back.
        return helper.dao(Level.class).queryForFieldValuesArgs(fields);
    }

    public MutableLiveData<UserStat> getUserStatObservable() {
        return userStat;
    }

    public boolean enoughMoney(Level level) {
        // An equal balance is enough: a balance of 50 against a price of 50 gives true.
        return getBalance() >= level.getPrice();
    }

    public int getBalance() {
        return helper.getUserStat().getBalance();
    }

    public void unlockLevel(Level level) {
        // Reads the stored stat rather than the LiveData value, so the spend starts from what the
        // database holds.
        UserStat stat = helper.getUserStat();
        stat.spend(level.getPrice());
        stat.unlock(level);
        helper.dao(UserStat.class).createOrUpdate(stat);
        // The amount is logged as negative, so a price of 30 becomes -30, the opposite sign of
        // workout earnings.
        helper.dao(Transaction.class).create(new Transaction(Transaction.TYPE_LEVEL, -level.getPrice()));
        // setValue must run on the main thread, and it notifies active observers straight away.
        userStat.setValue(stat);
    }
}
