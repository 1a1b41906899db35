/*
 * Stores the signed-in user as a User row, inserting it or replacing the row with the same id;
 * that row's presence is what the other view models treat as signed in.
 */
package com.bridetor.fitnessplan.ui.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.bridetor.fitnessplan.MyApplication;
import com.bridetor.fitnessplan.models.User;

public class SignInViewModel extends AndroidViewModel {

    public SignInViewModel(Application application) {
        super(application);
    }

    public void createOrUpdate(User user) {
        MyApplication.get(getApplication()).getHelper().dao(User.class).createOrUpdate(user);
    }
}
