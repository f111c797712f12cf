package com.raltalor.purple.storytellingengine.android.widget;

import android.os.Parcel;

/**
 * Base model of every widget that can be placed in a scene. Rotation about the x, y and z axes
 * is kept in the pivotX, pivotY and rotation fields of {@link STAbstractWidget}, which is where
 * the controllers and the key-frame animator read them; the rotation center is kept as the pivot
 * factors (0..1 of the widget size).
 */
public abstract class STWidget extends STAbstractWidget {

    protected TangibilityType tangibilityOptions = TangibilityType.DEFAULT;

    protected STWidget() {
    }

    /**
     * Reads the superclass part first, then tangibility (ordinal, -1 for null) and the rotation
     * center, in the order writeToParcel writes them.
     */
    protected STWidget(Parcel in) {
        // The superclass fields come first in the parcel, so this call must precede the reads
        // below.
        super(in);
        int tangibility = in.readInt();
        // Any value other than -1 indexes values(). Reordering the enum constants changes the
        // meaning of ordinals already written.
        tangibilityOptions = tangibility == -1 ? null : TangibilityType.values()[tangibility];
        pivotXFactor = in.readFloat();
        pivotYFactor = in.readFloat();
    }

    /**
     * The element name of the widget in the stage XML, e.g. "image" or "scene".
     */
    public abstract String getType();

    @Override
    public String getWidgetType() {
        return getType();
    }

    public void setRotationX(float rotationX) {
        // Rotation about x goes into the pivotX field. It is not a pivot position.
        setPivotX(rotationX);
    }

    public void setRotationY(float rotationY) {
        setPivotY(rotationY);
    }

    public void setRotationZ(float rotationZ) {
        setRotation(rotationZ);
    }

    /**
     * Horizontal rotation center as a fraction of the widget width.
     */
    public void setRotationCenterX(float rotationCenterX) {
        // Stored as a factor: 0.5 on a 200 px wide widget puts the center at 100 px.
        setPivotXFactor(rotationCenterX);
    }

    /**
     * Vertical rotation center as a fraction of the widget height.
     */
    public void setRotationCenterY(float rotationCenterY) {
        setPivotYFactor(rotationCenterY);
    }

    public TangibilityType getTangibilityOptions() {
        return tangibilityOptions;
    }

    public void setTangibilityOptions(TangibilityType tangibilityOptions) {
        this.tangibilityOptions = tangibilityOptions;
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
        STWidget that = (STWidget) o;
        // Float.compare treats NaN as equal to itself and tells 0.0f apart from -0.0f, unlike ==.
        return tangibilityOptions == that.tangibilityOptions
                && Float.compare(that.pivotXFactor, pivotXFactor) == 0
                && Float.compare(that.pivotYFactor, pivotYFactor) == 0;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (tangibilityOptions != null ? tangibilityOptions.hashCode() : 0);
        // Both +0.0f and -0.0f hash as 0 here, while equals keeps them apart. Equal widgets still
        // hash alike.
        result = 31 * result + (pivotXFactor != +0.0f ? Float.floatToIntBits(pivotXFactor) : 0);
        result = 31 * result + (pivotYFactor != +0.0f ? Float.floatToIntBits(pivotYFactor) : 0);
        return result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The -1 for null must match the check in the Parcel constructor.
        dest.writeInt(tangibilityOptions == null ? -1 : tangibilityOptions.ordinal());
        dest.writeFloat(pivotXFactor);
        dest.writeFloat(pivotYFactor);
    }

    /**
     * How a widget takes part in touch handling.
     */
    public enum TangibilityType {
        /**
         * Clickable widgets take touches, all others let them through.
         */
        DEFAULT("default"),
        /**
         * The widget takes every touch on it, so widgets below it get none.
         */
        TANGIBLE("tangible"),
        /**
         * The widget never takes touches; they go to whatever lies below it.
         */
        INTANGIBLE("intangible");

        private final String value;

        TangibilityType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        /**
         * Matches the value ignoring case; null or unknown values give DEFAULT.
         */
        public static TangibilityType fromValue(String value) {
            for (TangibilityType type : values()) {
                // equalsIgnoreCase is false for null, so a null value falls through to DEFAULT.
                if (type.value.equalsIgnoreCase(value)) {
                    return type;
                }
            }
            return DEFAULT;
        }
    }
}
