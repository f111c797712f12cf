package com.raltalor.purple.android.kiosk.purple.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Root;

/**
 * The kiosk's promotion content, read from the optional {@code <promoContent>} element: display
 * data plus the content bundles and assets of a base issue.
 */
@Root(name = "promoContent", strict = false)
public class PromoContentDto extends BaseIssueDto {

    public static final Parcelable.Creator<PromoContentDto> CREATOR = new PromoContentDtoCreator();

    public PromoContentDto() {
        super();
    }

    /**
     * Adds no fields, so the parcel holds only the base issue data, read and written by the
     * parent.
     */
    PromoContentDto(final Parcel in) {
        super(in);
    }

}
