package com.raltalor.purple.storytellingengine.android.widget.rectangle;

import android.os.Parcel;
import android.os.Parcelable;

import com.raltalor.purple.storytellingengine.android.widget.STWidget;

/**
 * Rectangle widget model; everything it shows comes from its style (fill, border, shadow).
 */
public class STRectangle extends STWidget {

    public static final Parcelable.Creator<STRectangle> CREATOR = new Parcelable.Creator<STRectangle>() {
        @Override
        public STRectangle createFromParcel(Parcel in) {
            return new STRectangle(in);
        }

        @Override
        public STRectangle[] newArray(int size) {
            return new STRectangle[size];
        }
    };

    public STRectangle() {
    }

    protected STRectangle(Parcel in) {
        super(in);
    }

    @Override
    public String getType() {
        return "rect";
    }
}
