/*
 * Represents one category as mapped by Simple XML: required identifier and tags attributes, plus
 * optional title child elements collected into a locale-to-title map. It is also Parcelable, and
 * the read constructor and writeToParcel use the same field order.
 */
package com.raltalor.purple.android.kiosk.purple.categories;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementMap;

public class Category implements Parcelable {

    @Attribute(name = "identifier", required = true)
    private String identifier;

    @Attribute(name = "tags", required = true)
    private String tags;

    /**
     * For example, a title element with locale "en" and text News becomes the entry en → News;
     * with no title elements the map stays empty.
     */
    @ElementMap(inline = true, entry = "title", key = "locale", attribute = true, required = false)
    private Map<String, String> titles = new HashMap<String, String>();

    public Category() {
    }

    Category(Parcel in) {
        identifier = in.readString();
        tags = in.readString();
        // The order must match writeToParcel: identifier, then tags, then titles.
        in.readMap(titles, String.class.getClassLoader());
    }

    public static final Creator<Category> CREATOR = new CategoryCreator();

    public String getIdentifier() {
        return identifier;
    }

    public String getTags() {
        return tags;
    }

    public Map<String, String> getTitles() {
        // Returns a read-only view over the live map.
        return Collections.unmodifiableMap(titles);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(identifier);
        out.writeString(tags);
        out.writeMap(titles);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
