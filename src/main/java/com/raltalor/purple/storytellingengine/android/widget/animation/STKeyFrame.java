/*
 * Holds one keyframe of an animation: its offset, an interpolator name, opacity, an optional
 * transformation and style, and a pivot point. Instances move through Parcels, written by
 * writeToParcel and rebuilt by the protected Parcel constructor, which STKeyFrameCreator calls.
 * The write and read sequences must list the seven fields in the same order, and equals and
 * hashCode cover those same seven fields.
 */
package com.raltalor.purple.storytellingengine.android.widget.animation;

import android.os.Parcel;
import android.os.Parcelable;

import com.raltalor.purple.storytellingengine.android.widget.style.STStyle;

public class STKeyFrame implements Parcelable {

    /**
     * The platform looks up this static field by the name CREATOR when unparcelling a Parcelable.
     */
    @SuppressWarnings("UnusedDeclaration")
    public static final Creator<STKeyFrame> CREATOR = new STKeyFrameCreator();

    private float offset;

    private String interpolator;

    /**
     * Starts at 1.0 rather than the float default of zero that offset gets.
     */
    private float alpha = 1.0f;

    private STTransformation transformation;

    private STStyle style;

    /**
     * Both pivot coordinates default to 0.5 rather than zero.
     */
    private float pivotX = 0.5f;

    private float pivotY = 0.5f;

    public STKeyFrame() {
    }

    @SuppressWarnings("UnusedDeclaration")
    public float getOffset() {
        return offset;
    }

    @SuppressWarnings("UnusedDeclaration")
    public void setOffset(float offset) {
        this.offset = offset;
    }

    @SuppressWarnings("UnusedDeclaration")
    public String getInterpolator() {
        return interpolator;
    }

    @SuppressWarnings("UnusedDeclaration")
    public void setInterpolator(String interpolator) {
        this.interpolator = interpolator;
    }

    @SuppressWarnings("UnusedDeclaration")
    public float getAlpha() {
        return alpha;
    }

    @SuppressWarnings("UnusedDeclaration")
    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    @SuppressWarnings("UnusedDeclaration")
    public STTransformation getTransformation() {
        return transformation;
    }

    @SuppressWarnings("UnusedDeclaration")
    public void setTransformation(STTransformation transformation) {
        this.transformation = transformation;
    }

    public float getPivotX() {
        return pivotX;
    }

    public void setPivotX(float pivotX) {
        this.pivotX = pivotX;
    }

    public float getPivotY() {
        return pivotY;
    }

    public void setPivotY(float pivotY) {
        this.pivotY = pivotY;
    }

    public STStyle getStyle() {
        return style;
    }

    public void setStyle(final STStyle style) {
        this.style = style;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        STKeyFrame STKeyFrame = (STKeyFrame) o;

        if (Float.compare(STKeyFrame.offset, offset) != 0) return false;
        if (Float.compare(STKeyFrame.alpha, alpha) != 0) return false;
        if (Float.compare(STKeyFrame.pivotX, pivotX) != 0) return false;
        if (Float.compare(STKeyFrame.pivotY, pivotY) != 0) return false;
        // Null-safe comparisons: two null references count as equal, and a null against a non-null
        // does not.
        if (interpolator != null ? !interpolator.equals(STKeyFrame.interpolator) : STKeyFrame.interpolator != null) return false;
        if (transformation != null ? !transformation.equals(STKeyFrame.transformation) : STKeyFrame.transformation != null) return false;
        return style != null ? style.equals(STKeyFrame.style) : STKeyFrame.style == null;

    }

    @Override
    public int hashCode() {
        // Zero floats contribute 0 instead of their bits, and -0.0f also passes the != +0.0f test
        // as equal, so it hashes to 0 while equals, through Float.compare, treats it as different
        // from +0.0f.
        int result = (offset != +0.0f ? Float.floatToIntBits(offset) : 0);
        result = 31 * result + (interpolator != null ? interpolator.hashCode() : 0);
        result = 31 * result + (alpha != +0.0f ? Float.floatToIntBits(alpha) : 0);
        result = 31 * result + (transformation != null ? transformation.hashCode() : 0);
        result = 31 * result + (style != null ? style.hashCode() : 0);
        result = 31 * result + (pivotX != +0.0f ? Float.floatToIntBits(pivotX) : 0);
        result = 31 * result + (pivotY != +0.0f ? Float.floatToIntBits(pivotY) : 0);
        return result;
    }

    /**
     * No file descriptors are written, so there are no special content flags to report.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format; the Parcel constructor must read the same seven values in
        // the same order, or every later value is misread.
        dest.writeFloat(this.offset);
        dest.writeString(this.interpolator);
        dest.writeFloat(this.alpha);
        // writeParcelable accepts null and readParcelable returns null for it, so a missing
        // transformation or style survives the round trip.
        dest.writeParcelable(this.transformation, flags);
        dest.writeParcelable(this.style, flags);
        dest.writeFloat(this.pivotX);
        dest.writeFloat(this.pivotY);
    }

    /**
     * Each read mirrors one write in writeToParcel, in the same position.
     */
    protected STKeyFrame(Parcel in) {
        this.offset = in.readFloat();
        this.interpolator = in.readString();
        this.alpha = in.readFloat();
        // The class loaders let the Parcel instantiate the nested Parcelable types.
        this.transformation = in.readParcelable(STTransformation.class.getClassLoader());
        this.style = in.readParcelable(STStyle.class.getClassLoader());
        this.pivotX = in.readFloat();
        this.pivotY = in.readFloat();
    }
}
