package com.raltalor.purple.storytellingengine.android.widget.rectangle;

import android.os.Parcel;
import android.os.Parcelable;

import com.raltalor.purple.storytellingengine.android.widget.STClickableWidget;

/**
 * Rectangle widget model; everything it shows comes from its style (fill, border, shadow). Tapped,
 * it runs its activate actions.
 */
public class STRectangle extends STClickableWidget {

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
