/*
 * Lists user-made levels that are stored as string maps. Each row shows the "level" value as its
 * name and the "exercises" value as a pluralized exercise count. Taps and long presses are
 * forwarded, with the row's adapter position, to one CustomItemClickListener set through
 * setListener.
 */
package com.bridetor.fitnessplan.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bridetor.fitnessplan.R;
import com.bridetor.fitnessplan.utils.CustomItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;

public class OwnTrainingAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Each map must contain a "level" name and an "exercises" value that parses as an integer.
     */
    private ArrayList<HashMap<String, String>> levels;
    private CustomItemClickListener listener;

    public OwnTrainingAdapter(Context context) {
        this.context = context;

        levels = new ArrayList<>();
    }

    public void setData(ArrayList<HashMap<String, String>> ownLevels){
        // The caller's list is kept as is, and the whole list is rebound.
        levels = ownLevels;
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final LevelViewHolder vh = (LevelViewHolder) holder;
        // Integer.valueOf throws NumberFormatException when the value is missing or not numeric.
        int lvl_exercise = Integer.valueOf(levels.get(position).get("exercises"));
        String lvl_name = levels.get(position).get("level");

        vh.name.setText(lvl_name);
        // The count picks the plural form for the current locale. For example, "3" becomes "3 "
        // followed by the i_exercises form for 3.
        vh.count.setText(lvl_exercise +" "+ context.getResources().getQuantityString(R.plurals.i_exercises, lvl_exercise));

    }

    @Override
    public int getItemCount() {
        return levels.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.own_level_item, parent, false);
        final LevelViewHolder viewHolder = new LevelViewHolder(v);

        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The adapter position is read at tap time, and a listener must be set before any
                // row is tapped.
                listener.onItemClick(view, viewHolder.getAdapterPosition());
            }
        });

        v.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                listener.onItemLongClick(view, viewHolder.getAdapterPosition());
                // Returning true consumes the long press, so no ordinary click follows it.
                return true;
            }
        });

        return viewHolder;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    public void setListener(CustomItemClickListener customItemClickListener) {
        listener = customItemClickListener;
    }

    private static class LevelViewHolder extends RecyclerView.ViewHolder {

        TextView name;
        TextView count;

        LevelViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.own_level_name);
            count = itemView.findViewById(R.id.own_exercise_count);
        }
    }

}
