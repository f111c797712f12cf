/*
 * Holds one set of visual style values (string colours, border, padding, margin, line spacing and
 * shadow settings) as a mutable bean that can be compared, hashed and sent through an Android
 * Parcel. A new instance starts with null colours, zero sizes, shadow disabled and zero shadow
 * floats, and setters then fill it in one field at a time. The parcel constructor and
 * writeToParcel walk the same seventeen fields in the same order, and STStyleCreator calls that
 * constructor when the platform rebuilds an instance. equals and hashCode both cover all seventeen
 * fields, so two styles match only when every value matches.
 */
package com.raltalor.purple.storytellingengine.android.widget.style;

import android.os.Parcel;
import android.os.Parcelable;

public class STStyle implements Parcelable {

    /**
     * Colour fields are plain strings with no parsing or validation here. Null is allowed and
     * survives a parcel round trip, because writeString and readString carry null.
     */
    private String backgroundColor;
    private String borderColor;
    private String fontColor;
    /**
     * Size and spacing fields are raw ints with no unit or range check in this class, and they
     * default to 0.
     */
    private int borderWidth;
    private int lineSpacing;
    private int borderRadius;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;
    private int paddingLeft;
    private int marginTop;
    /**
     * Shadow values are stored whether or not shadowEnabled is set. The flag does not clear them,
     * and equals, hashCode and the parcel do not skip them.
     */
    private boolean shadowEnabled;
    private String shadowColor;
    private float shadowOffsetX;
    private float shadowOffsetY;
    private float shadowOpacity;
    private float shadowRadius;

    public STStyle() {
        // nothing to do
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public String getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(String borderColor) {
        this.borderColor = borderColor;
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
    }

    public int getBorderRadius() {
        return borderRadius;
    }

    public void setBorderRadius(int borderRadius) {
        this.borderRadius = borderRadius;
    }

    public void setPaddingTop(final int paddingTop) {
        this.paddingTop = paddingTop;
    }

    public void setPaddingRight(final int paddingRight) {
        this.paddingRight = paddingRight;
    }

    public void setPaddingBottom(final int paddingBottom) {
        this.paddingBottom = paddingBottom;
    }

    public void setPaddingLeft(final int paddingLeft) {
        this.paddingLeft = paddingLeft;
    }

    /**
     * Sets the same padding on all four sides.
     */
    public void setPadding(final int padding) {
        // Overwrites any per-side values set earlier, while a per-side setter called afterwards
        // changes only its own side: setPadding(8) then setPaddingLeft(4) leaves 8, 8, 8, 4 for
        // top, right, bottom, left.
        this.paddingTop = padding;
        this.paddingRight = padding;
        this.paddingBottom = padding;
        this.paddingLeft = padding;
    }

    public int getPaddingTop() {
        return paddingTop;
    }

    public int getPaddingRight() {
        return paddingRight;
    }

    public int getPaddingBottom() {
        return paddingBottom;
    }

    public int getPaddingLeft() {
        return paddingLeft;
    }

    public void setMarginTop(final int marginTop) {
        this.marginTop = marginTop;
    }

    public boolean isShadowEnabled() {
        return shadowEnabled;
    }

    public void setShadowEnabled(boolean shadowEnabled) {
        this.shadowEnabled = shadowEnabled;
    }

    public String getShadowColor() {
        return shadowColor;
    }

    public void setShadowColor(final String shadowColor) {
        this.shadowColor = shadowColor;
    }

    public float getShadowOffsetX() {
        return shadowOffsetX;
    }

    public void setShadowOffsetX(final float shadowOffsetX) {
        this.shadowOffsetX = shadowOffsetX;
    }

    public float getShadowOffsetY() {
        return shadowOffsetY;
    }

    public void setShadowOffsetY(final float shadowOffsetY) {
        this.shadowOffsetY = shadowOffsetY;
    }

    public float getShadowOpacity() {
        return shadowOpacity;
    }

    public void setShadowOpacity(final float shadowOpacity) {
        this.shadowOpacity = shadowOpacity;
    }

    public float getShadowRadius() {
        return shadowRadius;
    }

    public void setShadowRadius(final float shadowRadius) {
        this.shadowRadius = shadowRadius;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        // Comparing getClass rather than using instanceof means a subclass instance never equals a
        // plain STStyle, even with identical values.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        final STStyle stStyle = (STStyle) obj;

        if (borderWidth != stStyle.borderWidth) {
            return false;
        }
        if (lineSpacing != stStyle.lineSpacing) {
            return false;
        }
        if (borderRadius != stStyle.borderRadius) {
            return false;
        }
        if (paddingTop != stStyle.paddingTop) {
            return false;
        }
        if (paddingRight != stStyle.paddingRight) {
            return false;
        }
        if (paddingBottom != stStyle.paddingBottom) {
            return false;
        }
        if (paddingLeft != stStyle.paddingLeft) {
            return false;
        }
        if (marginTop != stStyle.marginTop) {
            return false;
        }
        if (shadowEnabled != stStyle.shadowEnabled) {
            return false;
        }
        // Float.compare rather than == makes NaN equal to NaN and keeps 0.0f and -0.0f distinct,
        // the same rules as Float.equals.
        if (Float.compare(stStyle.shadowOffsetX, shadowOffsetX) != 0) {
            return false;
        }
        if (Float.compare(stStyle.shadowOffsetY, shadowOffsetY) != 0) {
            return false;
        }
        if (Float.compare(stStyle.shadowOpacity, shadowOpacity) != 0) {
            return false;
        }
        if (Float.compare(stStyle.shadowRadius, shadowRadius) != 0) {
            return false;
        }
        // Strings are compared null-safely: two nulls match, but a null and a non-null do not.
        if (backgroundColor != null ? !backgroundColor.equals(stStyle.backgroundColor) : stStyle.backgroundColor != null) {
            return false;
        }
        if (borderColor != null ? !borderColor.equals(stStyle.borderColor) : stStyle.borderColor != null) {
            return false;
        }
        if (fontColor != null ? !fontColor.equals(stStyle.fontColor) : stStyle.fontColor != null) {
            return false;
        }
        return shadowColor != null ? shadowColor.equals(stStyle.shadowColor) : stStyle.shadowColor == null;

    }

    @Override
    public int hashCode() {
        // Folds every field that equals checks into one value with the usual multiplier of 31. A
        // freshly constructed style hashes to 0, because each term is 0 (null strings, zero ints,
        // false, +0.0f).
        int result = backgroundColor != null ? backgroundColor.hashCode() : 0;
        result = 31 * result + (borderColor != null ? borderColor.hashCode() : 0);
        result = 31 * result + (fontColor != null ? fontColor.hashCode() : 0);
        result = 31 * result + borderWidth;
        result = 31 * result + lineSpacing;
        result = 31 * result + borderRadius;
        result = 31 * result + paddingTop;
        result = 31 * result + paddingRight;
        result = 31 * result + paddingBottom;
        result = 31 * result + paddingLeft;
        result = 31 * result + marginTop;
        result = 31 * result + (shadowEnabled ? 1 : 0);
        result = 31 * result + (shadowColor != null ? shadowColor.hashCode() : 0);
        // A zero float contributes 0. -0.0f also takes this branch, since -0.0f != +0.0f is false,
        // and that stays consistent with equals because unequal objects may share a hash.
        result = 31 * result + (shadowOffsetX != +0.0f ? Float.floatToIntBits(shadowOffsetX) : 0);
        result = 31 * result + (shadowOffsetY != +0.0f ? Float.floatToIntBits(shadowOffsetY) : 0);
        result = 31 * result + (shadowOpacity != +0.0f ? Float.floatToIntBits(shadowOpacity) : 0);
        result = 31 * result + (shadowRadius != +0.0f ? Float.floatToIntBits(shadowRadius) : 0);
        return result;
    }

    /**
     * The platform looks up this static field by name to rebuild instances from a parcel.
     */
    public static final Parcelable.Creator<STStyle> CREATOR = new STStyleCreator();

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding, removing or
     * reordering a field on one side without the other shifts every later read onto the wrong
     * value.
     */
    protected STStyle(Parcel in) {
        backgroundColor = in.readString();
        borderColor = in.readString();
        fontColor = in.readString();
        borderWidth = in.readInt();
        lineSpacing = in.readInt();
        borderRadius = in.readInt();
        paddingTop = in.readInt();
        paddingRight = in.readInt();
        paddingBottom = in.readInt();
        paddingLeft = in.readInt();
        marginTop = in.readInt();
        // The boolean travels as one byte, 1 for true and 0 for false, and any non-zero byte reads
        // back as true.
        shadowEnabled = in.readByte() != 0;
        shadowColor = in.readString();
        shadowOffsetX = in.readFloat();
        shadowOffsetY = in.readFloat();
        shadowOpacity = in.readFloat();
        shadowRadius = in.readFloat();
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(backgroundColor);
        dest.writeString(borderColor);
        dest.writeString(fontColor);
        dest.writeInt(borderWidth);
        dest.writeInt(lineSpacing);
        dest.writeInt(borderRadius);
        dest.writeInt(paddingTop);
        dest.writeInt(paddingRight);
        dest.writeInt(paddingBottom);
        dest.writeInt(paddingLeft);
        dest.writeInt(marginTop);
        dest.writeByte((byte) (shadowEnabled ? 1 : 0));
        dest.writeString(shadowColor);
        dest.writeFloat(shadowOffsetX);
        dest.writeFloat(shadowOffsetY);
        dest.writeFloat(shadowOpacity);
        dest.writeFloat(shadowRadius);
    }
}
