/*
 * Holds immutable scrolling settings parsed from a string of flags separated by "|", and can be
 * sent through a Parcel. parse sets the direction from the presence of the "x" and "y" tokens, and
 * sets three booleans from "pagingEnabled", "hideX" and "hideY". In a parcel, the direction is
 * written as its enum ordinal, or -1 for null.
 */
package com.raltalor.purple.storytellingengine.android.widget.stage;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.List;

public class ScrollingOptions implements Parcelable
{
    public static final Parcelable.Creator<ScrollingOptions> CREATOR = new ScrollingOptionsCreator();
    private final ScrollingDirection direction;
    private final boolean pagingEnabled;
    private final boolean hideX;
    private final boolean hideY;

    /**
     * Tokens must match exactly, with case, and unknown tokens are ignored. For example,
     * "x|y|pagingEnabled" gives X_Y with paging on, while "xy" alone gives NONE, because only
     * separate "x" and "y" tokens count. A null argument throws on split.
     */
    public static ScrollingOptions parse(String scrolling)
    {
        // String.split takes a regular expression, so the pipe has to be escaped.
        String[] split = scrolling.split("\\|");
        List<String> list = Arrays.asList(split);

        ScrollingDirection direction;
        String x = ScrollingDirection.X.getValue();
        String y = ScrollingDirection.Y.getValue();
        if (list.contains(x) && list.contains(y))
        {
            direction = ScrollingDirection.X_Y;
        }
        else if (list.contains(x) && !list.contains(y))
        {
            direction = ScrollingDirection.X;
        }
        else if (!list.contains(x) && list.contains(y))
        {
            direction = ScrollingDirection.Y;
        }
        else
        {
            direction = ScrollingDirection.NONE;
        }

        boolean pagingEnabled = list.contains("pagingEnabled");
        boolean hideX = list.contains("hideX");
        boolean hideY = list.contains("hideY");
        return new ScrollingOptions(direction, pagingEnabled, hideX, hideY);
    }

    /**
     * This constructor is private, so instances come only from parse or from a Parcel.
     */
    private ScrollingOptions(ScrollingDirection direction, boolean pagingEnabled, boolean hideX, boolean hideY)
    {
        this.direction = direction;
        this.pagingEnabled = pagingEnabled;
        this.hideX = hideX;
        this.hideY = hideY;
    }

    public ScrollingDirection getDirection()
    {
        return direction;
    }

    public boolean isPagingEnabled()
    {
        return pagingEnabled;
    }

    public boolean isHideY()
    {
        return hideY;
    }

    public boolean isHideX()
    {
        return hideX;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (o == null || getClass() != o.getClass())
        {
            return false;
        }
        ScrollingOptions that = (ScrollingOptions) o;
        // The direction is an enum, so identity comparison with == is enough.
        return pagingEnabled == that.pagingEnabled && hideX == that.hideX && hideY == that.hideY && direction == that.direction;
    }

    @Override
    public int hashCode()
    {
        int result = direction != null ? direction.hashCode() : 0;
        result = 31 * result + (pagingEnabled ? 1 : 0);
        result = 31 * result + (hideX ? 1 : 0);
        result = 31 * result + (hideY ? 1 : 0);
        return result;
    }

    /**
     * Reads in the same order writeToParcel writes. -1 restores null, and any other value indexes
     * values(), so reordering the enum constants changes what a written ordinal means.
     */
    protected ScrollingOptions(Parcel in)
    {
        int tmpDirection = in.readInt();
        this.direction = tmpDirection == -1 ? null : ScrollingDirection.values()[tmpDirection];
        this.pagingEnabled = in.readByte() != 0;
        this.hideX = in.readByte() != 0;
        this.hideY = in.readByte() != 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(this.direction == null ? -1 : this.direction.ordinal());
        dest.writeByte((byte) (this.pagingEnabled ? 1 : 0));
        dest.writeByte((byte) (this.hideX ? 1 : 0));
        dest.writeByte((byte) (this.hideY ? 1 : 0));
    }

    /**
     * getValue returns the token parse looks for, but parse checks only the X and Y values.
     */
    public enum ScrollingDirection
    {
        X("x"), Y("y"), X_Y("xy"), NONE("none");

        private final String value;

        ScrollingDirection(String value)
        {
            this.value = value;
        }

        public String getValue()
        {
            return value;
        }
    }
}
