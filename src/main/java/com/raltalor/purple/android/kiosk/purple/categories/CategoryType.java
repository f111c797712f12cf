/*
 * Describes the category type with three optional locale-keyed maps. Simple XML fills them from
 * inline title, menuTitle and description elements, each carrying a locale attribute. All three
 * maps are written to and read from a Parcel in one fixed order.
 */
package com.raltalor.purple.android.kiosk.purple.categories;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.simpleframework.xml.ElementMap;

public class CategoryType implements Parcelable {

    /**
     * Example: a title element with locale "en" and text Topics becomes the entry en → Topics;
     * when no such elements exist the map stays empty.
     */
    @ElementMap(inline = true, entry = "title", key = "locale", attribute = true, required = false)
    private Map<String, String> titles = new HashMap<String, String>();

    @ElementMap(inline = true, entry = "menuTitle", key = "locale", attribute = true, required = false)
    private Map<String, String> menuTitles = new HashMap<String, String>();

    @ElementMap(inline = true, entry = "description", key = "locale", attribute = true, required = false)
    private Map<String, String> descriptions = new HashMap<String, String>();

    public CategoryType() {
    }

    CategoryType(Parcel in) {
        in.readMap(titles, String.class.getClassLoader());
        in.readMap(menuTitles, String.class.getClassLoader());
        // Reads titles, menuTitles and descriptions in that order, matching writeToParcel;
        // changing the order on only one side would put values into the wrong map.
        in.readMap(descriptions, String.class.getClassLoader());
    }

    public static final Creator<CategoryType> CREATOR = new CategoryTypeCreator();

    public Map<String, String> getTitles() {
        return Collections.unmodifiableMap(titles);
    }

    public Map<String, String> getDescriptions() {
        return Collections.unmodifiableMap(descriptions);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeMap(titles);
        out.writeMap(menuTitles);
        out.writeMap(descriptions);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
