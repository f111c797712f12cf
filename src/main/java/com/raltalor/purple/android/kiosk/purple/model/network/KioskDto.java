/*
 * The parsed root of the kiosk XML, read through Simple XML: an optional promo content and the
 * publication entries found directly under the root. It also travels as a Parcelable, and equality
 * and hashing use both fields, with null checks.
 */
package com.raltalor.purple.android.kiosk.purple.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * Root of kiosk.xml: the optional promo content and the inline list of publications, which is
 * never null (empty when the kiosk has none).
 */
@Root(name = "kiosk", strict = false)
public class KioskDto implements Parcelable, NetworkModel {

    public static final Parcelable.Creator<KioskDto> CREATOR = new KioskDtoCreator();

    @Nullable
    @Element(name = "promoContent", required = false)
    private PromoContentDto promoContent;

    /**
     * Inline means the publication elements sit directly under the root with no wrapper element.
     * The field starts as an empty list, so a kiosk without publication entries gives an empty
     * list.
     */
    @ElementList(inline = true, entry = "publication", required = false, type = PublicationDto.class)
    private List<PublicationDto> publications = new ArrayList<PublicationDto>();

    public KioskDto() {
        super();
    }

    @Nullable
    public PromoContentDto getPromoContent() {
        return this.promoContent;
    }

    public List<PublicationDto> getPublications() {
        return this.publications;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final KioskDto that = (KioskDto) o;

        // A promo is equal when both are null or both are equal; the publication lists are
        // compared in the same way.
        if (this.promoContent != null ? !this.promoContent.equals(that.promoContent) : that.promoContent != null) {
            return false;
        }
        return this.publications != null ? this.publications.equals(that.publications) : that.publications == null;
    }

    @Override
    public int hashCode() {
        int result = this.promoContent != null ? this.promoContent.hashCode() : 0;
        // Combines the two hashes with the usual factor of 31, counting a null field as 0.
        result = 31 * result + (this.publications != null ? this.publications.hashCode() : 0);
        return result;
    }

    /**
     * Reads in the order writeToParcel writes: the promo first, then the publication list.
     * PromoContentDto's class loader lets readParcelable find that class.
     */
    KioskDto(final Parcel in) {
        this.promoContent = in.readParcelable(PromoContentDto.class.getClassLoader());
        this.publications = in.createTypedArrayList(PublicationDto.CREATOR);
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // The order must match the parcel constructor.
        dest.writeParcelable(this.promoContent, flags);
        dest.writeTypedList(this.publications);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
