/*
 * Finds the workout screen's toolbar and its info and video buttons by id, once, in the
 * constructor.
 */
package com.bridetor.fitnessplan.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import com.bridetor.fitnessplan.R;

public class ActivityWorkoutBinding extends BaseBinding {

    public final Toolbar tb;
    /**
     * Typed as View, so the layout may use any view type for these two ids.
     */
    public final View infoButton;
    public final View videoButton;

    public ActivityWorkoutBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        tb = root.findViewById(R.id.tb);
        infoButton = root.findViewById(R.id.infoButton);
        videoButton = root.findViewById(R.id.videoButton);
        // Tags the root only after every field is assigned.
        setRootTag(root);
    }
}
