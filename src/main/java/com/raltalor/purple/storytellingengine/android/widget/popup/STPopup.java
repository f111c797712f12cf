package com.raltalor.purple.storytellingengine.android.widget.popup;

import android.os.Parcel;
import android.os.Parcelable;

import com.raltalor.purple.storytellingengine.android.widget.STWidgetContainer;

/**
 * Represents a popup widget of a scene in a page.
 */
public class STPopup extends STWidgetContainer {

    //region variables

    private FullscreenMode fullscreenMode = FullscreenMode.OFF;

    private float fadeInDuration;

    private float fadeOutDuration;

    private String backgroundColor;

    private boolean stageInteractionEnabled;

    //endregion

    //region initialization

    public STPopup() {
    }

    //region Parcel

    protected STPopup(Parcel in) {
        // Order after the superclass: fade-in and fade-out duration, background colour, stage
        // interaction, then fullscreen mode as an ordinal.
        super(in);
        fadeInDuration = in.readFloat();
        fadeOutDuration = in.readFloat();
        backgroundColor = in.readString();
        stageInteractionEnabled = in.readByte() != 0;
        int tmpFullscreenMode = in.readInt();
        // -1 restores null; any other value indexes FullscreenMode.values(), so constant order
        // must stay stable.
        fullscreenMode = tmpFullscreenMode == -1 ? null : FullscreenMode.values()[tmpFullscreenMode];
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeFloat(fadeInDuration);
        dest.writeFloat(fadeOutDuration);
        dest.writeString(backgroundColor);
        dest.writeByte((byte) (stageInteractionEnabled ? 1 : 0));
        // Null is written as -1 so it survives the round trip instead of turning into OFF.
        dest.writeInt(fullscreenMode == null ? -1 : fullscreenMode.ordinal());
    }

    public static final Parcelable.Creator<STPopup> CREATOR = new Parcelable.Creator<STPopup>() {
        @Override
        public STPopup createFromParcel(Parcel in) {
            return new STPopup(in);
        }

        @Override
        public STPopup[] newArray(int size) {
            return new STPopup[size];
        }
    };

    //endregion

    @Override
    public String getType() {
        return "popup";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        if (!super.equals(o)) {
            return false;
        }

        STPopup stPopup = (STPopup) o;

        // Float.compare equates NaN with NaN and tells 0.0 from -0.0, keeping equals consistent
        // with hashCode.
        if (Float.compare(stPopup.fadeInDuration, fadeInDuration) != 0) {
            return false;
        }
        if (Float.compare(stPopup.fadeOutDuration, fadeOutDuration) != 0) {
            return false;
        }
        if (stageInteractionEnabled != stPopup.stageInteractionEnabled) {
            return false;
        }
        if (backgroundColor != null ? !backgroundColor.equals(stPopup.backgroundColor) : stPopup.backgroundColor != null) {
            return false;
        }
        // Reference comparison suffices for enum constants and covers null on either side.
        return fullscreenMode == stPopup.fullscreenMode;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // +0.0 hashes as 0; other values, -0.0 included, hash by their bit pattern.
        result = 31 * result + (fadeInDuration != +0.0f ? Float.floatToIntBits(fadeInDuration) : 0);
        result = 31 * result + (fadeOutDuration != +0.0f ? Float.floatToIntBits(fadeOutDuration) : 0);
        result = 31 * result + (backgroundColor != null ? backgroundColor.hashCode() : 0);
        result = 31 * result + (stageInteractionEnabled ? 1 : 0);
        result = 31 * result + (fullscreenMode != null ? fullscreenMode.hashCode() : 0);
        return result;
    }

    //endregion

    //region properties

    /**
     * Returns the fade-in duration of this popup, in seconds
     *
     * @return the fade-in duration of this popup
     */
    public float getFadeInDuration() {
        return fadeInDuration;
    }

    public void setFadeInDuration(float fadeInDuration) {
        this.fadeInDuration = fadeInDuration;
    }

    /**
     * Returns the fade-out duration of this popup, in seconds
     *
     * @return the fade-out duration of this popup
     */
    public float getFadeOutDuration() {
        return fadeOutDuration;
    }

    public void setFadeOutDuration(float fadeOutDuration) {
        this.fadeOutDuration = fadeOutDuration;
    }

    /**
     * Returns the color shown behind this popup
     *
     * @return the color shown behind this popup
     */
    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    /**
     * Returns whether the stage behind this popup stays usable
     *
     * @return whether the stage behind this popup stays usable
     */
    public boolean isStageInteractionEnabled() {
        return stageInteractionEnabled;
    }

    public void setStageInteractionEnabled(boolean stageInteractionEnabled) {
        this.stageInteractionEnabled = stageInteractionEnabled;
    }

    /**
     * Returns the fullscreen mode of this popup.
     *
     * @return the fullscreen mode of this popup.
     */
    public FullscreenMode getFullscreenMode() {
        return fullscreenMode;
    }

    public void setFullscreenMode(FullscreenMode fullscreenMode) {
        this.fullscreenMode = fullscreenMode;
    }

    //endregion
}
