/*
 * Shows a list of achievements, each row with a localized name, a points label and a category
 * icon, and tints the icon when a matching transaction exists. setData supplies both lists at
 * once. onBindViewHolder reads the achievement list by position and scans the whole transaction
 * list for every row, so both lists must be set before the RecyclerView lays out rows.
 */
package com.bridetor.fitnessplan.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bridetor.fitnessplan.R;
import com.bridetor.fitnessplan.models.Achievement;
import com.bridetor.fitnessplan.models.Transaction;
import com.bridetor.fitnessplan.utils.Utils;

import java.util.List;

/**
 * Rows come from onCreateViewHolder, which wraps each inflated achievements_item in an
 * AchievementViewHolder that onBindViewHolder then casts back.
 */
public class AchievementsAdapter extends RecyclerView.Adapter {

    private Context context;

    private List<Achievement> achievements;
    private List<Transaction> transactions;

    public AchievementsAdapter(Context context) {
        this.context = context;
    }

    /**
     * Both lists are stored as the same references the caller passes. A transaction counts for an
     * achievement when its type equals that achievement's id.
     */
    public void setData(List<Achievement> data, List<Transaction> tran){
        this.achievements = data;
        this.transactions = tran;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final AchievementViewHolder vh = (AchievementViewHolder) holder;
        Achievement achievement = achievements.get(position);

        vh.achievementName.setText(achievement.getName(context));
        // The i_points pattern is filled with the point value using the current locale, so digits
        // follow the user's number format.
        vh.achievementPoints.setText(String.format(Utils.getCurrentLocale(context), context.getString(R.string.i_points), achievement.getPoints()));

        vh.achievementIcon.setImageResource(achievement.getCategory().getImageId(context));


        // Tint the icon when the achievement has already been earned; a recycled row starts untinted
        vh.achievementIcon.clearColorFilter();
        // The loop does not stop at the first match, so only whether any match exists matters. For
        // example, an achievement with id 3 and transactions of types 1, 3 and 3 is tinted.
        for (Transaction item : transactions ) {
            if (item.getType() == achievement.getId())
            {
                vh.achievementIcon.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary));
            }
        }


    }

    @Override
    public int getItemCount() {
        // The row count follows the achievement list alone; transactions only affect how rows
        // look.
        return achievements.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.achievements_item, parent, false);
        AchievementViewHolder viewHolder = new AchievementViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }


    private static class AchievementViewHolder extends RecyclerView.ViewHolder {

        TextView achievementName;
        TextView achievementPoints;
        ImageView achievementIcon;

        AchievementViewHolder(View itemView) {
            super(itemView);
            achievementName = itemView.findViewById(R.id.textview_achievement_name);
            achievementPoints = itemView.findViewById(R.id.textview_achievement_points);
            achievementIcon = itemView.findViewById(R.id.imageview_achievements);
        }
    }

}
