package com.bridetor.fitnessplan.ui.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.bridetor.fitnessplan.MyApplication;
import com.bridetor.fitnessplan.database.DatabaseHelper;
import com.bridetor.fitnessplan.models.Achievement;
import com.bridetor.fitnessplan.models.History;
import com.bridetor.fitnessplan.models.Level;
import com.bridetor.fitnessplan.models.Plan;
import com.bridetor.fitnessplan.models.Transaction;
import com.bridetor.fitnessplan.models.UserStat;

import java.util.List;

/**
 * Runs a day of a level: preparation then training for each plan, rest between rounds, then finish.
 */
public class WorkoutViewModel extends AndroidViewModel {

    public static final int MODE_PREPARATION = 0;
    public static final int MODE_TRAINING = 1;
    public static final int MODE_REST = 2;
    public static final int MODE_FINISHED = 3;
    // Points paid for each exercise done.
    private static final int POINTS_PER_PLAN = 10;

    public MutableLiveData<Integer> mode = new MutableLiveData<>();
    public List<Plan> plans;
    public int rounds;
    public int currentRound = 1;
    public boolean isDialogOpen;
    public History history;
    private Level level;
    private int day;
    private int position;
    private int done;

    public WorkoutViewModel(@NonNull Application application) {
        super(application);
    }

    private DatabaseHelper helper() {
        return MyApplication.get(getApplication()).getHelper();
    }

    /**
     * Loads the day once; a second call (after a rotation) keeps the running workout.
     */
    public void init(int levelId, int day) {
        if (plans != null) return;
        this.day = day;
        level = helper().dao(Level.class).queryForId(levelId);
        rounds = level.getRounds();
        plans = helper().getPlans(levelId, day);
        mode.setValue(MODE_PREPARATION);
    }

    public Plan getPlan() {
        return plans.get(position);
    }

    /**
     * The current exercise is done: the next one, a rest after the last one of a round, or the finish.
     */
    public void next() {
        done++;
        if (position < plans.size() - 1) {
            position++;
            mode.setValue(MODE_PREPARATION);
        } else if (currentRound < rounds) {
            position = 0;
            currentRound++;
            mode.setValue(MODE_REST);
        } else {
            finishTraining();
        }
    }

    /**
     * Stores the workout, moves the level on a day and credits its points and any achievement reached.
     */
    public void finishTraining() {
        DatabaseHelper helper = helper();
        int points = done * POINTS_PER_PLAN;
        history = new History(level, day, points);
        helper.dao(History.class).create(history);
        UserStat stat = helper.getUserStat();
        stat.setDayByLevel(level, day + 1);
        stat.earn(points);
        helper.dao(Transaction.class).create(new Transaction(Transaction.TYPE_WORKOUT, points));
        long workouts = helper.dao(History.class).countOf();
        for (Achievement achievement : helper.dao(Achievement.class).queryForAll()) {
            if (achievement.getWorkouts() <= workouts
                    && helper.dao(Transaction.class).queryForEq("type", achievement.getId()).isEmpty()) {
                stat.earn(achievement.getPoints());
                helper.dao(Transaction.class).create(new Transaction(achievement.getId(), achievement.getPoints()));
            }
        }
        helper.dao(UserStat.class).createOrUpdate(stat);
        mode.setValue(MODE_FINISHED);
    }
}
