/*
 * Base for items that can be bought, adding a product id and store price details to DisplayData.
 * Only productId is stored in ContentValues and used by equals and hashCode. formattedPrice,
 * currency and price live only in memory and in the Parcel.
 */
package com.raltalor.purple.android.kiosk.purple.model.database;

import android.content.ContentValues;
import android.os.Parcel;
import android.text.TextUtils;

import javax.annotation.Nonnull;

/**
 * Base class for purchasable items
 */
public abstract class PurchasableItem extends DisplayData {

    protected String productId;
    /**
     * Filled in by callers through setters; none of these three is written to ContentValues.
     */
    protected String formattedPrice;
    protected String currency;
    /**
     * Boxed so it can be null when no price is known; writeValue and readValue carry that null
     * through a Parcel.
     */
    protected Double price;

    protected PurchasableItem() {
        super();
    }

    /**
     * Reads only the product id; the price fields stay null until they are set.
     */
    protected PurchasableItem(@Nonnull ContentValues values) {
        super(values);
        this.productId = values.getAsString("product_id");
    }

    @Override
    public void fillContentValues(@Nonnull ContentValues values) {
        super.fillContentValues(values);
        values.put("product_id", productId);
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setFormattedPrice(String formattedPrice) {
        this.formattedPrice = formattedPrice;
    }

    public String getFormattedPrice() {
        return this.formattedPrice;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    /**
     * False both for null and for an empty string, as TextUtils.isEmpty treats them alike.
     */
    public boolean hasFormattedPrice() {
        return !TextUtils.isEmpty(this.formattedPrice);
    }

    public boolean hasProductId() {
        return !TextUtils.isEmpty(this.productId);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        // The price fields are not compared, so the same product with different prices counts as
        // equal.
        if (!super.equals(o)) {
            return false;
        }

        PurchasableItem that = (PurchasableItem) o;

        //noinspection SimplifiableIfStatement
        if (this.productId != null ? !this.productId.equals(that.productId) : that.productId != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (this.productId != null ? this.productId.hashCode() : 0);
        return result;
    }

    /**
     * Reads the superclass part, then the three strings and the price, in writeToParcel's order.
     */
    protected PurchasableItem(Parcel in) {
        super(in);
        this.productId = in.readString();
        this.formattedPrice = in.readString();
        this.currency = in.readString();
        this.price = (Double) in.readValue(Double.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(productId);
        dest.writeString(formattedPrice);
        dest.writeString(currency);
        // writeValue stores a type tag with the value, so a null price comes back as null.
        dest.writeValue(this.price);
    }

}
