package com.bridetor.fitnessplan.databinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bridetor.fitnessplan.R;

public class ActivityLevelsBinding extends ViewDataBinding {

    public final RecyclerView levelContainer;
    public final ViewGroup adViewContainer;

    public ActivityLevelsBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        levelContainer = root.findViewById(R.id.level_container);
        adViewContainer = root.findViewById(R.id.ad_view_container);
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
