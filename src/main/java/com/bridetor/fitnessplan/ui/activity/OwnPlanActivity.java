/*
 * Edits a user-built training: a one-column list of Plan rows from the view model that can be
 * reordered by dragging, with added and edited exercises coming back as activity results. Adding
 * goes through ChooseExerciseActivity and editing a row goes through AddExerciseActivity. Both use
 * the same request code, and viewModel.convert turns either result into a list change. Saving asks
 * for a name and creates a level from it. When an existing level was being edited, the old one is
 * archived and PlanActivity opens for the new one. Save, empty-view and list visibility are
 * switched by results and by adapter remove and move events.
 */
package com.bridetor.fitnessplan.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bridetor.fitnessplan.R;
import com.bridetor.fitnessplan.databinding.ActivityOwnPlanBinding;
import com.bridetor.fitnessplan.models.Level;
import com.bridetor.fitnessplan.models.Plan;
import com.bridetor.fitnessplan.ui.adapter.OwnPlanAdapter;
import com.bridetor.fitnessplan.ui.viewmodel.OwnPlanViewModel;
import com.bridetor.fitnessplan.utils.CustomItemClickListener;
import com.bridetor.fitnessplan.utils.GridSpacingItemDecoration;
import com.bridetor.fitnessplan.utils.OnStartDragListener;
import com.bridetor.fitnessplan.utils.SimpleItemTouchHelperCallback;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.yarolegovich.lovelydialog.LovelyTextInputDialog;

public class OwnPlanActivity extends BaseActivity implements OnStartDragListener {

    /**
     * Intent extra key for the level being edited. When it is missing, id 0 is passed to
     * viewModel.init.
     */
    public static final String LEVEL_ID = "LEVEL_ID";
    /**
     * Shared by the add and the edit flows, so onActivityResult cannot tell them apart by code.
     */
    public static final int REQUEST_EXERCISE_DIALOG = 1;
    private ActivityOwnPlanBinding binding;
    private OwnPlanAdapter mAdapter;
    private ItemTouchHelper mItemTouchHelper;
    private OwnPlanViewModel viewModel;

    public static Intent getIntent(Context context, int levelId) {
        Intent intent = new Intent(context, OwnPlanActivity.class);
        intent.putExtra(OwnPlanActivity.LEVEL_ID, levelId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_own_plan);
        viewModel = ViewModelProviders.of(this).get(OwnPlanViewModel.class);
        setTitle(R.string.add_exercises);
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        binding.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The name dialog starts with the current level's name, or with an empty field
                // when no level is loaded.
                new LovelyTextInputDialog(OwnPlanActivity.this)
                        .setTopColorRes(R.color.colorPrimary)
                        .setConfirmButtonColor(ContextCompat.getColor(OwnPlanActivity.this, R.color.colorPrimary))
                        .setTitle(R.string.name_of_training)
                        .setInitialInput(viewModel.level == null ? "" : viewModel.level.getName())
                        .setTopTitleColor(ContextCompat.getColor(OwnPlanActivity.this, R.color.colorLightGray))
                        .setIcon(R.drawable.ic_save_white_36dp)
                        .setInputFilter(R.string.enter_correct_name, new LovelyTextInputDialog.TextFilter() {
                            @Override
                            public boolean check(String text) {
                                // The whole text must be 1 to 20 characters, each a Unicode
                                // letter, an ASCII digit or a space. For example, "Leg day 2"
                                // passes, while "Abs!" and any 21-character name fail.
                                return text.matches("[\\p{L}0-9 ]{1,20}");
                            }
                        }).setConfirmButton(android.R.string.ok, new LovelyTextInputDialog.OnTextInputConfirmListener() {
                    @Override
                    public void onTextInputConfirmed(String text) {
                        // Kept before createLevel so the previous level can still be archived.
                        // PlanActivity then gets whatever viewModel.level holds after createLevel.
                        Level oldLevel = viewModel.level;
                        viewModel.createLevel(text);
                        if (oldLevel != null) {
                            viewModel.archiveCustomLevel(oldLevel);
                            // Opens the new level's plan with the value 1 and CLEAR_TOP. This
                            // screen finishes in both branches.
                            Intent intent = PlanActivity.getIntent(getBaseContext(), viewModel.level.getId(), 1);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                        finish();
                    }

                }).show();
            }
        });

        int levelId = 0;
        if (getIntent() != null) {
            levelId = getIntent().getIntExtra(LEVEL_ID, 0);
        }
        // Must run before viewModel.plans is read below for the adapter data and the visibility
        // checks.
        viewModel.init(levelId);
        mAdapter = new OwnPlanAdapter(this, this);
        // A one-span grid with a one-span spacing decoration that includes the edges gives a
        // single column with spacing on all sides.
        binding.recyclerviewOwnPlans.setLayoutManager(new GridLayoutManager(getBaseContext(), 1));
        binding.recyclerviewOwnPlans.setAdapter(mAdapter);

        int spanCount = 1;
        int spacing = getResources().getDimensionPixelSize(R.dimen.spacing);
        boolean includeEdge = true;
        binding.recyclerviewOwnPlans.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, includeEdge));
        mAdapter.setData(viewModel.plans);
        binding.recyclerviewOwnPlans.setVisibility(viewModel.plans.size() > 0 ? View.VISIBLE : View.GONE);
        binding.emptyView.setVisibility(viewModel.plans.size() > 0 ? View.GONE : View.VISIBLE);
        mAdapter.setListener(new CustomItemClickListener() {

            @Override
            public void onItemClick(View v, int pos) {
                // Sends the exercise id, an amount and the row position to AddExerciseActivity.
                // The amount is the time when it is positive, otherwise the repeats: time 30 sends
                // 30, and time 0 with 12 repeats sends 12.
                Plan plan = viewModel.plans.get(pos);
                startActivityForResult(AddExerciseActivity.getIntent(getBaseContext(), viewModel.plans.get(pos).getExercise().getId(),
                        plan.getTime() > 0 ? plan.getTime() : plan.getRepeats(), pos), REQUEST_EXERCISE_DIALOG);
            }

            @Override
            public void onItemLongClick(View v, int position) {
            }
        });
        // Removing the last row hides save and the list and shows the empty view. Any other
        // removal, or any move, shows save.
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                super.onItemRangeRemoved(positionStart, itemCount);
                if (mAdapter.getItemCount() == 0) {
                    binding.saveButton.setVisibility(View.GONE);
                    binding.emptyView.setVisibility(View.VISIBLE);
                    binding.recyclerviewOwnPlans.setVisibility(View.GONE);
                } else {
                    binding.saveButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                super.onItemRangeMoved(fromPosition, toPosition, itemCount);
                binding.saveButton.setVisibility(View.VISIBLE);
            }
        });
        // The callback drives the adapter from the helper's touch events, and onStartDrag below
        // starts drags through the same helper.
        ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(mAdapter);
        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(binding.recyclerviewOwnPlans);
        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getBaseContext(), ChooseExerciseActivity.class);
                startActivityForResult(intent, REQUEST_EXERCISE_DIALOG);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Add and edit results both arrive here. After convert, the whole list is redrawn and the
        // list and save button are shown.
        if (requestCode == REQUEST_EXERCISE_DIALOG
                && resultCode == Activity.RESULT_OK) {
            viewModel.convert(data);
            mAdapter.notifyDataSetChanged();
            binding.saveButton.setVisibility(View.VISIBLE);
            binding.emptyView.setVisibility(View.GONE);
            binding.recyclerviewOwnPlans.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        // Relies on the helper created in onCreate, so it must not be called before onCreate has
        // run.
        mItemTouchHelper.startDrag(viewHolder);
    }

}
