/*
 * Holds the main screen's views: a toolbar, five checkable navigation entries and seven buttons.
 * Each is looked up by id once in the constructor, and any id missing from the layout leaves its
 * field null. DataBinderMapperImpl builds this class for the layout activity_main through the
 * public (DataBindingComponent, View) constructor, so that signature must stay.
 */
package com.bridetor.fitnessplan.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import com.bridetor.fitnessplan.R;

public class ActivityMainBinding extends BaseBinding {

    public final Toolbar tb;
    public final CheckedTextView actionTraining;
    public final CheckedTextView actionAchievements;
    public final CheckedTextView actionHistory;
    public final CheckedTextView actionFood;
    public final CheckedTextView actionSettings;
    public final Button shareButton;
    public final Button infoButton;
    public final Button promoButton;
    public final Button instaButton;
    public final Button resetButton;
    public final Button signInButton;
    public final Button signOutButton;

    public ActivityMainBinding(DataBindingComponent component, View root) {
        // Zero observed fields. BaseBinding turns variable setting and field-change handling into
        // no-ops.
        super(component, root, 0);
        tb = root.findViewById(R.id.tb);
        // findViewById is generic, so each assignment casts to the field's type. A view of another
        // type under that id throws ClassCastException here.
        actionTraining = root.findViewById(R.id.action_training);
        actionAchievements = root.findViewById(R.id.action_achievements);
        actionHistory = root.findViewById(R.id.action_history);
        actionFood = root.findViewById(R.id.action_food);
        actionSettings = root.findViewById(R.id.action_settings);
        shareButton = root.findViewById(R.id.share_button);
        infoButton = root.findViewById(R.id.info_button);
        promoButton = root.findViewById(R.id.promo_button);
        instaButton = root.findViewById(R.id.insta_button);
        resetButton = root.findViewById(R.id.reset_button);
        signInButton = root.findViewById(R.id.sign_in_button);
        signOutButton = root.findViewById(R.id.sign_out_button);
        // Called last so the tag points at a fully built binding.
        setRootTag(root);
    }
}
