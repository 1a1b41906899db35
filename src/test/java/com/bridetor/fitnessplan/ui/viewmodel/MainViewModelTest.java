package com.bridetor.fitnessplan.ui.viewmodel;

import android.app.Application;

import com.bridetor.fitnessplan.MyApplication;
import com.bridetor.fitnessplan.api.BackEnd;
import com.bridetor.fitnessplan.api.FitAppsService;
import com.bridetor.fitnessplan.api.ServiceGenerator;
import com.bridetor.fitnessplan.database.DatabaseHelper;
import com.bridetor.fitnessplan.models.History;
import com.bridetor.fitnessplan.models.Level;
import com.bridetor.fitnessplan.models.Transaction;
import com.bridetor.fitnessplan.models.User;
import com.bridetor.fitnessplan.models.UserStat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainViewModelTest {

    @Test
    public void signedInSyncSendsAnUnsentWorkoutAndKeepsBoughtLevels() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DatabaseHelper helper = MyApplication.get(app).getHelper();
        User user = BackEnd.register("bob@example.com");
        helper.dao(User.class).create(user);
        Level level = helper.dao(Level.class).queryForId(1);
        Level priced = helper.dao(Level.class).queryForId(2);
        helper.dao(History.class).create(new History(level, 1, 10));
        helper.dao(Transaction.class).create(new Transaction(Transaction.TYPE_WORKOUT, 10));
        UserStat stat = helper.getUserStat();
        stat.unlock(priced);
        helper.dao(UserStat.class).createOrUpdate(stat);
        MainViewModel viewModel = new MainViewModel(app);
        assertTrue(viewModel.notSynced());

        viewModel.sync();
        for (int i = 0; i < 100 && helper.getUserStat().getBalance() != 10; i++) {
            Thread.sleep(50);
        }

        assertEquals(10, helper.getUserStat().getBalance());
        assertEquals(1, helper.getUserStat().getUnlockedByLevel(priced));
        assertFalse(viewModel.notSynced());
        List<History> sent = ServiceGenerator.createService(FitAppsService.class, user.getToken(), "u")
                .getHistory(null, null).execute().body();
        assertEquals(level.getExternalId(), sent.get(0).getLevel().getExternalId());
    }
}
