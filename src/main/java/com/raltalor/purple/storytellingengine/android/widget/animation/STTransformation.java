package com.raltalor.purple.storytellingengine.android.widget.animation;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Per-frame scale, translation and rotation, plus easingType and flags ints. Every field defaults
 * to 0 in the no-arg constructor, including both scales.
 */
public class STTransformation implements Parcelable {

    @SuppressWarnings("UnusedDeclaration")
    public static final Creator<STTransformation> CREATOR = new STTransformationCreator();

    private float scaleX;

    private float scaleY;

    private float translationX;

    private float translationY;

    private float rotation;

    private int easingType;

    /**
     * This field is separate from the flags parameter of writeToParcel. Only this field goes into
     * the Parcel.
     */
    private int flags;

    public STTransformation() {
    }

    @SuppressWarnings("UnusedDeclaration")
    public float getScaleX() {
        return scaleX;
    }

    @SuppressWarnings("UnusedDeclaration")
    public void setScaleX(float scaleX) {
        this.scaleX = scaleX;
    }

    @SuppressWarnings("UnusedDeclaration")
    public float getScaleY() {
        return scaleY;
    }

    @SuppressWarnings("UnusedDeclaration")
    public void setScaleY(float scaleY) {
        this.scaleY = scaleY;
    }

    @SuppressWarnings("UnusedDeclaration")
    public float getTranslationX() {
        return translationX;
    }

    @SuppressWarnings("UnusedDeclaration")
    public void setTranslationX(float translationX) {
        this.translationX = translationX;
    }

    @SuppressWarnings("UnusedDeclaration")
    public float getTranslationY() {
        return translationY;
    }

    @SuppressWarnings("UnusedDeclaration")
    public void setTranslationY(float translationY) {
        this.translationY = translationY;
    }

    @SuppressWarnings("UnusedDeclaration")
    public float getRotation() {
        return rotation;
    }

    @SuppressWarnings("UnusedDeclaration")
    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    @SuppressWarnings("UnusedDeclaration")
    public int getEasingType() {
        return easingType;
    }

    @SuppressWarnings("UnusedDeclaration")
    public void setEasingType(int easingType) {
        this.easingType = easingType;
    }

    @SuppressWarnings("UnusedDeclaration")
    public int getFlags() {
        return flags;
    }

    @SuppressWarnings("UnusedDeclaration")
    public void setFlags(int flags) {
        this.flags = flags;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        STTransformation STTransformation = (STTransformation) o;

        // Float.compare makes NaN equal to itself and +0.0f unequal to -0.0f. hashCode follows the
        // same rule.
        if (Float.compare(STTransformation.scaleX, scaleX) != 0) return false;
        if (Float.compare(STTransformation.scaleY, scaleY) != 0) return false;
        if (Float.compare(STTransformation.translationX, translationX) != 0) return false;
        if (Float.compare(STTransformation.translationY, translationY) != 0) return false;
        if (Float.compare(STTransformation.rotation, rotation) != 0) return false;
        if (easingType != STTransformation.easingType) return false;
        return flags == STTransformation.flags;

    }

    @Override
    public int hashCode() {
        // A field of +0.0f adds 0. Any other float, including -0.0f, adds its int bits.
        int result = (scaleX != +0.0f ? Float.floatToIntBits(scaleX) : 0);
        result = 31 * result + (scaleY != +0.0f ? Float.floatToIntBits(scaleY) : 0);
        result = 31 * result + (translationX != +0.0f ? Float.floatToIntBits(translationX) : 0);
        result = 31 * result + (translationY != +0.0f ? Float.floatToIntBits(translationY) : 0);
        result = 31 * result + (rotation != +0.0f ? Float.floatToIntBits(rotation) : 0);
        result = 31 * result + easingType;
        result = 31 * result + flags;
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order of fields written here (five floats, then two ints) must match the Parcel
     * constructor exactly.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(this.scaleX);
        dest.writeFloat(this.scaleY);
        dest.writeFloat(this.translationX);
        dest.writeFloat(this.translationY);
        dest.writeFloat(this.rotation);
        // this.flags is the stored field. The flags parameter of writeToParcel is not written.
        dest.writeInt(this.easingType);
        dest.writeInt(this.flags);
    }

    /**
     * Reads the fields in the same order writeToParcel wrote them.
     */
    protected STTransformation(Parcel in) {
        this.scaleX = in.readFloat();
        this.scaleY = in.readFloat();
        this.translationX = in.readFloat();
        this.translationY = in.readFloat();
        this.rotation = in.readFloat();
        this.easingType = in.readInt();
        this.flags = in.readInt();
    }
}
