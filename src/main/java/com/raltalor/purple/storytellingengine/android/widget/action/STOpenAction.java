package com.raltalor.purple.storytellingengine.android.widget.action;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Navigation action that opens a URL: a page link, an action URL of the app or an external web
 * address. The host decides how the URL is opened.
 */
public class STOpenAction extends StorytellingAction {

    public static final Parcelable.Creator<STOpenAction> CREATOR = new Parcelable.Creator<STOpenAction>() {
        @Override
        public STOpenAction createFromParcel(Parcel in) {
            return new STOpenAction(in);
        }

        @Override
        public STOpenAction[] newArray(int size) {
            return new STOpenAction[size];
        }
    };

    private String url;

    private boolean opensExternally;

    private boolean inPlace;

    private boolean dismissOnOpen;

    public STOpenAction() {
    }

    /**
     * Reads the fields after the superclass part, in the order writeToParcel writes them.
     */
    protected STOpenAction(Parcel in) {
        super(in);
        url = in.readString();
        // Each boolean is one byte, and any nonzero value reads as true.
        opensExternally = in.readByte() != 0;
        inPlace = in.readByte() != 0;
        dismissOnOpen = in.readByte() != 0;
    }

    @Override
    public boolean isNavigation() {
        return true;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Also sets the inherited name, so the action is labelled by its URL.
     */
    public void setUrl(String url) {
        this.url = url;
        // A later setName can make name and URL differ again.
        this.name = url;
    }

    public boolean isOpensExternally() {
        return opensExternally;
    }

    public void setOpensExternally(boolean opensExternally) {
        this.opensExternally = opensExternally;
    }

    /**
     * Whether the target is shown in place (immersive) instead of in a new screen.
     */
    public boolean isInPlace() {
        return inPlace;
    }

    public void setInPlace(boolean inPlace) {
        this.inPlace = inPlace;
    }

    /**
     * Whether the current screen is closed once the target has been opened.
     */
    public boolean isDismissOnOpen() {
        return dismissOnOpen;
    }

    public void setDismissOnOpen(boolean dismissOnOpen) {
        this.dismissOnOpen = dismissOnOpen;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(url);
        // The order must match the Parcel constructor: url, opensExternally, inPlace,
        // dismissOnOpen. A new field goes at the same position in both.
        dest.writeByte((byte) (opensExternally ? 1 : 0));
        dest.writeByte((byte) (inPlace ? 1 : 0));
        dest.writeByte((byte) (dismissOnOpen ? 1 : 0));
    }

    @Override
    public String toString() {
        // Lists every parcelled field of this class.
        return "STOpenAction{url='" + url + "', opensExternally=" + opensExternally
                + ", inPlace=" + inPlace + ", dismissOnOpen=" + dismissOnOpen + '}';
    }
}
