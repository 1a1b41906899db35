/*
 * Shows every stored exercise as a two-line row, with the localized name above the description, in
 * a ListView built in code rather than from a layout file. Each row is a map whose "name" and
 * "desc" keys the SimpleAdapter binds to the two text views.
 */
package com.bridetor.fitnessplan.ui.activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.bridetor.fitnessplan.MyApplication;
import com.bridetor.fitnessplan.R;
import com.bridetor.fitnessplan.models.Exercise;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The catalog exercises with their descriptions.
 */
public class ExercisesActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.exercises);
        ArrayList<HashMap<String, String>> rows = new ArrayList<>();
        for (Exercise exercise : MyApplication.get(this).getHelper().dao(Exercise.class).queryForAll()) {
            HashMap<String, String> row = new HashMap<>();
            row.put("name", exercise.getName(this));
            row.put("desc", exercise.getDesc(this));
            rows.add(row);
        }
        ListView list = new ListView(this);
        // The key array and the view id array are matched by index: "name" goes to text1 and
        // "desc" to text2, so their orders must agree.
        list.setAdapter(new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2,
                new String[]{"name", "desc"}, new int[]{android.R.id.text1, android.R.id.text2}));
        setContentView(list);
    }
}
