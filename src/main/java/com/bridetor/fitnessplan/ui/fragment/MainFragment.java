/*
 * Builds the training tab. onCreateView adds one button per stored Training, each opening
 * LevelActivity for its id, wires the random and add buttons, and sets up the own-levels list with
 * an empty adapter. onResume then queries the custom, non-archived levels and fills the adapter
 * with rows of name and plan count. ownLevels is replaced at the same time, so a row's position
 * indexes the level it shows for both tap and long press.
 */
package com.bridetor.fitnessplan.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bridetor.fitnessplan.MyApplication;
import com.bridetor.fitnessplan.R;
import com.bridetor.fitnessplan.database.DatabaseHelper;
import com.bridetor.fitnessplan.models.Level;
import com.bridetor.fitnessplan.models.Plan;
import com.bridetor.fitnessplan.models.Training;
import com.bridetor.fitnessplan.ui.activity.LevelActivity;
import com.bridetor.fitnessplan.ui.activity.OwnPlanActivity;
import com.bridetor.fitnessplan.ui.activity.PlanActivity;
import com.bridetor.fitnessplan.ui.activity.RandomTrainingActivity;
import com.bridetor.fitnessplan.ui.adapter.OwnTrainingAdapter;
import com.bridetor.fitnessplan.utils.CustomItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The training tab: the catalog trainings, the random training and the user's own levels.
 */
public class MainFragment extends BaseFragment {

    private OwnTrainingAdapter adapter;
    /**
     * Must stay in step with the adapter rows, because the click listeners look up levels here by
     * position.
     */
    private List<Level> ownLevels = new ArrayList<>();

    /**
     * getIdentifier resolves drawables by name at run time, which lint discourages; this
     * annotation silences that check.
     */
    @SuppressLint("DiscouragedApi")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        LinearLayout trainings = view.findViewById(R.id.trainings);
        for (final Training training : MyApplication.get(getContext()).getHelper().dao(Training.class).queryForAll()) {
            Button button = new Button(getContext());
            button.setText(training.getName(getContext()));
            // The icon is the drawable named "ic_" plus the training's color; for example, color
            // "red" gives ic_red. getIdentifier returns 0 when no such drawable exists, and 0 here
            // means no icon on that side.
            button.setCompoundDrawablesWithIntrinsicBounds(getResources().getIdentifier("ic_" + training.getColor(),
                    "drawable", getContext().getPackageName()), 0, 0, 0);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getContext(), LevelActivity.class).putExtra(LevelActivity.TRAINING_ID, training.getId()));
                }
            });
            trainings.addView(button);
        }
        view.findViewById(R.id.random_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), RandomTrainingActivity.class));
            }
        });
        view.findViewById(R.id.add_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes 0, where the long press passes an existing level's id.
                startActivity(OwnPlanActivity.getIntent(getContext(), 0));
            }
        });
        // The adapter starts empty here and is filled only in onResume, which runs after
        // onCreateView.
        adapter = new OwnTrainingAdapter(getContext());
        adapter.setListener(new CustomItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // A tap opens day 1 of the own level's plan. A long press opens the level in
                // OwnPlanActivity instead.
                startActivity(PlanActivity.getIntent(getContext(), ownLevels.get(position).getId(), 1));
            }

            @Override
            public void onItemLongClick(View v, int position) {
                startActivity(OwnPlanActivity.getIntent(getContext(), ownLevels.get(position).getId()));
            }
        });
        RecyclerView list = view.findViewById(R.id.own_levels);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        return view;
    }

    /**
     * Reloads the own levels, which OwnPlanActivity may have added, changed or archived.
     */
    @Override
    public void onResume() {
        super.onResume();
        DatabaseHelper helper = MyApplication.get(getContext()).getHelper();
        // Field-value query matching levels whose custom column is true and whose archived column
        // is false.
        HashMap<String, Object> own = new HashMap<>();
        own.put("custom", true);
        own.put("archived", false);
        ownLevels = helper.dao(Level.class).queryForFieldValues(own);
        ArrayList<HashMap<String, String>> rows = new ArrayList<>();
        for (Level level : ownLevels) {
            HashMap<String, String> row = new HashMap<>();
            row.put("level", level.getName(getContext()));
            // Counts the Plan rows whose level_id equals this level's id, with one query per
            // level.
            row.put("exercises", String.valueOf(helper.dao(Plan.class).queryForEq("level_id", level.getId()).size()));
            rows.add(row);
        }
        adapter.setData(rows);
    }
}
