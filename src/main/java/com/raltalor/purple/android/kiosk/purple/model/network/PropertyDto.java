/*
 * Holds one name/value pair that Simple XML fills from a property element's attributes and that
 * Android can pass between components as a Parcelable. The no-argument constructor serves the XML
 * reader and the package-private Parcel constructor rebuilds a parcelled copy. Both Parcel methods
 * handle name before value, and equality and hash use both strings, null-safely.
 */
package com.raltalor.purple.android.kiosk.purple.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * A name/value pair of a publication, issue or subscription, read from
 * {@code <property name=".." value=".."/>}.
 */
@Root(name = "property", strict = false)
public class PropertyDto implements Parcelable, NetworkModel {

    public static final Parcelable.Creator<PropertyDto> CREATOR = new PropertyDtoCreator();

    /**
     * Simple XML's attributes are required by default, so an element without a name attribute
     * fails to parse; value, below, may be absent and then stays null.
     */
    @Attribute(name = "name")
    private String name;

    @Attribute(name = "value", required = false)
    private String value;

    public PropertyDto() {
        super();
    }

    public String getName() {
        return this.name;
    }

    public String getValue() {
        return this.value;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final PropertyDto that = (PropertyDto) o;

        // Null-safe comparison: two null names count as equal, and a null name never equals a
        // non-null one.
        if (this.name != null ? !this.name.equals(that.name) : that.name != null) {
            return false;
        }
        return this.value != null ? this.value.equals(that.value) : that.value == null;
    }

    @Override
    public int hashCode() {
        int result = this.name != null ? this.name.hashCode() : 0;
        result = 31 * result + (this.value != null ? this.value.hashCode() : 0);
        return result;
    }

    /**
     * Reads in the order writeToParcel writes, name then value; swapping either side would give
     * each field the other's string.
     */
    PropertyDto(final Parcel in) {
        this.name = in.readString();
        this.value = in.readString();
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(this.name);
        dest.writeString(this.value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
