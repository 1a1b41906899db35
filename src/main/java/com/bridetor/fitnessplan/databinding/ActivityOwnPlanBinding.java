package com.bridetor.fitnessplan.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bridetor.fitnessplan.R;

public class ActivityOwnPlanBinding extends ViewDataBinding {

    public final Toolbar toolbar;
    public final Button saveButton;
    public final RecyclerView recyclerviewOwnPlans;
    public final TextView emptyView;

    public ActivityOwnPlanBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        toolbar = root.findViewById(R.id.toolbar);
        saveButton = root.findViewById(R.id.save_button);
        recyclerviewOwnPlans = root.findViewById(R.id.recyclerview_own_plans);
        emptyView = root.findViewById(R.id.empty_view);
        setRootTag(root);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }
}
