/*
 * Parcelable settings for a parallax transition. It holds only the slide duration, in seconds,
 * after the base type.
 */
package com.raltalor.purple.storytellingengine.android.widget.stage.transition;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Model class that describes a parallax transition.
 */
public class STParallaxTransition extends STAbstractTransition {
    public static final Parcelable.Creator<STParallaxTransition> CREATOR = new ParallaxCreator();

    private float duration;

    public STParallaxTransition() {
    }

    public float getDuration() {
        return duration;
    }

    public void setDuration(final float duration) {
        this.duration = duration;
    }

    protected STParallaxTransition(final Parcel in) {
        super(in);
        // Read after the base type, in the order writeToParcel writes it.
        duration = in.readFloat();
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);
        dest.writeFloat(duration);
    }
}
