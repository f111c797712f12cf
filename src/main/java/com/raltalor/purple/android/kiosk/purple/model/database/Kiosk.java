/*
 * Bundles the list of publications with an optional promo content so that both can be passed
 * between Android components as one Parcelable. It is not a DatabaseModel and has no content
 * values mapping. Equality, hashing and parcelling all cover exactly these two fields.
 */
package com.raltalor.purple.android.kiosk.purple.model.database;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Kiosk implements Parcelable {

    /**
     * Initialized here so that the Parcel constructor can fill it in place with readTypedList.
     */
    private List<Publication> publications = new ArrayList<>();
    private PromoContent promoContent;

    public Kiosk() {
    }

    /**
     * Reads in the same order that writeToParcel writes: first the publication list, then the
     * promo content, which may come back null.
     */
    Kiosk(Parcel in) {
        in.readTypedList(publications, Publication.CREATOR);
        promoContent = in.readParcelable(PromoContent.class.getClassLoader());
    }

    public List<Publication> getPublications() {
        return publications;
    }

    /**
     * Stores the given list itself, so changes the caller makes later show up in this kiosk.
     */
    public void setPublications(List<Publication> publications) {
        this.publications = publications;
    }

    public PromoContent getPromoContent() {
        return promoContent;
    }

    public void setPromoContent(PromoContent promoContent) {
        this.promoContent = promoContent;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Kiosk kiosk = (Kiosk) o;

        if (publications != null ? !publications.equals(kiosk.publications) : kiosk.publications != null)
            return false;
        return promoContent != null ? promoContent.equals(kiosk.promoContent) : kiosk.promoContent == null;
    }

    @Override
    public int hashCode() {
        int result = publications != null ? publications.hashCode() : 0;
        result = 31 * result + (promoContent != null ? promoContent.hashCode() : 0);
        return result;
    }

    /**
     * Parcel creator for Parcelable implementation.
     */
    public static final Creator<Kiosk> CREATOR = new Creator<Kiosk>() {
        @Override
        public Kiosk createFromParcel(Parcel parcel) {
            return new Kiosk(parcel);
        }

        @Override
        public Kiosk[] newArray(int i) {
            return new Kiosk[i];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(publications);
        dest.writeParcelable(promoContent, flags);
    }
}
