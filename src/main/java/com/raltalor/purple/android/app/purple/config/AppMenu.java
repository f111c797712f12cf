/*
 * Holds the list of navigation entries for the app menu. Simple XML fills it from an app_menu
 * element, or the Parcel constructor fills it. writeToParcel writes it in the same typed-list form
 * that AppMenuCreator reads back.
 */
package com.raltalor.purple.android.app.purple.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.raltalor.purple.android.commons.bundle.Navigation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * Wrapper class for a list of {@link Navigation} elements.
 */
@Root(name = "app_menu", strict = false)
public class AppMenu implements Parcelable {

    public static final Creator<AppMenu> CREATOR = new AppMenuCreator();

    /**
     * Inline and not required, so navigation elements sit directly under app_menu, and a missing
     * list leaves this empty list in place.
     */
    @ElementList(name = "navigation", required = false, inline = true)
    private List<Navigation> navigations = new ArrayList<>();

    public AppMenu() {
    }

    AppMenu(final Parcel in) {
        in.readTypedList(navigations, Navigation.CREATOR);
    }

    public List<Navigation> getNavigations() {
        return Collections.unmodifiableList(navigations);
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeTypedList(navigations);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
