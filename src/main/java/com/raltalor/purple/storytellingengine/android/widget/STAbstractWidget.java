/*
 * Model of one storytelling widget: position, size, stacking values, pivot, rotation, alpha, name,
 * events, an optional style, a layout mode and a parent link. Controllers read it to build, lay
 * out and animate views. It crosses Android Parcels through writeToParcel and the Parcel
 * constructor, which must keep one field order between them, and it is compared by value through
 * equals and hashCode.
 */
package com.raltalor.purple.storytellingengine.android.widget;

import android.os.Parcel;
import android.os.Parcelable;

import com.raltalor.purple.storytellingengine.android.widget.style.STStyle;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

public abstract class STAbstractWidget implements Parcelable {

    protected String id;

    /**
     * Enclosing widget, set through setParent; it is not part of the Parcel stream, so an
     * unparcelled widget has no parent.
     */
    protected STAbstractWidget parent;

    protected int x;

    protected int y;

    protected int z;

    protected int height;

    protected int width;

    protected int contentsHeight;

    protected int contentsWidth;

    protected int depth;

    protected int order;

    protected float pivotX;

    protected float pivotY;

    /**
     * Fraction of the scaled width and height at which updatePivot places the pivot; 0.5 puts it
     * at the center.
     */
    protected float pivotXFactor = 0.5f;

    protected float pivotYFactor = 0.5f;

    protected float rotation;

    /**
     * Defaults to fully opaque; setupView changes the view's alpha only when this differs from 1.
     */
    protected float alpha = 1;

    protected String name = "";

    protected String description = "";

    /**
     * Events in declaration order; AbstractWidgetController turns each one into an animator and
     * picks out swipe events by name. getEvents returns this live list.
     */
    protected List<STEvent> events = new ArrayList<STEvent>();

    @Nullable
    protected STStyle style;

    /**
     * ABSOLUTE unless set; it becomes null when a Parcel carries -1.
     */
    protected LayoutMode layoutMode = LayoutMode.ABSOLUTE;

    protected STAbstractWidget() {
    }

    /**
     * Reads values in exactly the order writeToParcel writes them, so a field added to one must be
     * added to the other at the same position. Fields outside the stream, such as description, the
     * pivot factors and parent, keep their initializer values.
     */
    protected STAbstractWidget(Parcel in) {
        id = in.readString();
        x = in.readInt();
        y = in.readInt();
        z = in.readInt();
        height = in.readInt();
        width = in.readInt();
        contentsHeight = in.readInt();
        contentsWidth = in.readInt();
        depth = in.readInt();
        order = in.readInt();
        pivotX = in.readFloat();
        pivotY = in.readFloat();
        rotation = in.readFloat();
        alpha = in.readFloat();
        name = in.readString();
        in.readList(events, STEvent.class.getClassLoader());
        style = in.readParcelable(STStyle.class.getClassLoader());
        int layoutModeOrdinal = in.readInt();
        // -1 marks a null mode; any other value indexes LayoutMode.values(), so reordering the
        // enum constants changes what existing parcels decode to.
        layoutMode = layoutModeOrdinal == -1 ? null : LayoutMode.values()[layoutModeOrdinal];
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        STAbstractWidget that = (STAbstractWidget)o;

        if (x != that.x) return false;
        if (y != that.y) return false;
        if (z != that.z) return false;
        if (height != that.height) return false;
        if (width != that.width) return false;
        if (contentsHeight != that.contentsHeight) return false;
        if (contentsWidth != that.contentsWidth) return false;
        if (depth != that.depth) return false;
        if (order != that.order) return false;
        if (Float.compare(that.pivotX, pivotX) != 0) return false;
        if (Float.compare(that.pivotY, pivotY) != 0) return false;
        if (Float.compare(that.rotation, rotation) != 0) return false;
        if (Float.compare(that.alpha, alpha) != 0) return false;
        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        if (description != null ? !description.equals(that.description) : that.description != null) return false;
        if (events != null ? !events.equals(that.events) : that.events != null) return false;
        if (style != null ? !style.equals(that.style) : that.style != null) return false;
        return layoutMode == that.layoutMode;

    }

    @Override
    public int hashCode() {
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + x;
        result = 31 * result + y;
        result = 31 * result + z;
        result = 31 * result + height;
        result = 31 * result + width;
        result = 31 * result + contentsHeight;
        result = 31 * result + contentsWidth;
        result = 31 * result + depth;
        result = 31 * result + order;
        result = 31 * result + (pivotX != +0.0f ? Float.floatToIntBits(pivotX) : 0);
        result = 31 * result + (pivotY != +0.0f ? Float.floatToIntBits(pivotY) : 0);
        result = 31 * result + (rotation != +0.0f ? Float.floatToIntBits(rotation) : 0);
        result = 31 * result + (alpha != +0.0f ? Float.floatToIntBits(alpha) : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (events != null ? events.hashCode() : 0);
        result = 31 * result + (style != null ? style.hashCode() : 0);
        result = 31 * result + (layoutMode != null ? layoutMode.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("STAbstractWidget{");
        sb.append("mId='").append(id).append('\'');
        sb.append(", mName='").append(name).append('\'');
        sb.append(", mParent=").append(parent);
        sb.append('}');
        return sb.toString();
    }

    /**
     * Type name supplied by each concrete widget.
     */
    public abstract String getWidgetType();

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getZ() {
        return z;
    }

    public void setZ(int z) {
        this.z = z;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getContentsHeight() {
        return contentsHeight;
    }

    public void setContentsHeight(int contentsHeight) {
        this.contentsHeight = contentsHeight;
    }

    public int getContentsWidth() {
        return contentsWidth;
    }

    public void setContentsWidth(int contentsWidth) {
        this.contentsWidth = contentsWidth;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the live list rather than a copy, so changes made by callers affect this widget.
     */
    public List<STEvent> getEvents() {
        return events;
    }

    @Nullable
    public STStyle getStyle() {
        return style;
    }

    public void setStyle(STStyle style) {
        this.style = style;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public float getAlpha() {
        return alpha;
    }

    public STAbstractWidget getParent() {
        return parent;
    }

    public void setParent(STAbstractWidget parent) {
        this.parent = parent;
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

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public float getPivotXFactor() {
        return pivotXFactor;
    }

    public void setPivotXFactor(float pivotXFactor) {
        this.pivotXFactor = pivotXFactor;
    }

    public float getPivotYFactor() {
        return pivotYFactor;
    }

    public void setPivotYFactor(float pivotYFactor) {
        this.pivotYFactor = pivotYFactor;
    }

    public LayoutMode getLayoutMode() {
        return layoutMode;
    }

    public void setLayoutMode(LayoutMode layoutMode) {
        this.layoutMode = layoutMode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeInt(x);
        dest.writeInt(y);
        dest.writeInt(z);
        dest.writeInt(height);
        dest.writeInt(width);
        dest.writeInt(contentsHeight);
        dest.writeInt(contentsWidth);
        dest.writeInt(depth);
        dest.writeInt(order);
        dest.writeFloat(pivotX);
        dest.writeFloat(pivotY);
        dest.writeFloat(rotation);
        dest.writeFloat(alpha);
        dest.writeString(name);
        dest.writeList(events);
        dest.writeParcelable(style, flags);
        dest.writeInt(layoutMode == null ? -1 : layoutMode.ordinal());
    }
}
