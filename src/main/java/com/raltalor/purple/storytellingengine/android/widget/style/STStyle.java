package com.raltalor.purple.storytellingengine.android.widget.style;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Plain style holder that can be sent in a Parcel. equals, hashCode and the Parcel format all
 * cover every field, so a new field has to be added in all four places to keep them in step.
 */
public class STStyle implements Parcelable {

    private String fontFamily;
    private String fontStyle;
    private String fontColor;
    private int fontSize;
    private int lineSpacing;
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;
    private int marginLeft;
    private int marginTop;
    private boolean bold;
    private String backgroundColor;
    private float borderWidth;
    private float borderRadius;
    private float opacity;
    private float shadowRadius;

    public STStyle() {
        // nothing to do
    }

    public String getFontFamily() {
        return fontFamily;
    }

    public void setFontFamily(String fontFamily) {
        this.fontFamily = fontFamily;
    }

    public String getFontStyle() {
        return fontStyle;
    }

    public void setFontStyle(String fontStyle) {
        this.fontStyle = fontStyle;
    }

    public int getFontSize() {
        return fontSize;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public int getPaddingLeft() {
        return paddingLeft;
    }

    public void setPaddingLeft(int paddingLeft) {
        this.paddingLeft = paddingLeft;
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

    public void setMarginLeft(final int marginLeft) {
        this.marginLeft = marginLeft;
    }

    /**
     * Sets the same padding on all four sides. The left side is kept in marginLeft, because
     * paddingLeft carries the corner radius that the drawables read.
     */
    public void setPadding(final int padding) {
        this.paddingTop = padding;
        this.paddingRight = padding;
        this.paddingBottom = padding;
        this.marginLeft = padding;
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

    public int getMarginLeft() {
        return marginLeft;
    }

    public void setMarginTop(final int marginTop) {
        this.marginTop = marginTop;
    }

    public boolean isBold() {
        return bold;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(final String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public float getBorderWidth() {
        return borderWidth;
    }

    public void setBorderWidth(final float borderWidth) {
        this.borderWidth = borderWidth;
    }

    public float getBorderRadius() {
        return borderRadius;
    }

    public void setBorderRadius(final float borderRadius) {
        this.borderRadius = borderRadius;
    }

    public float getOpacity() {
        return opacity;
    }

    public void setOpacity(final float opacity) {
        this.opacity = opacity;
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
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        final STStyle stStyle = (STStyle) obj;

        if (fontSize != stStyle.fontSize) {
            return false;
        }
        if (lineSpacing != stStyle.lineSpacing) {
            return false;
        }
        if (paddingLeft != stStyle.paddingLeft) {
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
        if (marginLeft != stStyle.marginLeft) {
            return false;
        }
        if (marginTop != stStyle.marginTop) {
            return false;
        }
        if (bold != stStyle.bold) {
            return false;
        }
        // Float.compare treats NaN as equal to itself and tells -0.0f from +0.0f, which keeps
        // equals consistent with the floatToIntBits values used in hashCode.
        if (Float.compare(stStyle.borderWidth, borderWidth) != 0) {
            return false;
        }
        if (Float.compare(stStyle.borderRadius, borderRadius) != 0) {
            return false;
        }
        if (Float.compare(stStyle.opacity, opacity) != 0) {
            return false;
        }
        if (Float.compare(stStyle.shadowRadius, shadowRadius) != 0) {
            return false;
        }
        if (fontFamily != null ? !fontFamily.equals(stStyle.fontFamily) : stStyle.fontFamily != null) {
            return false;
        }
        if (fontStyle != null ? !fontStyle.equals(stStyle.fontStyle) : stStyle.fontStyle != null) {
            return false;
        }
        if (fontColor != null ? !fontColor.equals(stStyle.fontColor) : stStyle.fontColor != null) {
            return false;
        }
        return backgroundColor != null ? backgroundColor.equals(stStyle.backgroundColor) : stStyle.backgroundColor == null;

    }

    @Override
    public int hashCode() {
        // Fields are folded in with the usual multiply-by-31 scheme; a null String adds 0, so for
        // example all-null strings with all-zero numbers give a hash of 0.
        int result = fontFamily != null ? fontFamily.hashCode() : 0;
        result = 31 * result + (fontStyle != null ? fontStyle.hashCode() : 0);
        result = 31 * result + (fontColor != null ? fontColor.hashCode() : 0);
        result = 31 * result + fontSize;
        result = 31 * result + lineSpacing;
        result = 31 * result + paddingLeft;
        result = 31 * result + paddingTop;
        result = 31 * result + paddingRight;
        result = 31 * result + paddingBottom;
        result = 31 * result + marginLeft;
        result = 31 * result + marginTop;
        result = 31 * result + (bold ? 1 : 0);
        result = 31 * result + (backgroundColor != null ? backgroundColor.hashCode() : 0);
        // Both zeros compare equal to +0.0f here, so -0.0f hashes to 0 as well; equals still tells
        // them apart, which is allowed because equal objects keep equal hashes.
        result = 31 * result + (borderWidth != +0.0f ? Float.floatToIntBits(borderWidth) : 0);
        result = 31 * result + (borderRadius != +0.0f ? Float.floatToIntBits(borderRadius) : 0);
        result = 31 * result + (opacity != +0.0f ? Float.floatToIntBits(opacity) : 0);
        result = 31 * result + (shadowRadius != +0.0f ? Float.floatToIntBits(shadowRadius) : 0);
        return result;
    }

    public static final Parcelable.Creator<STStyle> CREATOR = new STStyleCreator();

    /**
     * Rebuilds a style from a Parcel written by writeToParcel; used by STStyleCreator.
     */
    protected STStyle(Parcel in) {
        fontFamily = in.readString();
        fontStyle = in.readString();
        fontColor = in.readString();
        fontSize = in.readInt();
        lineSpacing = in.readInt();
        paddingLeft = in.readInt();
        paddingTop = in.readInt();
        paddingRight = in.readInt();
        paddingBottom = in.readInt();
        marginLeft = in.readInt();
        marginTop = in.readInt();
        bold = in.readByte() != 0;
        // Fields are read back in exactly the order writeToParcel writes them; reordering, adding
        // or removing one here without the matching change there shifts every later value.
        backgroundColor = in.readString();
        borderWidth = in.readFloat();
        borderRadius = in.readFloat();
        opacity = in.readFloat();
        shadowRadius = in.readFloat();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fontFamily);
        dest.writeString(fontStyle);
        dest.writeString(fontColor);
        dest.writeInt(fontSize);
        dest.writeInt(lineSpacing);
        dest.writeInt(paddingLeft);
        dest.writeInt(paddingTop);
        dest.writeInt(paddingRight);
        dest.writeInt(paddingBottom);
        dest.writeInt(marginLeft);
        dest.writeInt(marginTop);
        // Parcel has no boolean writer used here, so the flag travels as one byte, 1 for true and
        // 0 for false; the constructor treats any non-zero byte as true.
        dest.writeByte((byte) (bold ? 1 : 0));
        dest.writeString(backgroundColor);
        dest.writeFloat(borderWidth);
        dest.writeFloat(borderRadius);
        dest.writeFloat(opacity);
        dest.writeFloat(shadowRadius);
    }
}
