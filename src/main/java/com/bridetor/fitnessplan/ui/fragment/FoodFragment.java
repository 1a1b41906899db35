/*
 * Seven-column grid of food diary days, backed by the stored FoodHistory. load fetches the history
 * and builds a fresh adapter whose tap toggles that day between 0 and 1 and saves through the
 * activity's MainViewModel. A DAO observer is registered in onCreateView and removed in
 * onDestroyView. It calls load again on any FoodHistory change, including this fragment's own
 * saves.
 */
package com.bridetor.fitnessplan.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bridetor.fitnessplan.MyApplication;
import com.bridetor.fitnessplan.R;
import com.bridetor.fitnessplan.database.DatabaseHelper;
import com.bridetor.fitnessplan.models.FoodHistory;
import com.bridetor.fitnessplan.ui.adapter.FoodAdapter;
import com.bridetor.fitnessplan.ui.viewmodel.MainViewModel;
import com.bridetor.fitnessplan.utils.CustomItemClickListener;
import com.j256.ormlite.dao.Dao;

/**
 * The 21-day food diary. A tap marks or clears a day; the grid reloads whenever the stored diary
 * changes, e.g. when MainActivity's reset clears it.
 */
public class FoodFragment extends BaseFragment {

    private DatabaseHelper helper;
    private RecyclerView list;
    private FoodHistory history;

    private final Dao.DaoObserver observer = new Dao.DaoObserver() {
        @Override
        public void onChange() {
            // The reload is posted to the list's view so it runs on the UI thread. The isAdded
            // check drops it once the fragment has left its activity.
            list.post(new Runnable() {
                @Override
                public void run() {
                    if (isAdded()) {
                        load();
                    }
                }
            });
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_food, container, false);
        helper = MyApplication.get(getContext()).getHelper();
        list = view.findViewById(R.id.food_days);
        list.setLayoutManager(new GridLayoutManager(getContext(), 7));
        load();
        // Registered once per view and paired with the unregister in onDestroyView, so a destroyed
        // view is no longer reloaded.
        helper.dao(FoodHistory.class).registerObserver(observer);
        return view;
    }

    @Override
    public void onDestroyView() {
        helper.dao(FoodHistory.class).unregisterObserver(observer);
        super.onDestroyView();
    }

    private void load() {
        history = helper.getFoodHistory();
        FoodAdapter adapter = new FoodAdapter(getContext(), history);
        adapter.setListener(new CustomItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Positions are 0-based and diary days are 1-based. For example, position 6 is day
                // 7, the last cell of the first row.
                int day = position + 1;
                history.setFood(day, history.getFood(day) == 0 ? 1 : 0);
                ViewModelProviders.of(getActivity()).get(MainViewModel.class).saveFoodHistory(history);
            }

            @Override
            public void onItemLongClick(View v, int position) {
            }
        });
        list.setAdapter(adapter);
    }
}
