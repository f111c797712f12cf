/*
 * A settings row with a title, a description and a switch, which reports the new value to its
 * listeners whenever the switch changes. Its child views are found only when inflation finishes,
 * so the setters and getters work only on a view inflated from a layout that contains those ids.
 * Clicking anywhere on the row toggles the switch, which goes through the same notification path.
 */
package com.raltalor.purple.android.app.purple.settings;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltalor.purple.android.app.purple.ViewIds;
import com.raltalor.purple.android.commons.view.ViewUtils;

import java.util.HashSet;
import java.util.Set;

public class BooleanPreferenceView extends RelativeLayout implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * A set, so adding the same listener twice still notifies it only once.
     */
    private final Set<PreferenceChangeListener> listeners;

    private TextView titleView;
    private TextView descriptionView;
    private SwitchCompat toggle;

    public BooleanPreferenceView(final Context context) {
        super(context);
        this.listeners = new HashSet<>();
    }

    public BooleanPreferenceView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.listeners = new HashSet<>();
    }

    public BooleanPreferenceView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        this.listeners = new HashSet<>();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BooleanPreferenceView(final Context context, final AttributeSet attrs, final int defStyle, final int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        this.listeners = new HashSet<>();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        this.titleView = ViewUtils.findView(this, ViewIds.txt_title);
        this.descriptionView = ViewUtils.findView(this, ViewIds.txt_description);
        this.toggle = ViewUtils.findView(this, ViewIds.toggle);
        this.toggle.setOnCheckedChangeListener(this);
        this.setOnClickListener(this);
    }

    @Override
    public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        final boolean enabled = buttonView.isChecked();
        // Iterates over a copy so a listener may add listeners during the callback without
        // disturbing the loop.
        for (PreferenceChangeListener listener : new HashSet<>(listeners)) {
            listener.onValueChanged(enabled);
        }
    }

    @Override
    public void onClick(final View v) {
        // Clicking the switch flips its state, which fires the checked-change callback above.
        this.toggle.performClick();
    }

    public void setTitle(final CharSequence title) {
        titleView.setText(title);
    }

    public void setDescription(final CharSequence description) {
        descriptionView.setText(description);
    }

    public boolean getPreferenceValue() {
        return toggle.isChecked();
    }

    /**
     * The switch reports a change only when its state actually differs. Setting true while it is
     * already on notifies nobody, while going from off to on does. Set the initial value before
     * adding listeners to avoid an unwanted write.
     */
    public void setPreferenceValue(final boolean checked) {
        toggle.setChecked(checked);
    }

    public void addListener(final PreferenceChangeListener listener) {
        listeners.add(listener);
    }

}
