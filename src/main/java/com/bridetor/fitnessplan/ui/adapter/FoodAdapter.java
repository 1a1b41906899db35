/*
 * Shows a fixed run of 21 numbered day cells and gives each cell a filled or empty background,
 * depending on whether the FoodHistory holds a nonzero food value for that day. Taps are forwarded
 * to the listener set through setListener, together with the row's adapter position.
 */
package com.bridetor.fitnessplan.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bridetor.fitnessplan.R;
import com.bridetor.fitnessplan.models.FoodHistory;
import com.bridetor.fitnessplan.utils.CustomItemClickListener;

public class FoodAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private CustomItemClickListener listener;
    private FoodHistory mHistory;
    /**
     * The row count is fixed and independent of the history: positions 0 to 20 show days 1 to 21.
     */
    private int mDays = 21;

    public FoodAdapter(Context context, FoodHistory foodHistory) {
        mContext = context;
        mHistory = foodHistory;
    }

    public void setListener(CustomItemClickListener customItemClickListener) {
        listener = customItemClickListener;
    }

    @Override
    public int getItemCount() {
        return mDays;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.food_list_item, parent, false);
        final ProgressViewHolder viewHolder = new ProgressViewHolder(v);

        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the adapter position, not the day number, which is position + 1. A
                // listener must be set before any cell is tapped.
                listener.onItemClick(v, viewHolder.getAdapterPosition());
            }
        });

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProgressViewHolder vh = (ProgressViewHolder) holder;
        // Days are 1-based: position 0 binds day 1, and getFood is queried with that same number.
        Integer day = position + 1;

        TextView textView = vh.dayView;
        textView.setText(String.valueOf(day));

        // Both drawables are looked up by name on every bind. getIdentifier returns 0 when no
        // drawable of that name exists.
        @SuppressLint("DiscouragedApi") int identifier = mContext.getResources().getIdentifier("food_selector_empty",
                "drawable",
                mContext.getPackageName());

        @SuppressLint("DiscouragedApi") int resourceImage = mContext.getResources().getIdentifier("food_selector",
                "drawable",
                mContext.getPackageName());

        // A nonzero food value selects food_selector and zero selects food_selector_empty. For
        // example, if getFood(5) returns 2, cell 5 gets the filled background.
        textView.setBackground(ContextCompat.getDrawable(mContext, mHistory.getFood(day) != 0 ? resourceImage : identifier));
        // Text color and selection are reset on every bind, so a recycled cell never keeps a
        // previous state.
        textView.setTextColor(ContextCompat.getColor(mContext, R.color.colorGray));
        textView.setSelected(false);
    }

    private static class ProgressViewHolder extends RecyclerView.ViewHolder {

        TextView dayView;

        ProgressViewHolder(View itemView) {
            super(itemView);
            dayView = itemView.findViewById(R.id.day_item_textview);

        }
    }

}
