/*
 * Holds the category list that Simple XML reads from a required type element and any number of
 * inline category elements. It is Parcelable, so the same data can be passed between Android
 * components.
 */
package com.raltalor.purple.android.kiosk.purple.categories;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;

public class Categories implements Parcelable {

    @Element(name = "type", required = true)
    private CategoryType type = new CategoryType();

    @ElementList(inline = true, entry = "category")
    private List<Category> categories = new ArrayList<Category>();

    public Categories() {
    }

    Categories(Parcel in) {
        type = in.readParcelable(CategoryType.class.getClassLoader());
        // Reads in the same order that writeToParcel writes: the type first, then the list, which
        // fills the field's initial empty list.
        in.readTypedList(categories, Category.CREATOR);
    }

    public static final Creator<Categories> CREATOR = new CategoriesCreator();

    public CategoryType getType() {
        return type;
    }

    public List<Category> getCategories() {
        // Returns a read-only view; the underlying list is not copied.
        return Collections.unmodifiableList(categories);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeParcelable(type, 0);
        out.writeTypedList(categories);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
