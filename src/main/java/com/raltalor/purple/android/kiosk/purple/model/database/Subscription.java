/*
 * Models a purchasable subscription of a publication, with a period, sort order, visibility, an
 * unlock-all flag and a list of properties. Its columns go through ContentValues, while the Parcel
 * also carries the property list and stores the period as its enum ordinal. toJson builds a JSON
 * view that includes price data from PurchasableItem and each property's name and value. After a
 * Parcel is read, the owning Publication sets the publication link, and each restored property is
 * pointed back at this subscription.
 */
package com.raltalor.purple.android.kiosk.purple.model.database;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

import com.raltalor.purple.android.kiosk.purple.model.ContentValuesReader;
import com.raltalor.purple.android.kiosk.purple.model.JsonHelper;
import com.raltalor.purple.android.kiosk.purple.model.SubscriptionPeriod;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subscription database model
 */
public class Subscription extends PurchasableItem {
    /**
     * Factory Android uses to rebuild instances that writeToParcel wrote.
     */
    public static final Parcelable.Creator<Subscription> CREATOR = new SubscriptionCreator();

    private String id;

    /**
     * Parsed from the "period" column by SubscriptionPeriod.fromValue, and written back as the
     * string from getPeriod().
     */
    @Nullable
    private SubscriptionPeriod period;

    private boolean unlocksAllContentDuringPeriod;

    private boolean hidden;

    private int sortIndex;

    private String publicationId;

    /**
     * Owner link set by the owning publication; it is not stored, compared or parcelled.
     */
    private Publication publication;

    private List<Property> properties;

    /**
     * The properties list starts empty; every other field keeps its Java default.
     */
    public Subscription() {
        this.properties = new ArrayList<>();
    }

    /**
     * Properties are not read from ContentValues, so this list starts empty as well.
     */
    public Subscription(@Nonnull ContentValues values) {
        super(values);
        this.properties = new ArrayList<>();

        this.id = values.getAsString("id");
        this.period = SubscriptionPeriod.fromValue(values.getAsString("period"));
        this.unlocksAllContentDuringPeriod = ContentValuesReader
                .getBoolean(values, "unlocks_all_content_during_period", false);
        this.hidden = ContentValuesReader.getBoolean(values, "hidden", false);
        this.sortIndex = ContentValuesReader.getInt(values, "sort_index", 0);
        this.publicationId = values.getAsString("publication_id");
    }

    @Override
    public void fillContentValues(@Nonnull ContentValues values) {
        // Writes the keys the ContentValues constructor reads; the period is stored as its string
        // form.
        super.fillContentValues(values);
        values.put("id", id);
        values.put("period", period.getPeriod());
        values.put("unlocks_all_content_during_period", unlocksAllContentDuringPeriod);
        values.put("hidden", hidden);
        values.put("sort_index", sortIndex);
        values.put("publication_id", publicationId);
    }

    /**
     * Any JSONException is wrapped in a RuntimeException, so callers handle no checked exception.
     * Some JSON keys differ from the column names: the period goes out as "duration" and sortIndex
     * as "index".
     */
    public JSONObject toJson() {
        try {
            JSONObject jsonObject = new JSONObject();
            JsonHelper.putString(jsonObject, "name", displayName);
            JsonHelper.putString(jsonObject, "productId", this.productId);
            JsonHelper.putString(jsonObject, "duration", this.period.getPeriod());
            jsonObject.put("hidden", this.hidden);
            jsonObject.put("unlocksAllContentDuringPeriod", this.unlocksAllContentDuringPeriod);
            jsonObject.put("index", this.sortIndex);

            JsonHelper.putString(jsonObject, "formattedPrice", this.formattedPrice);
            JsonHelper.putDouble(jsonObject, "price", this.price);
            JsonHelper.putString(jsonObject, "currency", this.currency);

            JSONArray jsonArray = new JSONArray();

            int size = this.properties.size();
            for (int i = 0; i < size; i++) {
                // Each property contributes only its name and value through Property.toJson.
                JSONObject propertyJsonObject = this.properties.get(i).toJson();
                jsonArray.put(propertyJsonObject);
            }
            jsonObject.put("properties", jsonArray);

            return jsonObject;
        } catch (JSONException e) {
            throw new RuntimeException("Error converting subscription to json", e);
        }
    }

    public SubscriptionPeriod getPeriod() {
        return period;
    }

    public void setPeriod(final SubscriptionPeriod period) {
        this.period = period;
    }

    public String getId() {
        return id;
    }

    public void setId(final String id) {
        this.id = id;
    }

    public boolean isUnlocksAllContentDuringPeriod() {
        return this.unlocksAllContentDuringPeriod;
    }

    public void setUnlocksAllContentDuringPeriod(final boolean unlocksAllContentDuringPeriod) {
        this.unlocksAllContentDuringPeriod = unlocksAllContentDuringPeriod;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(final boolean hidden) {
        this.hidden = hidden;
    }

    public int getSortIndex() {
        return sortIndex;
    }

    public void setSortIndex(final int sortIndex) {
        this.sortIndex = sortIndex;
    }

    public void setPublicationId(final String publicationId) {
        this.publicationId = publicationId;
    }

    public List<Property> getProperties() {
        // Returns a read-only view: callers cannot add or remove entries, but changes to the
        // backing list still show through it.
        return Collections.unmodifiableList(this.properties);
    }

    public void setProperties(List<Property> properties) {
        // Keeps the given list as is, without copying it.
        this.properties = properties;
    }

    public Publication getPublication() {
        return publication;
    }

    public void setPublication(final Publication publication) {
        this.publication = publication;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        // Compares the PurchasableItem part (display data and product id) first. Then it compares
        // the scalars, the period by enum identity, and finally the properties element by element.
        if (!super.equals(o)) {
            return false;
        }

        final Subscription that = (Subscription) o;

        if (this.unlocksAllContentDuringPeriod != that.unlocksAllContentDuringPeriod) {
            return false;
        }
        if (this.hidden != that.hidden) {
            return false;
        }
        if (this.sortIndex != that.sortIndex) {
            return false;
        }
        if (this.id != null ? !this.id.equals(that.id) : that.id != null) {
            return false;
        }
        if (this.period != that.period) {
            return false;
        }
        if (this.publicationId != null ? !this.publicationId
                .equals(that.publicationId) : that.publicationId != null) {
            return false;
        }
        //noinspection SimplifiableIfStatement
        return !(this.properties != null ? !this.properties.equals(that.properties) : that.properties != null);

    }

    @Override
    public int hashCode() {
        // Mixes the same fields equals compares, properties included.
        int result = super.hashCode();
        result = 31 * result + (this.id != null ? this.id.hashCode() : 0);
        result = 31 * result + (this.period != null ? this.period.hashCode() : 0);
        result = 31 * result + (this.unlocksAllContentDuringPeriod ? 1 : 0);
        result = 31 * result + (this.hidden ? 1 : 0);
        result = 31 * result + this.sortIndex;
        result = 31 * result + (this.publicationId != null ? this.publicationId.hashCode() : 0);
        result = 31 * result + (this.properties != null ? this.properties.hashCode() : 0);
        return result;
    }

    protected Subscription(Parcel in) {
        super(in);
        this.id = in.readString();

        // The period travels as its ordinal, with -1 standing for null. Both sides must use the
        // same SubscriptionPeriod constant order, since an ordinal of 2 always decodes to the
        // third constant.
        final int index = in.readInt();
        this.period = (index == -1) ? null : SubscriptionPeriod.values()[index];

        this.unlocksAllContentDuringPeriod = in.readByte() != 0;
        this.hidden = in.readByte() != 0;
        this.sortIndex = in.readInt();
        this.publicationId = in.readString();
        // Properties come last, matching writeToParcel, and each restored property is given this
        // subscription as its owner.
        this.properties = in.createTypedArrayList(Property.CREATOR);

        for (Property property : this.properties) {
            property.setSubscription(this);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.id);
        // -1 marks a null period; otherwise the constant's position in the enum is written.
        dest.writeInt(this.period == null ? -1 : this.period.ordinal());
        dest.writeByte((byte) (this.unlocksAllContentDuringPeriod ? 1 : 0));
        dest.writeByte((byte) (this.hidden ? 1 : 0));
        dest.writeInt(this.sortIndex);
        dest.writeString(this.publicationId);
        // Written after the scalars, in the order the Parcel constructor reads them.
        dest.writeTypedList(this.properties);
    }

}
