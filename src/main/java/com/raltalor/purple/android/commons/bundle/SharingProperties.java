/*
 * Optional sharing data of a Content entry: an external URL and a text, both read from XML
 * attributes that may be absent and carried through a Parcel as two strings.
 */
package com.raltalor.purple.android.commons.bundle;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class SharingProperties implements Parcelable {

    /**
     * Content's readParcelable reaches this creator to rebuild the nested object.
     */
    public static final Parcelable.Creator<SharingProperties> CREATOR = new SharingPropertiesCreator();

    @Attribute(name = "externalURL", required = false)
    private String externalUrl;

    @Attribute(name = "text", required = false)
    private String text;

    public SharingProperties() {
        // will be deserialized
    }

    public String getExternalUrl() {
        return externalUrl;
    }

    public void setExternalUrl(String externalUrl) {
        this.externalUrl = externalUrl;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Reads externalUrl then text, the order writeToParcel writes them; null strings come back as
     * null.
     */
    protected SharingProperties(Parcel in) {
        externalUrl = in.readString();
        text = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(externalUrl);
        dest.writeString(text);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
