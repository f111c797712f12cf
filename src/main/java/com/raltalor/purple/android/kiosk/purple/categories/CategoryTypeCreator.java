/*
 * Parcelable creator for CategoryType: createFromParcel builds the object through the Parcel
 * constructor, and newArray allocates an array of the given size with null slots.
 */
package com.raltalor.purple.android.kiosk.purple.categories;

import android.os.Parcel;
import android.os.Parcelable;

final class CategoryTypeCreator implements Parcelable.Creator<CategoryType> {

    @Override
    public CategoryType createFromParcel(Parcel parcel) {
        return createCategoryType(parcel);
    }

    @Override
    public CategoryType[] newArray(int size) {
        return newCategoryTypeArray(size);
    }

    public CategoryType createCategoryType(Parcel in) {
        return new CategoryType(in);
    }

    public CategoryType[] newCategoryTypeArray(int size) {
        return new CategoryType[size];
    }
}
