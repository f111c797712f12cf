/*
 * Holds a transform for a keyframe: scale on two axes, rotation about three axes and whole-number
 * translation on two axes. Instances are written field by field in writeToParcel and read back in
 * the same order by the protected Parcel constructor, which STTransformationCreator calls. equals
 * and hashCode cover all seven fields.
 */
package com.raltalor.purple.storytellingengine.android.widget.animation;

import android.os.Parcel;
import android.os.Parcelable;

public class STTransformation implements Parcelable {

    @SuppressWarnings("UnusedDeclaration")
    public static final Creator<STTransformation> CREATOR = new STTransformationCreator();

    /**
     * No initializer is given, so both scales start at 0, not 1, and the no-argument constructor
     * yields zero scale until setScaleX and setScaleY are called.
     */
    private float scaleX;

    private float scaleY;

    private float rotateX;

    private float rotateY;

    private float rotateZ;

    /**
     * Translations are ints, so fractional offsets cannot be stored.
     */
    private int translateX;

    private int translateY;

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
    public float getRotateX() {
        return rotateX;
    }

    @SuppressWarnings("UnusedDeclaration")
    public void setRotateX(float rotateX) {
        this.rotateX = rotateX;
    }

    @SuppressWarnings("UnusedDeclaration")
    public float getRotateY() {
        return rotateY;
    }

    @SuppressWarnings("UnusedDeclaration")
    public void setRotateY(float rotateY) {
        this.rotateY = rotateY;
    }

    @SuppressWarnings("UnusedDeclaration")
    public float getRotateZ() {
        return rotateZ;
    }

    @SuppressWarnings("UnusedDeclaration")
    public void setRotateZ(float rotateZ) {
        this.rotateZ = rotateZ;
    }

    @SuppressWarnings("UnusedDeclaration")
    public int getTranslateX() {
        return translateX;
    }

    @SuppressWarnings("UnusedDeclaration")
    public void setTranslateX(int translateX) {
        this.translateX = translateX;
    }

    @SuppressWarnings("UnusedDeclaration")
    public int getTranslateY() {
        return translateY;
    }

    @SuppressWarnings("UnusedDeclaration")
    public void setTranslateY(int translateY) {
        this.translateY = translateY;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        STTransformation STTransformation = (STTransformation) o;

        // Float.compare makes NaN equal to NaN and 0.0 differ from -0.0, unlike the == operator.
        if (Float.compare(STTransformation.scaleX, scaleX) != 0) return false;
        if (Float.compare(STTransformation.scaleY, scaleY) != 0) return false;
        if (Float.compare(STTransformation.rotateX, rotateX) != 0) return false;
        if (Float.compare(STTransformation.rotateY, rotateY) != 0) return false;
        if (Float.compare(STTransformation.rotateZ, rotateZ) != 0) return false;
        if (translateX != STTransformation.translateX) return false;
        return translateY == STTransformation.translateY;

    }

    @Override
    public int hashCode() {
        // Each step multiplies the running result by 31 and adds the next field; zero floats add
        // 0. With all floats zero, translateX 2 and translateY 3, the result is 31 * 2 + 3 = 65.
        int result = (scaleX != +0.0f ? Float.floatToIntBits(scaleX) : 0);
        result = 31 * result + (scaleY != +0.0f ? Float.floatToIntBits(scaleY) : 0);
        result = 31 * result + (rotateX != +0.0f ? Float.floatToIntBits(rotateX) : 0);
        result = 31 * result + (rotateY != +0.0f ? Float.floatToIntBits(rotateY) : 0);
        result = 31 * result + (rotateZ != +0.0f ? Float.floatToIntBits(rotateZ) : 0);
        result = 31 * result + translateX;
        result = 31 * result + translateY;
        return result;
    }

    /**
     * No file descriptors are written, so no special content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int translateY) {
        // This order is the wire format and must match the constructor's reads: five floats, then
        // two ints.
        dest.writeFloat(this.scaleX);
        dest.writeFloat(this.scaleY);
        dest.writeFloat(this.rotateX);
        dest.writeFloat(this.rotateY);
        dest.writeFloat(this.rotateZ);
        dest.writeInt(this.translateX);
        dest.writeInt(this.translateY);
    }

    /**
     * Reads the five floats and then the two ints in the order writeToParcel wrote them; any
     * mismatch shifts every later value.
     */
    protected STTransformation(Parcel in) {
        this.scaleX = in.readFloat();
        this.scaleY = in.readFloat();
        this.rotateX = in.readFloat();
        this.rotateY = in.readFloat();
        this.rotateZ = in.readFloat();
        this.translateX = in.readInt();
        this.translateY = in.readInt();
    }
}
