/*
 * Holds the settings screen's views, found by id once in the constructor. These are five on/off
 * switches, twelve plain views such as clickable rows, a loading view and a container, and two
 * text views for the timeout and notification time. A field stays null when the layout lacks its
 * id.
 */
package com.bridetor.fitnessplan.databinding;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.bridetor.fitnessplan.R;

public class FragmentSettingsBinding extends BaseBinding {

    /**
     * Typed as CompoundButton, so the layout may use a Switch, CheckBox or any other checkable
     * button for these ids.
     */
    public final CompoundButton switchNotification, switchSound, switchPush, switchLaps, switchAutoStart;
    /**
     * Twelve views typed as plain View. Only View methods such as visibility and click listeners
     * are available on them.
     */
    public final View notificationTimeBox, notificationSettingBox, soundSettingBox, timeoutSettingBox,
            signOutBox, removeAdBox, removeAccountBox, privacyBox, infoBox, languageBox, loading, container;
    /**
     * These must be TextViews or subclasses, or the generic findViewById cast throws at
     * construction.
     */
    public final TextView timeoutSetting, notificationTimeSetting;

    public FragmentSettingsBinding(DataBindingComponent component, View root) {
        // Zero local fields: nothing is observed or bound.
        super(component, root, 0);
        switchNotification = root.findViewById(R.id.switchNotification);
        switchSound = root.findViewById(R.id.switchSound);
        switchPush = root.findViewById(R.id.switchPush);
        switchLaps = root.findViewById(R.id.switchLaps);
        switchAutoStart = root.findViewById(R.id.switchAutoStart);
        notificationTimeBox = root.findViewById(R.id.notificationTimeBox);
        notificationSettingBox = root.findViewById(R.id.notificationSettingBox);
        soundSettingBox = root.findViewById(R.id.soundSettingBox);
        timeoutSettingBox = root.findViewById(R.id.timeoutSettingBox);
        signOutBox = root.findViewById(R.id.signOutBox);
        removeAdBox = root.findViewById(R.id.removeAdBox);
        removeAccountBox = root.findViewById(R.id.removeAccountBox);
        privacyBox = root.findViewById(R.id.privacyBox);
        infoBox = root.findViewById(R.id.infoBox);
        languageBox = root.findViewById(R.id.languageBox);
        loading = root.findViewById(R.id.loading);
        container = root.findViewById(R.id.container);
        timeoutSetting = root.findViewById(R.id.timeoutSetting);
        notificationTimeSetting = root.findViewById(R.id.notificationTimeSetting);
        // Tags the root with this binding after all nineteen lookups.
        setRootTag(root);
    }
}
