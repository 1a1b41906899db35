/*
 * Shows a reorderable list of Plan entries, each with an exercise name and a times label, and
 * implements ItemTouchHelperAdapter. onItemMove swaps two entries in the backing list and
 * onItemDismiss removes one, each followed by the matching notify call so that row animations
 * match the data. Touching the drag handle starts a drag through OnStartDragListener, and the
 * click area reports taps to the CustomItemClickListener. While a row is selected its card turns
 * gray, and it turns white again when cleared.
 */
package com.bridetor.fitnessplan.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.view.MotionEventCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bridetor.fitnessplan.R;
import com.bridetor.fitnessplan.models.Plan;
import com.bridetor.fitnessplan.utils.CustomItemClickListener;
import com.bridetor.fitnessplan.utils.ItemTouchHelperAdapter;
import com.bridetor.fitnessplan.utils.ItemTouchHelperViewHolder;
import com.bridetor.fitnessplan.utils.OnStartDragListener;

import java.util.ArrayList;
import java.util.Collections;

public class OwnPlanAdapter extends RecyclerView.Adapter implements ItemTouchHelperAdapter {

    private Context context;

    /**
     * setData keeps the caller's list itself, so swaps and removals made here also change that
     * list.
     */
    private ArrayList<Plan> plans;
    private CustomItemClickListener listener;

    private final OnStartDragListener mDragStartListener;


    public OwnPlanAdapter(Context context, OnStartDragListener dragStartListener) {
        this.context = context;

        plans = new ArrayList<>();
        mDragStartListener = dragStartListener;

    }

    public void setData(ArrayList<Plan> items){
        plans = items;
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final PlanViewHolder vh = (PlanViewHolder) holder;
        Plan plan = plans.get(position);

        vh.name.setText(plan.getExercise().getName(context));
        vh.count.setText(plan.getTimes(context));
        // Start dragging as soon as the handle is touched
        vh.handle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN starts the drag. Returning false leaves the touch event
                // unconsumed.
                if (MotionEventCompat.getActionMasked(event) ==
                        MotionEvent.ACTION_DOWN) {
                    // The holder being bound is handed over, so the drag helper moves exactly this
                    // row.
                    mDragStartListener.onStartDrag(holder);
                }
                return false;
            }
        });

        vh.clickHandle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time rather than bind time, so it stays correct
                // after rows have been moved.
                listener.onItemClick(view, vh.getAdapterPosition());
            }
        });

    }

    @Override
    public int getItemCount() {
        return plans.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.own_plan_exercise_item, parent, false);
        final PlanViewHolder viewHolder = new PlanViewHolder(v);

        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewHolder.getAdapterPosition();
            }
        });

        return new PlanViewHolder(v);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onItemDismiss(int position) {
        // The entry is removed before notifyItemRemoved, so the RecyclerView sees a list that is
        // already one shorter.
        plans.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Exchanges exactly the two entries. For example, a move from 0 to 2 over [A, B, C] gives
        // [C, B, A].
        Collections.swap(plans, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        // Returning true reports that the move was applied.
        return true;
    }

    public void setListener(CustomItemClickListener customItemClickListener) {
        listener = customItemClickListener;
    }

    /**
     * Requires each row's root view to be a CardView, because both selection callbacks cast
     * itemView to CardView.
     */
    private static class PlanViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {

        TextView name;
        TextView count;
        ImageView handle;
        LinearLayout clickHandle;

        PlanViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.exersice_name);
            count = itemView.findViewById(R.id.exersice_count);
            handle = itemView.findViewById(R.id.handle);
            clickHandle = itemView.findViewById(R.id.click_handler);
        }

        @Override
        public void onItemSelected() {
            ((CardView)itemView).setCardBackgroundColor(Color.LTGRAY);
        }

        @Override
        public void onItemClear() {
            ((CardView)itemView).setCardBackgroundColor(Color.WHITE);
        }
    }

}
