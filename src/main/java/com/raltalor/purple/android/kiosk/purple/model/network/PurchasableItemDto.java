package com.raltalor.purple.android.kiosk.purple.model.network;

import android.os.Parcel;

import org.simpleframework.xml.Attribute;

/**
 * Base of every kiosk item that can be bought in a store: display data plus the store product id,
 * read from the productId attribute of the item's element.
 */
public abstract class PurchasableItemDto extends DisplayDataDto {

    /**
     * Optional; an item without a productId attribute keeps a null product id, which callers must
     * handle.
     */
    @Attribute(name = "productId", required = false)
    protected String productId;

    protected PurchasableItemDto() {
        super();
    }

    public String getProductId() {
        return this.productId;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // The cast below relies on super.equals returning false for null and for other classes.
        if (!super.equals(o)) {
            return false;
        }

        final PurchasableItemDto that = (PurchasableItemDto) o;
        return this.productId != null ? this.productId.equals(that.productId) : that.productId == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (this.productId != null ? this.productId.hashCode() : 0);
        return result;
    }

    /**
     * The display data comes first, then the product id; writeToParcel keeps the same order.
     */
    protected PurchasableItemDto(final Parcel in) {
        super(in);
        this.productId = in.readString();
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // The display data comes first, then the product id; subclasses append their own fields
        // after calling this.
        super.writeToParcel(dest, flags);
        dest.writeString(this.productId);
    }

}
