/*
 * Parcelable settings for a cross fade: a duration and a delay, stored after the base type.
 * CrossFadeTransition reads the duration.
 */
package com.raltalor.purple.storytellingengine.android.widget.stage.transition;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Model class that describes a cross fading transition.
 */
public class STCrossFadeTransition extends STAbstractTransition {
    /**
     * Android finds this public static CREATOR field when it unparcels the class.
     */
    public static final Parcelable.Creator<STCrossFadeTransition> CREATOR = new CrossFadeCreator();

    private float duration;
    private float delay;

    public STCrossFadeTransition() {
    }

    public float getDuration() {
        return duration;
    }

    public void setDuration(final float duration) {
        this.duration = duration;
    }

    public void setDelay(final float delay) {
        this.delay = delay;
    }

    protected STCrossFadeTransition(final Parcel in) {
        super(in);
        // Reads follow the write order in writeToParcel: base type first, then duration, then
        // delay.
        duration = in.readFloat();
        delay = in.readFloat();
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);
        dest.writeFloat(duration);
        dest.writeFloat(delay);
    }
}
