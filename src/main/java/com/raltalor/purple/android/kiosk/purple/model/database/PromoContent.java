/*
 * Models the kiosk's promo content as an issue-like record. It is stored through ContentValues and
 * passed through a Parcel in the same way as BaseIssue, and it gets the fixed id "promoContent"
 * when created empty. Its storage key and second display name use the constant "Kiosk" where an
 * issue would use its publication. After a Parcel is read, each restored asset and content bundle
 * is linked back to this object.
 */
package com.raltalor.purple.android.kiosk.purple.model.database;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

import com.raltalor.purple.android.kiosk.purple.model.SlashPathUtils;

import java.util.Date;

import javax.annotation.Nonnull;

/**
 * Database model containing the promo assets
 */
public class PromoContent extends BaseIssue {

    public static final Parcelable.Creator<PromoContent> CREATOR = new PromoContentCreator();

    /**
     * Final, so whichever constructor runs sets it once: the fixed default, the "id" column, or
     * the Parcel.
     */
    private final String id;

    /**
     * A new promo gets the fixed id and the current time as its publication date.
     */
    public PromoContent() {
        super();
        this.id = "promoContent";
        this.setPublicationDate(new Date());
    }

    public PromoContent(@Nonnull ContentValues values) {
        super(values);
        this.id = values.getAsString("id");
    }

    @Override
    public void fillContentValues(@Nonnull ContentValues values) {
        super.fillContentValues(values);
        values.put("id", this.id);
    }

    @Override
    public String getId() {
        return this.id;
    }

    @Nonnull
    @Override
    public String getStorageKey() {
        // With the default id, this joins "Kiosk" and "promoContent".
        return SlashPathUtils.join("Kiosk", this.getId());
    }

    @Override
    public String getDisplayName2() {
        // A displayName of "Summer" gives "Kiosk: Summer", and a null displayName gives "Kiosk:
        // null".
        return String.format("%s: %s", "Kiosk", this.displayName);
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        // Superclass data is compared first, then only id.
        if (!super.equals(o)) {
            return false;
        }

        final PromoContent that = (PromoContent) o;

        return this.id != null ? this.id.equals(that.id) : that.id == null;

    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (this.id != null ? this.id.hashCode() : 0);
        return result;
    }

    /**
     * Reads the superclass part, then id, in the order writeToParcel writes them.
     */
    PromoContent(Parcel in) {
        super(in);
        this.id = in.readString();

        // fix object references
        for (int i = 0; i < this.assets.size(); i++) {
            // Points each asset and content bundle restored by super(in) at this object.
            this.assets.get(i).setPromoContent(this);
        }
        for (int i = 0; i < this.contentBundles.size(); i++) {
            this.contentBundles.get(i).setPromoContent(this);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.id);
    }

}
