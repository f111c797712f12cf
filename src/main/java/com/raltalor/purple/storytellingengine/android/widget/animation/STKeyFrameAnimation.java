package com.raltalor.purple.storytellingengine.android.widget.animation;

import android.os.Parcel;
import android.os.Parcelable;

import com.raltalor.purple.storytellingengine.android.widget.action.StorytellingAction;

import java.util.ArrayList;
import java.util.List;

/**
 * Keyframe animation action for one element. It is never a navigation action.
 */
public class STKeyFrameAnimation extends StorytellingAction {

    @SuppressWarnings("UnusedDeclaration")
    public static final Creator<STKeyFrameAnimation> CREATOR = new STKeyFrameAnimationCreator();

    private float duration;

    private String elementId;

    private List<STKeyFrame> keyFrames;

    private String label;

    @SuppressWarnings("UnusedDeclaration")
    public STKeyFrameAnimation() {
        super();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        STKeyFrameAnimation that = (STKeyFrameAnimation)o;

        if (Float.compare(that.duration, duration) != 0) return false;
        if (elementId != null ? !elementId.equals(that.elementId) : that.elementId != null) return false;
        if (keyFrames != null ? !keyFrames.equals(that.keyFrames) : that.keyFrames != null) return false;
        return label != null ? label.equals(that.label) : that.label == null;
    }

    @Override
    public int hashCode() {
        // Mirrors equals: +0.0f hashes to 0 and other floats hash to their bit pattern.
        int result = (duration != +0.0f ? Float.floatToIntBits(duration) : 0);
        result = 31 * result + (elementId != null ? elementId.hashCode() : 0);
        result = 31 * result + (keyFrames != null ? keyFrames.hashCode() : 0);
        result = 31 * result + (label != null ? label.hashCode() : 0);
        return result;
    }

    @Override
    public boolean isNavigation() {
        return false;
    }

    public float getDuration() {
        return duration;
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }

    public String getElementId() {
        return elementId;
    }

    public void setElementId(String elementId) {
        this.elementId = elementId;
    }

    public List<STKeyFrame> getKeyFrames() {
        return keyFrames;
    }

    public void setKeyFrames(List<STKeyFrame> keyFrames) {
        this.keyFrames = keyFrames;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * The superclass state is read first, because writeToParcel writes it first. The order of the
     * fields below must match writeToParcel.
     */
    protected STKeyFrameAnimation(Parcel in) {
        super(in);
        this.duration = in.readFloat();
        this.elementId = in.readString();
        // A null list is always read back as an empty list, so a null keyFrames does not survive
        // the round trip.
        this.keyFrames = new ArrayList<STKeyFrame>();
        // The STKeyFrame class loader lets readList rebuild the frames in the list.
        in.readList(this.keyFrames, STKeyFrame.class.getClassLoader());
        this.label = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeFloat(this.duration);
        dest.writeString(this.elementId);
        dest.writeList(this.keyFrames);
        dest.writeString(this.label);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
