package com.raltalor.purple.storytellingengine.android.widget.media;

import android.os.Parcel;

import com.raltalor.purple.storytellingengine.android.widget.STSignalInput;
import com.raltalor.purple.storytellingengine.android.widget.STWidget;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Base for media widgets. Fields are written to and read from a Parcel in one fixed order, so
 * subclasses must read theirs after calling the Parcel constructor here.
 */
public abstract class STMedia extends STWidget {

    protected String url;

    protected boolean autoplay = true;

    protected boolean muted;

    protected float volume;

    protected boolean controls = true;

    protected final List<STSignalInput> signalInputs;

    protected STMedia() {
        signalInputs = new ArrayList<>();
    }

    @SuppressWarnings("unused")
    protected STMedia(Parcel in) {
        // Read order must match writeToParcel exactly: url, autoplay, muted, volume, controls,
        // then signal inputs.
        super(in);
        url = in.readString();
        // Booleans travel as a single byte; any nonzero value reads as true.
        autoplay = in.readByte() != 0;
        muted = in.readByte() != 0;
        volume = in.readFloat();
        controls = in.readByte() != 0;
        signalInputs = in.createTypedArrayList(STSignalInput.CREATOR);
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isAutoplay() {
        return autoplay;
    }

    public void setAutoplay(boolean autoplay) {
        this.autoplay = autoplay;
    }

    public boolean isMuted() {
        return muted;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public float getVolume() {
        return volume;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public boolean isControls() {
        return controls;
    }

    public void setControls(boolean controls) {
        this.controls = controls;
    }

    public List<STSignalInput> getSignalInputs() {
        // Callers get a read-only view; new inputs go through addSignalInput only.
        return Collections.unmodifiableList(signalInputs);
    }

    public void addSignalInput(STSignalInput input) {
        signalInputs.add(input);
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

        STMedia stMedia = (STMedia) o;

        if (autoplay != stMedia.autoplay) {
            return false;
        }
        if (muted != stMedia.muted) {
            return false;
        }
        // Float.compare treats NaN as equal to itself and tells 0.0 from -0.0, unlike ==.
        if (Float.compare(stMedia.volume, volume) != 0) {
            return false;
        }
        if (controls != stMedia.controls) {
            return false;
        }
        if (url != null ? !url.equals(stMedia.url) : stMedia.url != null) {
            return false;
        }
        //noinspection SimplifiableIfStatement
        if (signalInputs != null) {
            return signalInputs.equals(stMedia.signalInputs);
        }
        else {
            return stMedia.signalInputs == null;
        }

    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (url != null ? url.hashCode() : 0);
        result = 31 * result + (autoplay ? 1 : 0);
        result = 31 * result + (muted ? 1 : 0);
        // Maps +0.0 to 0, matching the hash of a zero float; -0.0 still hashes by its bits,
        // consistent with Float.compare in equals.
        result = 31 * result + (volume != +0.0f ? Float.floatToIntBits(volume) : 0);
        result = 31 * result + (controls ? 1 : 0);
        result = 31 * result + (signalInputs != null ? signalInputs.hashCode() : 0);
        return result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(url);
        dest.writeByte((byte) (autoplay ? 1 : 0));
        dest.writeByte((byte) (muted ? 1 : 0));
        dest.writeFloat(volume);
        dest.writeByte((byte) (controls ? 1 : 0));
        // Written last, so the Parcel constructor must create the list last.
        dest.writeTypedList(signalInputs);
    }
}
