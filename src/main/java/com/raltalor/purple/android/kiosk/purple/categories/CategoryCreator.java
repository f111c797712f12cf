/*
 * Parcelable creator for Category: it delegates to the Parcel constructor, and newArray allocates
 * a plain array whose slots start as null.
 */
package com.raltalor.purple.android.kiosk.purple.categories;

import android.os.Parcel;
import android.os.Parcelable;

final class CategoryCreator implements Parcelable.Creator<Category> {

    @Override
    public Category createFromParcel(Parcel parcel) {
        return createCategory(parcel);
    }

    @Override
    public Category[] newArray(int size) {
        return newCategoryArray(size);
    }

    public Category createCategory(Parcel in) {
        return new Category(in);
    }

    public Category[] newCategoryArray(int size) {
        return new Category[size];
    }
}
