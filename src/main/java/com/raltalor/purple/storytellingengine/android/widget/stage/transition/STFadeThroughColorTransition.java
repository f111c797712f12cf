/*
 * Parcelable settings for a fade through a colour. It holds the time for the overlay to turn
 * opaque, the time for it to clear, and the colour string that FadeThroughColorTransition passes
 * to ColorParser. All three are written to the parcel after the base type.
 */
package com.raltalor.purple.storytellingengine.android.widget.stage.transition;

import android.os.Parcel;
import android.os.Parcelable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Model class that describes a fade through color transition.
 */
public class STFadeThroughColorTransition extends STAbstractTransition {
    private static final Logger logger = LoggerFactory.getLogger(STFadeThroughColorTransition.class);
    public static final Parcelable.Creator<STFadeThroughColorTransition> CREATOR = new FadeThroughColorCreator();

    /**
     * fadeInDuration times the overlay becoming opaque and fadeOutDuration times it clearing; the
     * transition reads both as seconds.
     */
    private float fadeInDuration;
    private float fadeOutDuration;
    /**
     * Kept as text here; ColorParser parses it only when the transition runs.
     */
    private String color;

    public STFadeThroughColorTransition() {
    }

    public float getFadeInDuration() {
        return fadeInDuration;
    }

    public void setFadeInDuration(final float fadeInDuration) {
        this.fadeInDuration = fadeInDuration;
    }

    public float getFadeOutDuration() {
        return fadeOutDuration;
    }

    public void setFadeOutDuration(final float fadeOutDuration) {
        this.fadeOutDuration = fadeOutDuration;
    }

    public String getColor() {
        return color;
    }

    public void setColor(final String color) {
        this.color = color;
    }

    /**
     * Package-private and used by FadeThroughColorCreator; fields are read in the same order
     * writeToParcel writes them, after the base type.
     */
    STFadeThroughColorTransition(final Parcel in) {
        super(in);
        this.fadeInDuration = in.readFloat();
        this.fadeOutDuration = in.readFloat();
        this.color = in.readString();
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);
        dest.writeFloat(this.fadeInDuration);
        dest.writeFloat(this.fadeOutDuration);
        dest.writeString(this.color);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
