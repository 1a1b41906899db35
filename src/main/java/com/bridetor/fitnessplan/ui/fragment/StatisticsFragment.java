/*
 * Lists every stored History row as one formatted line of date, level name and day. Each row is
 * inserted at index 0, so the list runs in reverse query order. The layout's empty view shows when
 * there are no rows.
 */
package com.bridetor.fitnessplan.ui.fragment;

import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bridetor.fitnessplan.MyApplication;
import com.bridetor.fitnessplan.R;
import com.bridetor.fitnessplan.models.History;

import java.util.ArrayList;

/**
 * The finished workouts, newest first: date, level and day.
 */
public class StatisticsFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_statistics, container, false);
        ArrayList<String> rows = new ArrayList<>();
        for (History history : MyApplication.get(getContext()).getHelper().dao(History.class).queryForAll()) {
            // Each line is built from history_row, with the date in the user's date format and
            // "Day n" as the third argument.
            rows.add(0, getString(R.string.history_row, DateFormat.getDateFormat(getContext()).format(history.getDate()),
                    history.getLevel().getName(getContext()), getString(R.string.day_n, history.getDay())));
        }
        ListView list = view.findViewById(R.id.list);
        list.setEmptyView(view.findViewById(R.id.empty));
        list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, rows));
        return view;
    }
}
