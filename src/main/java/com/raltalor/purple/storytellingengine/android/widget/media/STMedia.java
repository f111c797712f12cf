/*
 * Holds the settings shared by media widgets: a url, whether controls show, looping, a start
 * delay, autoplay, and a list of signal inputs. Subclasses add their own fields and extend equals,
 * hashCode and parcelling by calling these versions first. Values travel through an Android
 * Parcel. writeToParcel writes the superclass part, then url, two flag bytes, the float delay, the
 * autoplay byte and the signal-input list, and the Parcel constructor reads them back in that same
 * order. This class only ever appends to the signal inputs, and it hands them out through a
 * read-only view.
 */
package com.raltalor.purple.storytellingengine.android.widget.media;

import android.os.Parcel;

import com.raltalor.purple.storytellingengine.android.widget.STSignalInput;
import com.raltalor.purple.storytellingengine.android.widget.STWidget;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class STMedia extends STWidget {

    protected String url;

    /**
     * Starts true, so controls show unless a setter or parcel turns them off.
     */
    protected boolean showControls = true;

    protected boolean loop;

    protected float startDelay;

    protected boolean autoplay = true;

    /**
     * Final, so both constructors must assign it: the no-argument one starts it empty, and the
     * Parcel one takes the list that was parcelled.
     */
    protected final List<STSignalInput> signalInputs;

    protected STMedia() {
        signalInputs = new ArrayList<>();
    }

    @SuppressWarnings("unused")
    protected STMedia(Parcel in) {
        super(in);
        url = in.readString();
        // Each boolean is stored as one byte, and any non-zero byte reads back as true.
        showControls = in.readByte() != 0;
        loop = in.readByte() != 0;
        startDelay = in.readFloat();
        autoplay = in.readByte() != 0;
        signalInputs = in.createTypedArrayList(STSignalInput.CREATOR);
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isShowControls() {
        return showControls;
    }

    public void setShowControls(boolean showControls) {
        this.showControls = showControls;
    }

    public boolean isLoop() {
        return loop;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public float getStartDelay() {
        return startDelay;
    }

    public void setStartDelay(float startDelay) {
        this.startDelay = startDelay;
    }

    public boolean isAutoplay() {
        return autoplay;
    }

    public void setAutoplay(boolean autoplay) {
        this.autoplay = autoplay;
    }

    public List<STSignalInput> getSignalInputs() {
        // A read-only view over the live list. Later addSignalInput calls show through it, and
        // writes through it throw UnsupportedOperationException.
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
        // The exact class must match, so objects of two different subclasses are never equal, even
        // with identical fields.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        STMedia stMedia = (STMedia) o;

        if (showControls != stMedia.showControls) {
            return false;
        }
        if (loop != stMedia.loop) {
            return false;
        }
        // Float.compare is used instead of ==, so NaN equals NaN while 0.0f and -0.0f differ.
        if (Float.compare(stMedia.startDelay, startDelay) != 0) {
            return false;
        }
        if (autoplay != stMedia.autoplay) {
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
        result = 31 * result + (showControls ? 1 : 0);
        result = 31 * result + (loop ? 1 : 0);
        // -0.0f != +0.0f is false, so both zeros hash to 0. That only makes two unequal objects
        // share a hash, which hashCode allows.
        result = 31 * result + (startDelay != +0.0f ? Float.floatToIntBits(startDelay) : 0);
        result = 31 * result + (autoplay ? 1 : 0);
        result = 31 * result + (signalInputs != null ? signalInputs.hashCode() : 0);
        return result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass fields go first. The order below must match the Parcel constructor exactly,
        // or every later read picks up the wrong value.
        super.writeToParcel(dest, flags);
        dest.writeString(url);
        dest.writeByte((byte) (showControls ? 1 : 0));
        dest.writeByte((byte) (loop ? 1 : 0));
        dest.writeFloat(startDelay);
        dest.writeByte((byte) (autoplay ? 1 : 0));
        dest.writeTypedList(signalInputs);
    }
}
