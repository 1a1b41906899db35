/*
 * Lists training levels as two kinds of card, locked and open, and picks the kind for each row
 * from the UserStat. getItemViewType returns getUnlockedByLevel, onCreateViewHolder inflates the
 * locked layout for type 0 and the open layout otherwise, and onBindViewHolder sends types 0 and 1
 * to the matching bind method. Open cards show progress, the current day and an icon derived from
 * the training's color, while locked cards show a price. Both kinds pass the bound Level to one
 * OnItemClickListener, and setUserStat replaces the stats and rebinds every row because view types
 * may change.
 */
package com.bridetor.fitnessplan.ui.adapter;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bridetor.fitnessplan.R;
import com.bridetor.fitnessplan.models.Level;
import com.bridetor.fitnessplan.models.UserStat;
import com.bridetor.fitnessplan.utils.Utils;

import java.util.List;

public class LevelAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<Level> levels;
    private OnItemClickListener listener;
    private UserStat userStat;

    public LevelAdapter(Context context, List<Level> levels) {
        this.context = context;
        this.levels = levels;
        // An empty UserStat lets getItemViewType and binding run before setUserStat is first
        // called.
        userStat = new UserStat();
    }

    public void setUserStat(UserStat userStat) {
        this.userStat = userStat;
        // A full refresh is used because unlocked state, percentages and days can all change, and
        // view types with them.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Level level = levels.get(position);

        // The holder's view type matches the class created in onCreateViewHolder for 0 and 1, so
        // each cast lines up with the layout that was inflated.
        switch (holder.getItemViewType()) {
            case 0:
                LockedViewHolder viewHolderLocked = (LockedViewHolder) holder;
                viewHolderLocked.bind(level, listener, context);
                break;
            case 1:
                OpenViewHolder viewHolder = (OpenViewHolder) holder;
                viewHolder.bind(level, listener, context, userStat);
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The value from UserStat is used directly as the view type: 0 means locked and 1 means
        // open.
        return userStat.getUnlockedByLevel(levels.get(position));
    }

    @Override
    public int getItemCount() {
        return levels.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Any view type other than 0 gets the open layout.
        return viewType == 0
                ? new LockedViewHolder(inflater.inflate(R.layout.level_item_locked, parent, false))
                : new OpenViewHolder(inflater.inflate(R.layout.level_item, parent, false));
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    public void setListener(OnItemClickListener customItemClickListener) {
        listener = customItemClickListener;
    }

    /**
     * Separates taps on open levels from taps on locked ones, and each call passes the tapped
     * Level.
     */
    public interface OnItemClickListener {
        void onOpenClick(Level level);

        void onLockedClick(Level level);
    }

    private static class LockedViewHolder extends RecyclerView.ViewHolder {

        TextView levelView;
        TextView trainingView;
        TextView priceView;
        ImageView background;

        LockedViewHolder(View itemView) {
            super(itemView);
            levelView = itemView.findViewById(R.id.textview_level);
            trainingView = itemView.findViewById(R.id.textview_training);
            priceView = itemView.findViewById(R.id.textview_level_price);
            background = itemView.findViewById(com.everybody.fitness.plan.R.id.f2b_background_schedule_locked);
        }

        /**
         * Only three names map to a background. Any other name leaves whatever drawable the view
         * already holds, including one from a recycled row.
         */
        void bind(final Level level, OnItemClickListener listener, Context context) {
            String level_name = level.getName(context);

            // Pick the card background by level name
            if(level_name.equals("意志测试")) background.setImageDrawable(ContextCompat.getDrawable(context, com.everybody.fitness.plan.R.drawable.f2b_background9));

            // The comparisons use the name from getName(context), so whether a background matches
            // depends on the strings of the active locale.
            if(level_name.equals("耐力测试")) background.setImageDrawable(ContextCompat.getDrawable(context, com.everybody.fitness.plan.R.drawable.f2b_background10));

            if(level_name.equals("赢或输")) background.setImageDrawable(ContextCompat.getDrawable(context, com.everybody.fitness.plan.R.drawable.f2b_background11));

            levelView.setText(level_name);
            trainingView.setText(level.getTraining().getName(context));
            // The price is filled into the i_points pattern using the current locale.
            priceView.setText(String.format(Utils.getCurrentLocale(context), context.getString(R.string.i_points), level.getPrice()));

            // The listener is captured when the row is bound, so a listener set later reaches
            // already bound rows only after they are bound again.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onLockedClick(level);
                }
            });
        }
    }

    private static class OpenViewHolder extends RecyclerView.ViewHolder {

        TextView levelView;
        TextView trainingView;
        TextView percentView;
        ImageView iconView;
        ProgressBar barView;
        TextView dayView;
        ImageView background;


        OpenViewHolder(View itemView) {
            super(itemView);
            levelView = itemView.findViewById(R.id.textview_level);
            trainingView = itemView.findViewById(R.id.textview_training);
            percentView = itemView.findViewById(R.id.textview_percent);
            iconView = itemView.findViewById(R.id.imageview_icon_level);
            barView = itemView.findViewById(R.id.progressbar_progress);
            dayView = itemView.findViewById(R.id.textview_day);
            background = itemView.findViewById(com.everybody.fitness.plan.R.id.f2b_background_schedule_progress);
        }

        /**
         * Binds an open card, covering its name, background, color-based icon, click target,
         * animated progress and current day.
         */
        void bind(final Level level, OnItemClickListener listener, Context context, UserStat userStat) {
            String level_name = level.getName(context);

            // Pick the card background by level name
            if(level_name.equals("马上开始")) background.setImageDrawable(ContextCompat.getDrawable(context, com.everybody.fitness.plan.R.drawable.f2b_background6));

            if(level_name.equals("严峻挑战")) background.setImageDrawable(ContextCompat.getDrawable(context, com.everybody.fitness.plan.R.drawable.f2b_background7));

            // As in the locked card, names outside these three keep the previous background.
            if(level_name.equals("克服障碍")) background.setImageDrawable(ContextCompat.getDrawable(context, com.everybody.fitness.plan.R.drawable.f2b_background8));

            levelView.setText(level_name);
            trainingView.setText(level.getTraining().getName(context));

            // The training color builds two drawable names: "ic_<color>" for the icon and
            // "progress_<color>" for the bar. For example, color "blue" gives ic_blue and
            // progress_blue.
            String icon = "ic_"+level.getTraining().getColor();

            // getIdentifier returns 0 when no drawable has that name.
            @SuppressLint("DiscouragedApi") int drawable = context.getResources().getIdentifier(icon,
                    "drawable",
                    context.getPackageName());

            iconView.setImageDrawable(ContextCompat.getDrawable(context, drawable));

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onOpenClick(level);
                }
            });

            // The same percentage feeds both the text label and the bar animation.
            final int percentage = userStat.getPercentByLevel(level);
            percentView.setText(String.format(Utils.getCurrentLocale(context), context.getString(R.string.n_percent), percentage));

            // With a single target value, ObjectAnimator starts from the bar's current progress
            // and animates to the percentage over 500 ms after a 200 ms delay. The
            // anticipate-overshoot interpolator briefly pulls back before the start and runs past
            // the target.
            final ObjectAnimator animation = ObjectAnimator.ofInt(barView, "progress", percentage);
            animation.setDuration(500);
            animation.setStartDelay(200);
            animation.setInterpolator(new AnticipateOvershootInterpolator());
            animation.start();

            @SuppressLint("DiscouragedApi") int resourceImage = context.getResources().getIdentifier("progress_"+level.getTraining().getColor(),
                    "drawable",
                    context.getPackageName());

            // The progress drawable is swapped right after start(), which runs before the delayed
            // animation begins.
            barView.setProgressDrawable(ContextCompat.getDrawable(context, resourceImage));

            // The day_n pattern is filled with the level's current day from UserStat.
            String day = String.format(Utils.getCurrentLocale(context), context.getString(R.string.day_n), userStat.getDayByLevel(level));
            dayView.setText(day);
        }
    }

}
