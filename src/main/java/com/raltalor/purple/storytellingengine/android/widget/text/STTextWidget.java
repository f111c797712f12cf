/*
 * A clickable widget of type "textFrame" that holds text, optional scrolling options, two display
 * flags, a marker trigger offset, a list of named markers and a list of scrolling outputs. Text is
 * read and written through an STTextContent rather than a field of its own. The default
 * constructor creates empty content and empty lists and leaves scrollingOptions null. Parcelling
 * writes the superclass part first and then this class's fields, and the parcel constructor reads
 * them back in the same order.
 */
package com.raltalor.purple.storytellingengine.android.widget.text;

import android.os.Parcel;
import android.os.Parcelable;

import com.raltalor.purple.storytellingengine.android.widget.STClickableWidget;
import com.raltalor.purple.storytellingengine.android.widget.stage.ScrollingOptions;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class STTextWidget extends STClickableWidget {

    private static final Logger logger = LoggerFactory.getLogger(STTextWidget.class);

    private STTextContent content;
    private ScrollingOptions scrollingOptions;
    private boolean hyphenationEnabled;
    private boolean fadeOut;
    /**
     * Stored and compared as given, with no range or unit enforced in this class.
     */
    private float markerTriggerOffset;
    private List<STMarker> markers;
    private List<STTextScrollingOutput> scrollingOutputs;

    public STTextWidget() {
        content = new STTextContent();
        markers = new ArrayList<>();
        scrollingOutputs = new ArrayList<>();
    }

    @Override
    public String getType() {
        return "textFrame";
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        // The class must match exactly before super.equals is consulted, so a subclass never
        // equals a plain widget.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        // Superclass state must match as well. hashCode folds in super.hashCode so that equal
        // widgets keep equal hashes.
        if (!super.equals(obj)) {
            return false;
        }

        final STTextWidget that = (STTextWidget) obj;

        if (hyphenationEnabled != that.hyphenationEnabled) {
            return false;
        }
        if (fadeOut != that.fadeOut) {
            return false;
        }
        // Float.compare treats NaN as equal to itself and keeps 0.0f and -0.0f apart.
        if (Float.compare(that.markerTriggerOffset, markerTriggerOffset) != 0) {
            return false;
        }
        if (content != null ? !content.equals(that.content) : that.content != null) {
            return false;
        }
        if (scrollingOptions != null ? !scrollingOptions.equals(that.scrollingOptions) : that.scrollingOptions != null) {
            return false;
        }
        // List equality is element by element and depends on order, so the same markers added in a
        // different order make two widgets unequal.
        if (markers != null ? !markers.equals(that.markers) : that.markers != null) {
            return false;
        }
        return scrollingOutputs != null ? scrollingOutputs.equals(that.scrollingOutputs) : that.scrollingOutputs == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (content != null ? content.hashCode() : 0);
        result = 31 * result + (scrollingOptions != null ? scrollingOptions.hashCode() : 0);
        result = 31 * result + (hyphenationEnabled ? 1 : 0);
        result = 31 * result + (fadeOut ? 1 : 0);
        // Both +0.0f and -0.0f contribute 0 here. This keeps the hash contract, which only
        // requires equal widgets to share a hash.
        result = 31 * result + (markerTriggerOffset != +0.0f ? Float.floatToIntBits(markerTriggerOffset) : 0);
        result = 31 * result + (markers != null ? markers.hashCode() : 0);
        result = 31 * result + (scrollingOutputs != null ? scrollingOutputs.hashCode() : 0);
        return result;
    }

    /**
     * Delegates to the content object, so the widget's text and its content equality always change
     * together.
     */
    public String getText() {
        return content.getText();
    }

    public void setText(final String text) {
        content.setText(text);
    }

    public ScrollingOptions getScrollingOptions() {
        return scrollingOptions;
    }

    public void setScrollingOptions(final ScrollingOptions scrollingOptions) {
        this.scrollingOptions = scrollingOptions;
    }

    public boolean isHyphenationEnabled() {
        return hyphenationEnabled;
    }

    public void setHyphenationEnabled(final boolean hyphenationEnabled) {
        this.hyphenationEnabled = hyphenationEnabled;
    }

    public boolean isFadeOut() {
        return fadeOut;
    }

    public void setFadeOut(final boolean fadeOut) {
        this.fadeOut = fadeOut;
    }

    public float getMarkerTriggerOffset() {
        return markerTriggerOffset;
    }

    public void setMarkerTriggerOffset(final float markerTriggerOffset) {
        this.markerTriggerOffset = markerTriggerOffset;
    }

    /**
     * Returns the live list, so adding through it has the same effect as addMarker.
     */
    public List<STMarker> getMarkers() {
        return markers;
    }

    public void addMarker(final STMarker marker) {
        markers.add(marker);
    }

    @Nullable
    public STMarker findMarker(@Nullable final String name) {
        // Returns the first marker whose name equals the argument, so when names repeat the
        // earliest one added wins. A null argument matches no name, because equals(null) is false,
        // and the method then returns null.
        for (final STMarker marker : markers) {
            if (marker.getName().equals(name)) {
                return marker;
            }
        }
        return null;
    }

    public List<STTextScrollingOutput> getScrollingOutputs() {
        return scrollingOutputs;
    }

    public void addScrollingOutput(final STTextScrollingOutput scrollingOutput) {
        scrollingOutputs.add(scrollingOutput);
    }

    /**
     * Reads in writeToParcel's order: superclass data, content, options, the two flag bytes, the
     * offset, then markers and outputs. Content and options are rebuilt through their own classes'
     * loaders.
     */
    protected STTextWidget(Parcel in) {
        super(in);
        content = in.readParcelable(STTextContent.class.getClassLoader());
        scrollingOptions = in.readParcelable(ScrollingOptions.class.getClassLoader());
        hyphenationEnabled = in.readByte() != 0;
        fadeOut = in.readByte() != 0;
        markerTriggerOffset = in.readFloat();
        // Each typed list is rebuilt with its element type's CREATOR. This works because the
        // writer uses writeTypedList rather than writeList.
        markers = in.createTypedArrayList(STMarker.CREATOR);
        scrollingOutputs = in.createTypedArrayList(STTextScrollingOutput.CREATOR);
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);
        // writeParcelable records the object's class so readParcelable can find its creator, and a
        // null written here reads back as null.
        dest.writeParcelable(content, flags);
        dest.writeParcelable(scrollingOptions, flags);
        dest.writeByte((byte) (hyphenationEnabled ? 1 : 0));
        dest.writeByte((byte) (fadeOut ? 1 : 0));
        dest.writeFloat(markerTriggerOffset);
        dest.writeTypedList(markers);
        dest.writeTypedList(scrollingOutputs);
    }

    /**
     * The platform finds this creator by its field name when it rebuilds widgets from a parcel.
     */
    public static final Parcelable.Creator<STTextWidget> CREATOR = new STTextWidgetCreator();
}
