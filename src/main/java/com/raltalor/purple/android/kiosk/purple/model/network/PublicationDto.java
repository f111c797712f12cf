/*
 * Carries one publication as Simple XML reads it from the feed, adding to the DisplayDataDto state
 * its id, ordering index, version, current issue id, print and free-consumption flags, and its
 * issue, subscription and property lists. Issue and subscription entries sit directly under the
 * publication element, while properties come wrapped in their own element. Parcelling writes the
 * superclass state first, then these fields in a fixed order that the Parcel constructor reads
 * back in the same order. equals and hashCode extend the superclass's with every field declared
 * here.
 */
package com.raltalor.purple.android.kiosk.purple.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * A publication of the kiosk, read from {@code <publication>} with its inline issues and
 * subscriptions and its {@code <properties>}; the lists are never null.
 */
@Root(name = "publication", strict = false)
public class PublicationDto extends DisplayDataDto {

    public static final Parcelable.Creator<PublicationDto> CREATOR = new PublicationDtoCreator();

    @Attribute(name = "publicationId", required = false)
    private String publicationId;

    /**
     * An optional int attribute that is absent keeps Java's default 0, and an absent boolean stays
     * false, so these cannot be told apart from explicit 0 or false values.
     */
    @Attribute(name = "index", required = false)
    private int index;

    @Attribute(name = "version", required = false)
    private int version;

    @Attribute(name = "currentIssueId", required = false)
    private String currentIssueId;

    @Attribute(name = "printSubscriptionEnabled", required = false)
    private boolean printSubscriptionEnabled;

    @Attribute(name = "freeConsumable", required = false)
    private boolean freeConsumable;

    @Attribute(name = "freeConsumptionDays", required = false)
    private int freeConsumptionDays;

    /**
     * Inline means each issue element is a direct child of publication with no wrapping list
     * element; subscriptions below work the same way.
     */
    @ElementList(inline = true, entry = "issue", required = false, type = IssueDto.class)
    private List<IssueDto> issues = new ArrayList<IssueDto>();

    @ElementList(inline = true, entry = "subscription", required = false, type = SubscriptionDto.class)
    private List<SubscriptionDto> subscriptions = new ArrayList<SubscriptionDto>();

    /**
     * Unlike the two inline lists above, these entries sit inside a properties wrapper element.
     */
    @ElementList(entry = "property", name = "properties", required = false)
    private List<PropertyDto> properties = new ArrayList<PropertyDto>();

    public PublicationDto() {
        super();
    }

    public String getPublicationId() {
        return this.publicationId;
    }

    public int getIndex() {
        return this.index;
    }

    public int getVersion() {
        return this.version;
    }

    public String getCurrentIssueId() {
        return this.currentIssueId;
    }

    public boolean isPrintSubscriptionEnabled() {
        return this.printSubscriptionEnabled;
    }

    public boolean isFreeConsumable() {
        return this.freeConsumable;
    }

    public int getFreeConsumptionDays() {
        return this.freeConsumptionDays;
    }

    public List<IssueDto> getIssues() {
        return this.issues;
    }

    public List<SubscriptionDto> getSubscriptions() {
        return this.subscriptions;
    }

    public List<PropertyDto> getProperties() {
        return this.properties;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // The cast below runs only when the superclass comparison succeeds, so that comparison has
        // to reject null and objects of other classes.
        if (!super.equals(o)) {
            return false;
        }

        final PublicationDto that = (PublicationDto) o;

        // The primitive fields are compared first, before the string and list comparisons below.
        if (this.index != that.index || this.version != that.version
                || this.printSubscriptionEnabled != that.printSubscriptionEnabled
                || this.freeConsumable != that.freeConsumable
                || this.freeConsumptionDays != that.freeConsumptionDays) {
            return false;
        }
        if (this.publicationId != null ? !this.publicationId.equals(that.publicationId) : that.publicationId != null) {
            return false;
        }
        if (this.currentIssueId != null ? !this.currentIssueId.equals(that.currentIssueId) : that.currentIssueId != null) {
            return false;
        }
        if (this.issues != null ? !this.issues.equals(that.issues) : that.issues != null) {
            return false;
        }
        if (this.subscriptions != null ? !this.subscriptions.equals(that.subscriptions) : that.subscriptions != null) {
            return false;
        }
        return this.properties != null ? this.properties.equals(that.properties) : that.properties == null;
    }

    @Override
    public int hashCode() {
        // Seeds the hash with the superclass's and folds in each field with the factor 31, over
        // the same fields equals compares, so equal objects hash alike; booleans count as 1 or 0.
        int result = super.hashCode();
        result = 31 * result + (this.publicationId != null ? this.publicationId.hashCode() : 0);
        result = 31 * result + this.index;
        result = 31 * result + this.version;
        result = 31 * result + (this.currentIssueId != null ? this.currentIssueId.hashCode() : 0);
        result = 31 * result + (this.printSubscriptionEnabled ? 1 : 0);
        result = 31 * result + (this.freeConsumable ? 1 : 0);
        result = 31 * result + this.freeConsumptionDays;
        result = 31 * result + (this.issues != null ? this.issues.hashCode() : 0);
        result = 31 * result + (this.subscriptions != null ? this.subscriptions.hashCode() : 0);
        result = 31 * result + (this.properties != null ? this.properties.hashCode() : 0);
        return result;
    }

    /**
     * The read order mirrors writeToParcel, after the display data.
     */
    PublicationDto(final Parcel in) {
        // Superclass state must be read first, because writeToParcel writes it before anything of
        // its own.
        super(in);
        this.publicationId = in.readString();
        this.index = in.readInt();
        this.version = in.readInt();
        this.currentIssueId = in.readString();
        // Booleans travel as single bytes: writeToParcel writes 1 for true and 0 for false, and
        // any nonzero byte reads back as true.
        this.printSubscriptionEnabled = in.readByte() != 0;
        this.freeConsumable = in.readByte() != 0;
        this.freeConsumptionDays = in.readInt();
        // Each list is rebuilt through its element type's CREATOR, matching writeTypedList on the
        // write side; the order issues, subscriptions, properties has to agree on both sides.
        this.issues = in.createTypedArrayList(IssueDto.CREATOR);
        this.subscriptions = in.createTypedArrayList(SubscriptionDto.CREATOR);
        this.properties = in.createTypedArrayList(PropertyDto.CREATOR);
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // Written before this class's fields, matching the super(in) call that opens the Parcel
        // constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(this.publicationId);
        dest.writeInt(this.index);
        dest.writeInt(this.version);
        dest.writeString(this.currentIssueId);
        dest.writeByte((byte) (this.printSubscriptionEnabled ? 1 : 0));
        dest.writeByte((byte) (this.freeConsumable ? 1 : 0));
        dest.writeInt(this.freeConsumptionDays);
        dest.writeTypedList(this.issues);
        dest.writeTypedList(this.subscriptions);
        dest.writeTypedList(this.properties);
    }

}
