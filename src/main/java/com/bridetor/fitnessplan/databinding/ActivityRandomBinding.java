/*
 * Finds the random-workout screen's three difficulty buttons and its ad container by id, once, in
 * the constructor.
 */
package com.bridetor.fitnessplan.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

import com.bridetor.fitnessplan.R;

public class ActivityRandomBinding extends BaseBinding {

    /**
     * The three buttons are typed as plain View, so any view type in the layout works, but only
     * View methods are available.
     */
    public final View easyOwnButton;
    public final View mediumOwnButton;
    public final View hardOwnButton;
    /**
     * Declared as FrameLayout, so the view under this id must be one or the constructor throws
     * ClassCastException.
     */
    public final FrameLayout adViewContainer;

    public ActivityRandomBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        easyOwnButton = root.findViewById(R.id.easyOwnButton);
        mediumOwnButton = root.findViewById(R.id.mediumOwnButton);
        hardOwnButton = root.findViewById(R.id.hardOwnButton);
        adViewContainer = root.findViewById(R.id.adViewContainer);
        setRootTag(root);
    }
}
