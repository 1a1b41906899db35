/*
 * Retrofit declaration of the backend endpoints, with every path relative to the base URL set in
 * ServiceGenerator. Each method returns an unexecuted Call, which the caller must execute or
 * enqueue. Request and response bodies go through the Gson setup built there.
 */
package com.bridetor.fitnessplan.api;

import com.bridetor.fitnessplan.models.FoodHistory;
import com.bridetor.fitnessplan.models.History;
import com.bridetor.fitnessplan.models.Level;
import com.bridetor.fitnessplan.models.Transaction;
import com.bridetor.fitnessplan.models.User;
import com.bridetor.fitnessplan.models.UserSettings;
import com.bridetor.fitnessplan.models.UserStat;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface FitAppsService {

    @GET("user-settings/view")
    Call<UserSettings> getUserSettings();

    @PUT("user-settings/update")
    Call<UserSettings> updateUserSettings(@Body UserSettings userSettings);

    @PUT("food-history/update")
    Call<FoodHistory> updateFoodHistory(@Body FoodHistory foodHistory);

    /**
     * The token is sent as a URL query parameter, not in a header or body.
     */
    @GET("site/register")
    Call<User> register(@Query("token") String token);

    @GET("user-stat/view")
    Call<UserStat> getUserStat();

    @GET("food-history/view")
    Call<FoodHistory> getFoodHistory();

    /**
     * start and end are passed through as text, so the caller is responsible for their format.
     */
    @GET("history")
    Call<List<History>> getHistory(@Query("start") String start,
                                       @Query("end") String end);

    @GET("transaction/view")
    Call<List<Transaction>> getTransactions();

    /**
     * The response is typed as Object, so Gson maps any body to generic maps, lists or primitives.
     */
    @POST("history/archive")
    Call<Object> archiveHistory(@Query("id") int id);

    @POST("history/create")
    Call<History> createHistory(@Body History history);

    @POST("transaction/create")
    Call<Transaction> createTransaction(@Body Transaction transaction);


    @GET("level")
    Call<List<Level>> getCustomLevels();

    /**
     * Takes the same id-as-query form as archiveHistory and also returns an untyped body.
     */
    @POST("level/archive")
    Call<Object> archiveCustomLevel(@Query("id") int id);

    @POST("level/create")
    Call<Level> createCustomLevel(@Body Level level);

    /**
     * The response is read as a JSON boolean.
     */
    @POST("user/delete")
    Call<Boolean> deleteUser();

    @GET("user/synced")
    Call<Integer> getSynced();

}
