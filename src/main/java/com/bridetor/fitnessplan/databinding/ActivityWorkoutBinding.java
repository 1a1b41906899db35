package com.bridetor.fitnessplan.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bridetor.fitnessplan.R;

public class ActivityWorkoutBinding extends ViewDataBinding {

    public final Toolbar tb;
    public final View infoButton;
    public final View videoButton;

    public ActivityWorkoutBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        tb = root.findViewById(R.id.tb);
        infoButton = root.findViewById(R.id.infoButton);
        videoButton = root.findViewById(R.id.videoButton);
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
