/*
 * Runs each FitAppsService call in turn against the back end that BackEnd starts, all for one
 * registered user. Most steps write through one call and read the value back through another. The
 * first write also checks the headers that ServiceGenerator attaches to each request.
 */
package com.bridetor.fitnessplan.api;

import com.bridetor.fitnessplan.models.FoodHistory;
import com.bridetor.fitnessplan.models.History;
import com.bridetor.fitnessplan.models.Level;
import com.bridetor.fitnessplan.models.Training;
import com.bridetor.fitnessplan.models.Transaction;
import com.bridetor.fitnessplan.models.User;
import com.bridetor.fitnessplan.models.UserSettings;
import com.sun.net.httpserver.Headers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FitAppsServiceTest {

    @Test
    public void everyCallReachesTheBackEndWithItsHeadersAndReturnsWhatItStored() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        // With the zone at GMT-05:00, the TZ header must read "-5". The old default is saved above
        // and restored below.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT-05:00"));
        User user = BackEnd.register("ann@example.com");
        // Registering the same email a second time returns the same token.
        assertEquals(user.getToken(), BackEnd.register("ann@example.com").getToken());
        FitAppsService api = ServiceGenerator.createService(FitAppsService.class, user.getToken(), "uuid-1");

        UserSettings settings = new UserSettings();
        settings.setTimeout(42);
        api.updateUserSettings(settings).execute();
        // These are the headers of the most recent request, here the settings update.
        Headers headers = BackEnd.server().lastHeaders();
        assertEquals("Bearer " + user.getToken(), headers.getFirst("Authorization"));
        assertEquals("uuid-1", headers.getFirst("UUID"));
        assertEquals("-5", headers.getFirst("TZ"));
        TimeZone.setDefault(zone);
        // Only the " - " separator inside the agent string is checked.
        assertTrue(headers.getFirst("User-Agent").contains(" - "));
        assertEquals(42, api.getUserSettings().execute().body().getTimeout());

        FoodHistory food = new FoodHistory();
        food.setFood(3, 1);
        api.updateFoodHistory(food).execute();
        // setFood(3, 1) stored 1 under key 3, which is read back after the round trip.
        assertEquals(1, api.getFoodHistory().execute().body().getFood(3));

        Level level = new Level();
        level.setExternalId(2);
        History history = new History(level, 4, 10);
        History sent = api.createHistory(history).execute().body();
        assertEquals(2, sent.getLevel().getExternalId());
        // Dates are compared in whole seconds, so only the milliseconds may differ.
        assertEquals(history.getDate().getTime() / 1000, sent.getDate().getTime() / 1000);
        List<History> histories = api.getHistory("2000-01-01", "2999-01-01").execute().body();
        assertEquals(4, histories.get(0).getDay());
        api.archiveHistory(histories.get(0).getExternalId()).execute();
        // The archived entry is no longer listed, even with null bounds.
        assertTrue(api.getHistory(null, null).execute().body().isEmpty());

        api.createTransaction(new Transaction(Transaction.TYPE_WORKOUT, 10)).execute();
        api.createTransaction(new Transaction(Transaction.TYPE_LEVEL, -4)).execute();
        // Transactions come back in the order they were made, so index 1 is the -4 one.
        assertEquals(-4, api.getTransactions().execute().body().get(1).getPoints());
        // The balance is the sum of the points: 10 + (-4) = 6.
        assertEquals(6, api.getUserStat().execute().body().getBalance());

        Training training = new Training();
        training.setId(3);
        Level custom = new Level();
        custom.setName("Mine");
        custom.setTraining(training);
        Level created = api.createCustomLevel(custom).execute().body();
        Level listed = api.getCustomLevels().execute().body().get(0);
        // The created level's id matches the listed one, and its name and training come back as
        // sent.
        assertEquals(created.getExternalId(), listed.getExternalId());
        assertEquals("Mine", listed.getName());
        assertEquals(3, listed.getTraining().getId());
        api.archiveCustomLevel(created.getExternalId()).execute();
        assertTrue(api.getCustomLevels().execute().body().isEmpty());

        assertEquals(Integer.valueOf(4), api.getSynced().execute().body());
        assertTrue(api.deleteUser().execute().body());
        // The deleted user's token is refused with 401.
        assertEquals(401, api.getUserSettings().execute().code());
        // A service made without a token or UUID sends neither, whatever was made before it.
        ServiceGenerator.createService(FitAppsService.class, "", "").getSynced().execute();
        assertNull(BackEnd.server().lastHeaders().getFirst("Authorization"));
        assertNull(BackEnd.server().lastHeaders().getFirst("UUID"));
    }
}
