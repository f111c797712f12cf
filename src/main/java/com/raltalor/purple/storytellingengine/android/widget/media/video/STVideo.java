/*
 * Describes a video widget. It adds start and stop behaviours, a fullscreen orientation mode and a
 * window-mode toggle flag to the media settings it inherits. Each enum is parcelled as its
 * ordinal, with -1 standing for null. The Parcel constructor reads these back in write order after
 * the superclass part, and CREATOR uses it to rebuild instances. equals and hashCode first defer
 * to the media superclass and then cover the four video fields.
 */
package com.raltalor.purple.storytellingengine.android.widget.media.video;

import android.os.Parcel;
import android.os.Parcelable;

import com.raltalor.purple.storytellingengine.android.widget.media.STMedia;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Represents a video widget of a scene in a page.
 */
public class STVideo extends STMedia {

    //region variables

    private final static Logger logger = LoggerFactory.getLogger(STVideo.class);

    /**
     * These three enum defaults apply only to the no-argument constructor. The Parcel constructor
     * overwrites them, and that can include null.
     */
    private StartBehavior startBehavior = StartBehavior.STAY_MINIMIZED;

    private StopBehavior stopBehavior = StopBehavior.LEAVE_FULLSCREEN;

    private FullscreenOrientationMode fullscreenOrientationMode = FullscreenOrientationMode.MATCH_APP;

    /**
     * Defaults to false.
     */
    private boolean allowWindowModeToggle;

    //endregion

    //region initialization

    public STVideo() {
    }

    protected STVideo(Parcel in) {
        super(in);
        int tmpStartBehavior = in.readInt();
        // A -1 ordinal restores null. Any other value indexes values(), so an index past the last
        // constant throws ArrayIndexOutOfBoundsException.
        startBehavior = tmpStartBehavior == -1 ? null : StartBehavior.values()[tmpStartBehavior];
        int tmpStopBehavior = in.readInt();
        stopBehavior = tmpStopBehavior == -1 ? null : StopBehavior.values()[tmpStopBehavior];
        int tmpFullscreenOrientationMode = in.readInt();
        fullscreenOrientationMode = tmpFullscreenOrientationMode == -1 ? null : FullscreenOrientationMode.values()[tmpFullscreenOrientationMode];
        allowWindowModeToggle = in.readByte() != 0;
    }

    public static final Parcelable.Creator<STVideo> CREATOR = new Parcelable.Creator<STVideo>() {
        public STVideo createFromParcel(Parcel in) {
            return new STVideo(in);
        }

        public STVideo[] newArray(int size) {
            return new STVideo[size];
        }
    };

    // endregion

    //region properties


    @Override
    public String getType() {
        // The type key that identifies this widget as a video.
        return "video";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The exact class must match, so a subclass instance never equals a plain STVideo.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        STVideo stVideo = (STVideo) o;

        if (allowWindowModeToggle != stVideo.allowWindowModeToggle) {
            return false;
        }
        // Enum constants are singletons, so reference comparison is exact and also handles null on
        // either side.
        if (startBehavior != stVideo.startBehavior) {
            return false;
        }
        if (stopBehavior != stVideo.stopBehavior) {
            return false;
        }
        return fullscreenOrientationMode == stVideo.fullscreenOrientationMode;

    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Null enums add 0. Non-null ones use the enum's identity hash, which can differ between
        // runs, so these hashes are not stable across processes.
        result = 31 * result + (startBehavior != null ? startBehavior.hashCode() : 0);
        result = 31 * result + (stopBehavior != null ? stopBehavior.hashCode() : 0);
        result = 31 * result + (fullscreenOrientationMode != null ? fullscreenOrientationMode.hashCode() : 0);
        result = 31 * result + (allowWindowModeToggle ? 1 : 0);
        return result;
    }

    public void setStartBehavior(StartBehavior startBehavior) {
        this.startBehavior = startBehavior;
    }

    /**
     * Returns the start behavior of this video.
     *
     * @return the start behavior of this video
     */
    public StartBehavior getStartBehavior() {
        return startBehavior;
    }

    public void setStopBehavior(StopBehavior stopBehavior) {
        this.stopBehavior = stopBehavior;
    }

    /**
     * Returns the stop behavior of this video.
     *
     * @return the stop behavior of this video
     */
    public StopBehavior getStopBehavior() {
        return stopBehavior;
    }

    /**
     * Returns the fullscreen orientation setting of this video.
     *
     * @return the fullscreen orientation setting of this video
     */
    public FullscreenOrientationMode getFullscreenOrientationMode() {
        return fullscreenOrientationMode;
    }

    public void setAllowWindowModeToggle(boolean allowWindowModeToggle) {
        this.allowWindowModeToggle = allowWindowModeToggle;
    }

    public boolean isAllowWindowModeToggle() {
        return allowWindowModeToggle;
    }

    // endregion

    // region parcelling

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Ordinals depend on the declaration order of the constants. Reordering an enum changes
        // what a parcel written earlier reads back as. For example, null is written as -1 and read
        // back as null.
        dest.writeInt(startBehavior == null ? -1 : startBehavior.ordinal());
        dest.writeInt(stopBehavior == null ? -1 : stopBehavior.ordinal());
        dest.writeInt(fullscreenOrientationMode == null ? -1 : fullscreenOrientationMode.ordinal());
        // The window-mode toggle flag is stored as one byte, 1 for true and 0 for false.
        dest.writeByte((byte) (allowWindowModeToggle ? 1 : 0));
    }
    // endregion
}
