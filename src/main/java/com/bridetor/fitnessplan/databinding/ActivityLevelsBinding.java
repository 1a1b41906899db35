/*
 * Gives typed access to the level screen's views: a list of levels and a container for an ad. Each
 * is found by id once in the constructor and is null if the layout lacks that id.
 */
package com.bridetor.fitnessplan.databinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.bridetor.fitnessplan.R;

public class ActivityLevelsBinding extends BaseBinding {

    public final RecyclerView levelContainer;
    public final ViewGroup adViewContainer;

    public ActivityLevelsBinding(DataBindingComponent component, View root) {
        // Zero local fields, since this binding observes no data.
        super(component, root, 0);
        levelContainer = root.findViewById(R.id.level_container);
        adViewContainer = root.findViewById(R.id.ad_view_container);
        // Tags the root view with this binding once every field has been assigned.
        setRootTag(root);
    }
}
