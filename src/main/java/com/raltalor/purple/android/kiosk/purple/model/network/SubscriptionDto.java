/*
 * Holds one subscription offer as Simple XML reads it, adding to the product id and display data
 * of PurchasableItemDto a subscription id, content-unlock and hidden flags, an ordering index, a
 * SubscriptionPeriod duration and wrapped properties. Parcelling writes the superclass state
 * first, then these fields in a fixed order that the Parcel constructor reads back the same way.
 * The duration crosses the Parcel as its enum constant name, with null preserved. equals and
 * hashCode extend the superclass's with every field declared here.
 */
package com.raltalor.purple.android.kiosk.purple.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.raltalor.purple.android.kiosk.purple.model.SubscriptionPeriod;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * A store subscription offered by a publication, read from {@code <subscription>}; the duration
 * text (e.g. one_month) is turned into a {@link SubscriptionPeriod} by the serializer's transform.
 */
@Root(name = "subscription", strict = false)
public class SubscriptionDto extends PurchasableItemDto {

    public static final Parcelable.Creator<SubscriptionDto> CREATOR = new SubscriptionDtoCreator();

    @Attribute(name = "subscriptionId", required = false)
    private String subscriptionId;

    @Attribute(name = "unlocksAllContentDuringPeriod", required = false)
    private boolean unlocksAllContentDuringPeriod;

    @Attribute(name = "hidden", required = false)
    private boolean hidden;

    /**
     * Absent from the XML, this stays 0, as do the two booleans above, which stay false.
     */
    @Attribute(name = "index", required = false)
    private int index;

    /**
     * Absent from the XML, this stays null; parcelling keeps that null distinct from every period.
     */
    @Attribute(name = "duration", required = false)
    private SubscriptionPeriod duration;

    @ElementList(entry = "property", name = "properties", required = false)
    private List<PropertyDto> properties = new ArrayList<PropertyDto>();

    public SubscriptionDto() {
        super();
    }

    public String getSubscriptionId() {
        return this.subscriptionId;
    }

    public boolean isUnlocksAllContentDuringPeriod() {
        return this.unlocksAllContentDuringPeriod;
    }

    public boolean isHidden() {
        return this.hidden;
    }

    public int getIndex() {
        return this.index;
    }

    public SubscriptionPeriod getDuration() {
        return this.duration;
    }

    public List<PropertyDto> getProperties() {
        return this.properties;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!super.equals(o)) {
            return false;
        }

        // The cast depends on the superclass comparison having already rejected null and objects
        // of other classes.
        final SubscriptionDto that = (SubscriptionDto) o;

        if (this.unlocksAllContentDuringPeriod != that.unlocksAllContentDuringPeriod
                || this.hidden != that.hidden || this.index != that.index || this.duration != that.duration) {
            return false;
        }
        if (this.subscriptionId != null ? !this.subscriptionId.equals(that.subscriptionId) : that.subscriptionId != null) {
            return false;
        }
        return this.properties != null ? this.properties.equals(that.properties) : that.properties == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (this.subscriptionId != null ? this.subscriptionId.hashCode() : 0);
        result = 31 * result + (this.unlocksAllContentDuringPeriod ? 1 : 0);
        result = 31 * result + (this.hidden ? 1 : 0);
        result = 31 * result + this.index;
        // A null duration adds 0 to the hash, matching equals, which treats two null durations as
        // equal.
        result = 31 * result + (this.duration != null ? this.duration.hashCode() : 0);
        result = 31 * result + (this.properties != null ? this.properties.hashCode() : 0);
        return result;
    }

    /**
     * The read order mirrors writeToParcel; a null duration is written as a null string.
     */
    SubscriptionDto(final Parcel in) {
        super(in);
        this.subscriptionId = in.readString();
        this.unlocksAllContentDuringPeriod = in.readByte() != 0;
        this.hidden = in.readByte() != 0;
        this.index = in.readInt();
        final String durationName = in.readString();
        // valueOf needs the exact constant name that writeToParcel stored with name(); a string
        // that matches no constant makes valueOf throw IllegalArgumentException.
        this.duration = durationName != null ? SubscriptionPeriod.valueOf(durationName) : null;
        this.properties = in.createTypedArrayList(PropertyDto.CREATOR);
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.subscriptionId);
        dest.writeByte((byte) (this.unlocksAllContentDuringPeriod ? 1 : 0));
        dest.writeByte((byte) (this.hidden ? 1 : 0));
        dest.writeInt(this.index);
        // A null duration is written as a null string, which the Parcel constructor turns back
        // into null instead of calling valueOf.
        dest.writeString(this.duration != null ? this.duration.name() : null);
        dest.writeTypedList(this.properties);
    }

}
