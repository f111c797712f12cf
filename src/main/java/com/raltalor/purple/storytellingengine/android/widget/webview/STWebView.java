/*
 * Holds the settings of a web view widget, which are a content URL and three display flags, and
 * carries them through a Parcel after the fields the STWidget base writes. The Parcel constructor
 * and writeToParcel must keep the same order: base fields first, then the URL string, then the
 * three flags as one byte each.
 */
package com.raltalor.purple.storytellingengine.android.widget.webview;

import android.os.Parcel;
import android.os.Parcelable;

import com.raltalor.purple.storytellingengine.android.widget.STWidget;

/**
 * Web view widget model: a local HTML file of the content package or a remote URL.
 */
public class STWebView extends STWidget {

    /**
     * Rebuilds widgets through the Parcel constructor, so a parcel is read back in exactly the
     * order writeToParcel wrote it.
     */
    public static final Parcelable.Creator<STWebView> CREATOR = new Parcelable.Creator<STWebView>() {
        @Override
        public STWebView createFromParcel(Parcel in) {
            return new STWebView(in);
        }

        @Override
        public STWebView[] newArray(int size) {
            return new STWebView[size];
        }
    };

    /**
     * Either a remote URL or a path in the content package; it may be null, and equals and
     * hashCode both allow for that.
     */
    private String contentUrl;

    private boolean scaleContentToFit;

    private boolean responsiveContent;

    private boolean preloadingEnabled;

    public STWebView() {
    }

    protected STWebView(Parcel in) {
        super(in);
        contentUrl = in.readString();
        // Each flag travels as one byte, 1 for true and 0 for false; any nonzero byte reads back
        // as true.
        scaleContentToFit = in.readByte() != 0;
        responsiveContent = in.readByte() != 0;
        preloadingEnabled = in.readByte() != 0;
    }

    @Override
    public String getType() {
        return "webView";
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    /**
     * Whether the page is zoomed out so that its whole width fits the widget.
     */
    public boolean isScaleContentToFit() {
        return scaleContentToFit;
    }

    public void setScaleContentToFit(boolean scaleContentToFit) {
        this.scaleContentToFit = scaleContentToFit;
    }

    /**
     * Whether the page adapts itself to the widget width (its viewport is the widget).
     */
    public boolean isResponsiveContent() {
        return responsiveContent;
    }

    public void setResponsiveContent(boolean responsiveContent) {
        this.responsiveContent = responsiveContent;
    }

    /**
     * Whether the page is loaded with the scene rather than when the scene starts.
     */
    public boolean isPreloadingEnabled() {
        return preloadingEnabled;
    }

    public void setPreloadingEnabled(boolean preloadingEnabled) {
        this.preloadingEnabled = preloadingEnabled;
    }

    @Override
    public boolean equals(Object o) {
        // The cast below relies on super.equals returning false for null and for objects that are
        // not STWebView; otherwise it would throw ClassCastException.
        if (!super.equals(o)) {
            return false;
        }
        STWebView that = (STWebView) o;
        return scaleContentToFit == that.scaleContentToFit && responsiveContent == that.responsiveContent
                && preloadingEnabled == that.preloadingEnabled
                && (contentUrl != null ? contentUrl.equals(that.contentUrl) : that.contentUrl == null);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Folds in the same fields that equals compares, with 31 as multiplier, so equal widgets
        // get equal hashes; a null URL adds 0.
        result = 31 * result + (contentUrl != null ? contentUrl.hashCode() : 0);
        result = 31 * result + (scaleContentToFit ? 1 : 0);
        result = 31 * result + (responsiveContent ? 1 : 0);
        result = 31 * result + (preloadingEnabled ? 1 : 0);
        return result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields go first because the Parcel constructor calls super(in) before it reads this
        // class's fields.
        super.writeToParcel(dest, flags);
        dest.writeString(contentUrl);
        dest.writeByte((byte) (scaleContentToFit ? 1 : 0));
        dest.writeByte((byte) (responsiveContent ? 1 : 0));
        dest.writeByte((byte) (preloadingEnabled ? 1 : 0));
    }
}
