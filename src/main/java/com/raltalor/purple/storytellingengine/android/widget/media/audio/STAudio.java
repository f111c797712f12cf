/*
 * Models an audio widget whose only own data is its type name "audio". Reading from a parcel is
 * left entirely to the STMedia parcel constructor.
 */
package com.raltalor.purple.storytellingengine.android.widget.media.audio;

import android.os.Parcel;
import android.os.Parcelable;

import com.raltalor.purple.storytellingengine.android.widget.media.STMedia;

/**
 * Audio widget model; all its settings are the media settings of {@link STMedia}.
 */
public class STAudio extends STMedia {

    public static final Parcelable.Creator<STAudio> CREATOR = new Parcelable.Creator<STAudio>() {
        @Override
        public STAudio createFromParcel(Parcel in) {
            return new STAudio(in);
        }

        @Override
        public STAudio[] newArray(int size) {
            return new STAudio[size];
        }
    };

    public STAudio() {
    }

    /**
     * Reads nothing itself, because STAudio adds no fields to what STMedia writes.
     */
    protected STAudio(Parcel in) {
        super(in);
    }

    @Override
    public String getType() {
        return "audio";
    }
}
