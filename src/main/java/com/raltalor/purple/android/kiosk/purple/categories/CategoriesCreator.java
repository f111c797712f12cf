/*
 * Parcelable creator for Categories: each interface method delegates to a helper that either
 * builds from the parcel or allocates an array.
 */
package com.raltalor.purple.android.kiosk.purple.categories;

import android.os.Parcel;
import android.os.Parcelable;

final class CategoriesCreator implements Parcelable.Creator<Categories> {

    @Override
    public Categories createFromParcel(Parcel parcel) {
        return createCategories(parcel);
    }

    @Override
    public Categories[] newArray(int size) {
        return newCategoriesArray(size);
    }

    public Categories createCategories(Parcel in) {
        return new Categories(in);
    }

    public Categories[] newCategoriesArray(int size) {
        // The array's elements start as null until the caller fills them.
        return new Categories[size];
    }
}
