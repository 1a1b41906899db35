/*
 * Binds the own-plan screen's views: a toolbar, a save button, a list of plans and a text view.
 * All are looked up by id once in the constructor, and any that the layout lacks stay null.
 */
package com.bridetor.fitnessplan.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.bridetor.fitnessplan.R;

public class ActivityOwnPlanBinding extends BaseBinding {

    public final Toolbar toolbar;
    public final Button saveButton;
    public final RecyclerView recyclerviewOwnPlans;
    public final TextView emptyView;

    public ActivityOwnPlanBinding(DataBindingComponent component, View root) {
        // Zero local fields, since nothing is observed.
        super(component, root, 0);
        toolbar = root.findViewById(R.id.toolbar);
        saveButton = root.findViewById(R.id.save_button);
        // The field name follows the layout id recyclerview_own_plans.
        recyclerviewOwnPlans = root.findViewById(R.id.recyclerview_own_plans);
        emptyView = root.findViewById(R.id.empty_view);
        // Tags the root with this binding after all lookups are done.
        setRootTag(root);
    }
}
