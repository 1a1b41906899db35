/*
 * Lists all achievements in a RecyclerView created in code. It loads every Achievement row and
 * every Transaction row and hands both lists to the adapter together. The data is read once per
 * view creation, so it is not refreshed while the view lives.
 */
package com.bridetor.fitnessplan.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bridetor.fitnessplan.MyApplication;
import com.bridetor.fitnessplan.database.DatabaseHelper;
import com.bridetor.fitnessplan.models.Achievement;
import com.bridetor.fitnessplan.models.Transaction;
import com.bridetor.fitnessplan.ui.adapter.AchievementsAdapter;

/**
 * All achievements; the earned ones are tinted by the adapter.
 */
public class AchievementsFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DatabaseHelper helper = MyApplication.get(getContext()).getHelper();
        AchievementsAdapter adapter = new AchievementsAdapter(getContext());
        // Both lists are queried on the main thread while the view is being created.
        adapter.setData(helper.dao(Achievement.class).queryForAll(), helper.dao(Transaction.class).queryForAll());
        RecyclerView list = new RecyclerView(getContext());
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        return list;
    }
}
