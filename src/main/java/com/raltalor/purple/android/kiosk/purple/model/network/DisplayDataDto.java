/*
 * Gives subclasses five text attributes taken from a nested displayData element: two names, a
 * description, a locale and a thumbnail URL. Simple XML parses the values, equals and hashCode
 * compare them field by field, and they are copied to and from a Parcel as five strings in one
 * fixed order.
 */
package com.raltalor.purple.android.kiosk.purple.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Path;

public abstract class DisplayDataDto implements Parcelable {

    @Path("displayData")
    @Attribute(name = "displayDescription", required = false)
    protected String displayDescription;

    /**
     * displayName, name and thumbnailURL have no required = false, so a displayData element
     * missing any of them fails the parse; description and locale may be absent.
     */
    @Path("displayData")
    @Attribute(name = "displayName")
    protected String displayName;

    @Path("displayData")
    @Attribute(name = "name")
    protected String name;

    @Path("displayData")
    @Attribute(name = "locale", required = false)
    protected String locale;

    /**
     * The XML attribute is spelled thumbnailURL, while the field is named thumbnailUrl.
     */
    @Path("displayData")
    @Attribute(name = "thumbnailURL")
    protected String thumbnailUrl;

    protected DisplayDataDto() { }

    public String getDisplayDescription() {
        return this.displayDescription;
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public String getName() {
        return this.name;
    }

    public String getLocale() {
        return this.locale;
    }

    public String getThumbnailUrl() {
        return this.thumbnailUrl;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // Because of the getClass comparison, instances of two different subclasses are never
        // equal, even when they hold identical values.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final DisplayDataDto that = (DisplayDataDto) o;

        if (this.displayDescription != null ? !this.displayDescription.equals(that.displayDescription) : that.displayDescription != null) {
            return false;
        }
        if (this.displayName != null ? !this.displayName.equals(that.displayName) : that.displayName != null) {
            return false;
        }
        if (this.name != null ? !this.name.equals(that.name) : that.name != null) {
            return false;
        }
        if (this.locale != null ? !this.locale.equals(that.locale) : that.locale != null) {
            return false;
        }
        return this.thumbnailUrl != null ? this.thumbnailUrl.equals(that.thumbnailUrl) : that.thumbnailUrl == null;

    }

    @Override
    public int hashCode() {
        int result = this.displayDescription != null ? this.displayDescription.hashCode() : 0;
        result = 31 * result + (this.displayName != null ? this.displayName.hashCode() : 0);
        result = 31 * result + (this.name != null ? this.name.hashCode() : 0);
        result = 31 * result + (this.locale != null ? this.locale.hashCode() : 0);
        result = 31 * result + (this.thumbnailUrl != null ? this.thumbnailUrl.hashCode() : 0);
        return result;
    }

    /**
     * Reads the five strings in the order writeToParcel writes them. Subclass parcel code has to
     * keep its own fields after these five, on both the write side and the read side.
     */
    protected DisplayDataDto(final Parcel in) {
        this.displayDescription = in.readString();
        this.displayName = in.readString();
        this.name = in.readString();
        this.locale = in.readString();
        this.thumbnailUrl = in.readString();
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(this.displayDescription);
        dest.writeString(this.displayName);
        dest.writeString(this.name);
        dest.writeString(this.locale);
        dest.writeString(this.thumbnailUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
