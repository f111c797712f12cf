/*
 * Root of a parsed content bundle: one required Index of contents plus any number of Navigation
 * sections, read from XML and passable as a Parcelable. The two flags modified and complete have
 * no XML mapping and are set only through setters or a Parcel, yet they still take part in equals
 * and hashCode.
 */
package com.raltalor.purple.android.commons.bundle;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class ContentBundle implements Parcelable {

    public static final Creator<ContentBundle> CREATOR = new ContentBundleCreator();

    @Element(name = "index", required = true)
    private Index index = new Index();

    @ElementList(entry = "navigation", inline = true, required = false)
    private List<Navigation> navigations = new ArrayList<Navigation>();

    private boolean modified;

    private boolean complete;

    public ContentBundle() {
    }

    /**
     * Reads in writeToParcel's order: index, navigations, then the two flag bytes. navigations is
     * already an empty list from its field initializer, and readTypedList fills it.
     */
    ContentBundle(Parcel in) {
        index = in.readParcelable(Index.class.getClassLoader());
        in.readTypedList(navigations, Navigation.CREATOR);
        modified = in.readByte() != 0;
        complete = in.readByte() != 0;
    }

    @Nonnull
    public Index getIndex() {
        return index;
    }

    public void setIndex(Index index) {
        this.index = index;
    }

    /**
     * Stores a copy; a null list throws NullPointerException from the ArrayList copy constructor.
     */
    public void setNavigations(List<Navigation> navigations) {
        this.navigations = new ArrayList<Navigation>(navigations);
    }

    public void setModified(boolean modified) {
        this.modified = modified;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }

    public boolean isComplete() {
        return complete;
    }

    /**
     * Returns the first navigation whose type equals the argument ignoring case, e.g. "TOC"
     * matches a type of "toc"; navigations with a null type never match, and a null argument
     * throws NullPointerException.
     */
    @Nullable
    public Navigation findNavigation(String type) {
        for (Navigation navigation : navigations) {
            if (type.equalsIgnoreCase(navigation.getType())) {
                return navigation;
            }
        }
        return null;
    }

    @SuppressWarnings("RedundantIfStatement")
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ContentBundle contentBundle = (ContentBundle) o;

        if (modified != contentBundle.modified) {
            return false;
        }
        if (complete != contentBundle.complete) {
            return false;
        }
        if (index != null ? !index.equals(contentBundle.index) : contentBundle.index != null) {
            return false;
        }
        if (navigations != null ? !navigations.equals(contentBundle.navigations) : contentBundle.navigations != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Mixes the same four fields that equals compares, using the factor 31; e.g. a null index,
        // empty navigations (hash 1), modified true and complete false give 0, then 1, then 32,
        // then 992.
        int result = index != null ? index.hashCode() : 0;
        result = 31 * result + (navigations != null ? navigations.hashCode() : 0);
        result = 31 * result + (modified ? 1 : 0);
        result = 31 * result + (complete ? 1 : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores the class name of Index before its fields, which lets the
        // constructor's readParcelable find Index.CREATOR.
        dest.writeParcelable(index, 0);
        dest.writeTypedList(navigations);
        dest.writeByte((byte) (modified ? 1 : 0));
        dest.writeByte((byte) (complete ? 1 : 0));
    }

}
