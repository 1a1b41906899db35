/*
 * Opens the app's SQLite database through OrmLite. On first creation it makes one table per model
 * class and fills the catalog tables from a JSON asset. Other code reaches the tables through
 * dao() and through helpers that read the single-row stat, settings and food history, or the first
 * user. While loading, plans are linked to levels through each level's catalog id. Levels must
 * therefore be written before plans, so that each plan points at a stored level's local id.
 */
package com.bridetor.fitnessplan.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.bridetor.fitnessplan.models.Achievement;
import com.bridetor.fitnessplan.models.Exercise;
import com.bridetor.fitnessplan.models.FoodHistory;
import com.bridetor.fitnessplan.models.History;
import com.bridetor.fitnessplan.models.Level;
import com.bridetor.fitnessplan.models.Plan;
import com.bridetor.fitnessplan.models.Training;
import com.bridetor.fitnessplan.models.Transaction;
import com.bridetor.fitnessplan.models.User;
import com.bridetor.fitnessplan.models.UserSettings;
import com.bridetor.fitnessplan.models.UserStat;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;

/**
 * The app's database. On creation it loads the catalog (trainings, exercises, levels with their
 * plans, achievements) from assets/catalog.json.
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    private static final String DATABASE_NAME = "fitness.db";
    /**
     * onUpgrade is empty, so raising this number leaves the existing tables and rows as they are.
     */
    private static final int DATABASE_VERSION = 1;
    /**
     * Each class listed gets its table in onCreate. A model missing from this array has no table.
     */
    private static final Class<?>[] TABLES = {Training.class, Exercise.class, Level.class, Plan.class,
            UserStat.class, History.class, Transaction.class, Achievement.class, FoodHistory.class,
            User.class, UserSettings.class};

    /**
     * Kept so that loadCatalog can open the asset file.
     */
    private final Context context;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            // onCreate runs only when the database file is new, so these tables do not exist yet.
            for (Class<?> table : TABLES) {
                TableUtils.createTable(connectionSource, table);
            }
            // The catalog is loaded here and nowhere else, so it is read once, when the database
            // is first created.
            loadCatalog();
        } catch (SQLException | IOException e) {
            // onCreate cannot throw checked exceptions, so a failed table creation or asset read
            // is rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
    }

    private void loadCatalog() throws IOException {
        Catalog catalog;
        try (Reader reader = new InputStreamReader(context.getAssets().open("catalog.json"), StandardCharsets.UTF_8)) {
            // Only @Expose fields are read. Fields without it, such as the generated id and the
            // synced flag, keep their Java defaults.
            catalog = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().fromJson(reader, Catalog.class);
        }
        // Each list key must be present in the JSON. A missing key leaves its field null, and the
        // loop then throws.
        for (Training training : catalog.trainings) {
            // Training, Exercise and Achievement use id = true, so they are stored under their
            // catalog ids, which plans and transactions refer to.
            dao(Training.class).create(training);
        }
        for (Exercise exercise : catalog.exercises) {
            dao(Exercise.class).create(exercise);
        }
        // Plans name their level by its catalog id, which each level keeps as external id.
        HashMap<Integer, Level> levels = new HashMap<>();
        // Level ids are generated on create, so the map pairs each catalog id with the stored
        // level. For example, catalog id 7 might map to a level that now has local id 3.
        for (Level level : catalog.levels) {
            dao(Level.class).create(level);
            levels.put(level.getExternalId(), level);
        }
        for (Plan plan : catalog.plans) {
            // The plan's level must be non-null and carry the catalog id. It is swapped for the
            // stored level, so the foreign column holds the local id. An unknown id gives null,
            // and the plan is stored with no level.
            plan.setLevel(levels.get(plan.getLevel().getExternalId()));
            dao(Plan.class).create(plan);
        }
        for (Achievement achievement : catalog.achievements) {
            dao(Achievement.class).create(achievement);
        }
    }

    /**
     * Typed with Integer keys, which fits every model's int id. OrmLite's RuntimeExceptionDao
     * rethrows SQL errors unchecked.
     */
    public <T> RuntimeExceptionDao<T, Integer> dao(Class<T> table) {
        return getRuntimeExceptionDao(table);
    }

    /**
     * The plans of a level's day, in their order.
     */
    public List<Plan> getPlans(int levelId, int day) {
        try {
            // "level_id" is OrmLite's column for the level foreign field, so levelId is the
            // level's local generated id, not its catalog id. The plans come back ordered by
            // index, ascending. A day with no plans gives an empty list.
            return dao(Plan.class).queryBuilder().orderBy("index", true)
                    .where().eq("level_id", levelId).and().eq("day", day).query();
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    public UserStat getUserStat() {
        // The stat lives in row 1. If that row is missing, a new unsaved UserStat is returned and
        // nothing is written here.
        UserStat userStat = dao(UserStat.class).queryForId(1);
        return userStat == null ? new UserStat() : userStat;
    }

    public UserSettings getSettings() {
        // When row 1 is missing, the returned default settings also carry id 1, so saving them
        // creates that row.
        UserSettings settings = dao(UserSettings.class).queryForId(1);
        return settings == null ? new UserSettings() : settings;
    }

    public FoodHistory getFoodHistory() {
        // Same single-row rule as the settings. FoodHistory's id also defaults to 1.
        FoodHistory foodHistory = dao(FoodHistory.class).queryForId(1);
        return foodHistory == null ? new FoodHistory() : foodHistory;
    }

    /**
     * The signed-in user, or null for a guest.
     */
    public User getUser() {
        List<User> users = dao(User.class).queryForAll();
        // With no user row this returns null. Otherwise it returns the first row the query yields.
        return users.isEmpty() ? null : users.get(0);
    }

    private static class Catalog {
        @Expose
        List<Training> trainings;
        @Expose
        List<Exercise> exercises;
        @Expose
        List<Level> levels;
        @Expose
        List<Plan> plans;
        @Expose
        List<Achievement> achievements;
    }
}
