/*
 * Describes a keyframe animation as a StorytellingAction: a duration, a timing function name, an
 * ordered list of STKeyFrame entries and a loop setting. It is written to a Parcel with the parent
 * action's data first and then its own four fields. STKeyFrameAnimationCreator rebuilds it through
 * the protected Parcel constructor.
 */
package com.raltalor.purple.storytellingengine.android.widget.animation;

import android.os.Parcel;
import android.os.Parcelable;

import com.raltalor.purple.storytellingengine.android.widget.action.StorytellingAction;

import java.util.ArrayList;
import java.util.List;

public class STKeyFrameAnimation extends StorytellingAction {

    @SuppressWarnings("UnusedDeclaration")
    public static final Creator<STKeyFrameAnimation> CREATOR = new STKeyFrameAnimationCreator();

    private float duration;

    private String timingFunction;

    private List<STKeyFrame> keyFrames;

    private String loop;

    @SuppressWarnings("UnusedDeclaration")
    public STKeyFrameAnimation() {
        super();
    }

    /**
     * Compares only the four fields declared here; any state held by StorytellingAction takes no
     * part in equality or the hash.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        STKeyFrameAnimation that = (STKeyFrameAnimation)o;

        if (Float.compare(that.duration, duration) != 0) return false;
        if (timingFunction != null ? !timingFunction.equals(that.timingFunction) : that.timingFunction != null) return false;
        // List equality is element by element and in order, so the same frames in a different
        // order make two animations unequal.
        if (keyFrames != null ? !keyFrames.equals(that.keyFrames) : that.keyFrames != null) return false;
        return loop != null ? loop.equals(that.loop) : that.loop == null;
    }

    @Override
    public int hashCode() {
        int result = (duration != +0.0f ? Float.floatToIntBits(duration) : 0);
        result = 31 * result + (timingFunction != null ? timingFunction.hashCode() : 0);
        result = 31 * result + (keyFrames != null ? keyFrames.hashCode() : 0);
        result = 31 * result + (loop != null ? loop.hashCode() : 0);
        return result;
    }

    /**
     * Returns false unconditionally, so keyframe animations are never treated as navigation
     * actions.
     */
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

    public String getTimingFunction() {
        return timingFunction;
    }

    public void setTimingFunction(String timingFunction) {
        this.timingFunction = timingFunction;
    }

    public List<STKeyFrame> getKeyFrames() {
        return keyFrames;
    }

    public void setKeyFrames(List<STKeyFrame> keyFrames) {
        this.keyFrames = keyFrames;
    }

    public String getLoop() {
        return loop;
    }

    public void setLoop(String loop) {
        this.loop = loop;
    }

    /**
     * Must read in the order writeToParcel wrote: the parent's fields through super(in) first,
     * then duration, timing function, frame list and loop.
     */
    protected STKeyFrameAnimation(Parcel in) {
        super(in);
        this.duration = in.readFloat();
        this.timingFunction = in.readString();
        // readList fills an existing list rather than returning one, so a fresh list is created
        // first and keyFrames is non-null after unparcelling.
        this.keyFrames = new ArrayList<STKeyFrame>();
        in.readList(this.keyFrames, STKeyFrame.class.getClassLoader());
        this.loop = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeFloat(this.duration);
        dest.writeString(this.timingFunction);
        // writeList records each element's class, so each frame is rebuilt as an STKeyFrame
        // through its CREATOR.
        dest.writeList(this.keyFrames);
        dest.writeString(this.loop);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
