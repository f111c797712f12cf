/*
 * Adds the text shown for an item on top of DatabaseModel: description, display name, name, locale
 * and thumbnail url. Each of the five strings is read from and written to content values under a
 * snake_case key. They are written to and read from a parcel in the same order and are all
 * included in equals and hashCode. Subclasses extend each of these paths by calling the parent
 * version first.
 */
package com.raltalor.purple.android.kiosk.purple.model.database;

import android.content.ContentValues;
import android.os.Parcel;

import javax.annotation.Nonnull;

public abstract class DisplayData extends DatabaseModel {

    protected String displayDescription;
    protected String displayName;
    protected String name;
    protected String locale;
    protected String thumbnailUrl;

    protected DisplayData() {
    }

    /**
     * Any missing key leaves its field null.
     */
    protected DisplayData(@Nonnull final ContentValues contentValues) {
        super(contentValues);
        displayDescription = contentValues.getAsString("display_description");
        displayName = contentValues.getAsString("display_name");
        name = contentValues.getAsString("name");
        locale = contentValues.getAsString("locale");
        thumbnailUrl = contentValues.getAsString("thumbnail_url");
    }

    /**
     * Null fields are put as null values, so all five keys are always present in the map.
     */
    @Override
    public void fillContentValues(final ContentValues contentValues) {
        super.fillContentValues(contentValues);
        contentValues.put("display_description", displayDescription);
        contentValues.put("display_name", displayName);
        contentValues.put("name", name);
        contentValues.put("locale", locale);
        contentValues.put("thumbnail_url", thumbnailUrl);
    }

    public String getDisplayDescription() {
        return displayDescription;
    }

    public void setDisplayDescription(String displayDescription) {
        this.displayDescription = displayDescription;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * locale has a setter but no getter; it is still stored, parcelled and compared.
     */
    public void setLocale(String locale) {
        this.locale = locale;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    /**
     * Requires the same runtime class and compares all five strings, treating null as equal only
     * to null.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o == null || getClass() != o.getClass()) {
            return false;
        } else {
            DisplayData displayData = (DisplayData) o;
            return (displayDescription != null ? displayDescription.equals(displayData.displayDescription) : displayData.displayDescription == null)
                    && (displayName != null ? displayName.equals(displayData.displayName) : displayData.displayName == null)
                    && (name != null ? name.equals(displayData.name) : displayData.name == null)
                    && (locale != null ? locale.equals(displayData.locale) : displayData.locale == null)
                    && (thumbnailUrl != null ? thumbnailUrl.equals(displayData.thumbnailUrl) : displayData.thumbnailUrl == null);
        }
    }

    /**
     * Combines the strings with a multiplier of 31; a null field adds 0, so an object whose fields
     * are all null hashes to 0.
     */
    public int hashCode() {
        int result = displayDescription != null ? displayDescription.hashCode() : 0;
        result = 31 * result + (displayName != null ? displayName.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (locale != null ? locale.hashCode() : 0);
        result = 31 * result + (thumbnailUrl != null ? thumbnailUrl.hashCode() : 0);
        return result;
    }

    /**
     * Reads the five strings in the order writeToParcel writes them; subclasses continue reading
     * from where this stops.
     */
    protected DisplayData(Parcel in) {
        super(in);
        displayDescription = in.readString();
        displayName = in.readString();
        name = in.readString();
        locale = in.readString();
        thumbnailUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(displayDescription);
        dest.writeString(displayName);
        dest.writeString(name);
        dest.writeString(locale);
        dest.writeString(thumbnailUrl);
    }

}
