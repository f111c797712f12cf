/*
 * Models a publication with its sort order, version, current issue, subscription flags and
 * free-consumption settings, plus lists of its issues, subscriptions and properties. Only the
 * scalar fields go to and from ContentValues, so a publication loaded that way starts with three
 * empty lists that are filled through the setters. Through a Parcel the lists travel too, and each
 * restored issue, subscription and property is pointed back at this publication. Publications sort
 * by sortIndex, and property lookups match names and values without regard to case.
 */
package com.raltalor.purple.android.kiosk.purple.model.database;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

import com.raltalor.purple.android.kiosk.purple.model.ContentValuesReader;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Publication database model
 */
public class Publication extends DisplayData implements Comparable {

    /**
     * Factory Android uses to rebuild instances that writeToParcel wrote.
     */
    public static final Parcelable.Creator<Publication> CREATOR = new PublicationCreator();

    private String id;
    private int sortIndex;
    private int version;
    private String currentIssueId;
    private boolean printSubscriptionEnabled;
    private boolean freeConsumable;
    private int freeConsumptionDays;

    /**
     * Every constructor starts these as empty lists; the setters and the Parcel can replace them.
     */
    private List<Issue> issues;
    private List<Subscription> subscriptions;
    private List<Property> properties;

    public Publication() {
        this.issues = new ArrayList<>();
        this.subscriptions = new ArrayList<>();
        this.properties = new ArrayList<>();
    }

    /**
     * Int and boolean columns are read with defaults of 0 and false when absent; the child lists
     * start empty.
     */
    public Publication(@Nonnull ContentValues values) {
        super(values);
        this.issues = new ArrayList<>();
        this.subscriptions = new ArrayList<>();
        this.properties = new ArrayList<>();

        this.id = values.getAsString("id");
        this.sortIndex = ContentValuesReader.getInt(values, "sort_index", 0);
        this.version = ContentValuesReader.getInt(values, "version", 0);
        this.currentIssueId = values.getAsString("current_issue_id");
        this.printSubscriptionEnabled = ContentValuesReader.getBoolean(values, "print_subscription_enabled", false);
        this.freeConsumable = ContentValuesReader.getBoolean(values, "free_consumable", false);
        this.freeConsumptionDays = ContentValuesReader.getInt(values, "free_consumption_days", 0);
    }

    /**
     * Only scalar columns are written, under the keys the ContentValues constructor reads; the
     * child lists are not stored here.
     */
    @Override
    public void fillContentValues(@Nonnull ContentValues values) {
        super.fillContentValues(values);
        values.put("id", id);
        values.put("sort_index", sortIndex);
        values.put("version", version);
        values.put("current_issue_id", currentIssueId);
        values.put("print_subscription_enabled", printSubscriptionEnabled);
        values.put("free_consumable", freeConsumable);
        values.put("free_consumption_days", freeConsumptionDays);
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getSortIndex() {
        return this.sortIndex;
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    public String getCurrentIssueId() {
        return this.currentIssueId;
    }

    public void setCurrentIssueId(String currentIssueId) {
        this.currentIssueId = currentIssueId;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public boolean isPrintSubscriptionEnabled() {
        return printSubscriptionEnabled;
    }

    public void setPrintSubscriptionEnabled(boolean printSubscriptionEnabled) {
        this.printSubscriptionEnabled = printSubscriptionEnabled;
    }

    public boolean isFreeConsumable() {
        return freeConsumable;
    }

    public void setFreeConsumable(boolean freeConsumable) {
        this.freeConsumable = freeConsumable;
    }

    public void setFreeConsumptionDays(int freeConsumptionDays) {
        this.freeConsumptionDays = freeConsumptionDays;
    }

    /**
     * Returns the live list, so a caller's changes alter this publication.
     */
    public List<Issue> getIssues() {
        return this.issues;
    }

    public void setIssues(@Nonnull List<Issue> issues) {
        this.issues = issues;
    }

    public List<Subscription> getSubscriptions() {
        return this.subscriptions;
    }

    public void setSubscriptions(@Nonnull List<Subscription> subscriptions) {
        this.subscriptions = subscriptions;
    }

    public List<Property> getProperties() {
        return this.properties;
    }

    /**
     * Accepts any list; the property lookups below guard against a null list.
     */
    public void setProperties(List<Property> properties) {
        this.properties = properties;
    }

    /**
     * Returns the value of the first property whose name matches key ignoring case. The result is
     * null when nothing matches, when the list is null, or when the matching property's value is
     * null. For example, key "Color" finds a property named "color".
     */
    @Nullable
    public String getPropertyValue(@Nonnull String key) {
        if (this.properties != null) {
            for (Property property : this.properties) {
                if (key.equalsIgnoreCase(property.getName())) {
                    return property.getValue();
                }
            }
        }
        return null;
    }

    /**
     * True only when a single property matches both name and value ignoring case. A property with
     * a null name or value never matches, since equalsIgnoreCase(null) is false.
     */
    public boolean hasProperty(@Nonnull String name, @Nonnull String value) {
        if (this.properties != null) {
            for (Property property : this.properties) {
                if (name.equalsIgnoreCase(property.getName())
                        && value.equalsIgnoreCase(property.getValue())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        // After the superclass part, the scalars are compared, then the three child lists element
        // by element. Publications with equal fields but different issue lists are therefore not
        // equal.
        if (!super.equals(o)) {
            return false;
        }

        Publication that = (Publication) o;

        if (this.sortIndex != that.sortIndex) {
            return false;
        }
        if (this.version != that.version) {
            return false;
        }
        if (this.printSubscriptionEnabled != that.printSubscriptionEnabled) {
            return false;
        }
        if (this.freeConsumable != that.freeConsumable) {
            return false;
        }
        if (this.freeConsumptionDays != that.freeConsumptionDays) {
            return false;
        }
        if (this.id != null ? !this.id.equals(that.id) : that.id != null) {
            return false;
        }
        if (this.currentIssueId != null ? !this.currentIssueId.equals(that.currentIssueId)
                : that.currentIssueId != null) {
            return false;
        }
        if (this.issues != null ? !this.issues.equals(that.issues) : that.issues != null) {
            return false;
        }
        if (this.subscriptions != null ? !this.subscriptions
                .equals(that.subscriptions) : that.subscriptions != null) {
            return false;
        }
        //noinspection SimplifiableIfStatement
        return !(this.properties != null ? !this.properties.equals(that.properties) : that.properties != null);

    }

    @Override
    public int hashCode() {
        // Mixes the same fields equals compares, child lists included.
        int result = super.hashCode();
        result = 31 * result + (this.id != null ? this.id.hashCode() : 0);
        result = 31 * result + this.sortIndex;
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

    @Override
    public int compareTo(@Nonnull Object another) {
        // The argument must be a Publication; anything else makes the cast throw
        // ClassCastException.
        return compareSortIndex((Publication) another);
    }

    public int compareSortIndex(@Nonnull Publication another) {
        int oneSortIndex = this.getSortIndex();
        int anotherSortIndex = another.getSortIndex();
        // Returns -1, 0 or 1 by comparing rather than subtracting, so extreme values cannot
        // overflow. A sortIndex of 3 against 7 gives -1.
        return oneSortIndex == anotherSortIndex ? 0 : (oneSortIndex > anotherSortIndex ? 1 : -1);
    }

    /**
     * Reads in writeToParcel's order: superclass part, scalars, booleans as bytes, then issues,
     * subscriptions and properties.
     */
    protected Publication(Parcel in) {
        super(in);
        this.issues = new ArrayList<>();
        this.subscriptions = new ArrayList<>();
        this.properties = new ArrayList<>();

        this.id = in.readString();
        this.sortIndex = in.readInt();
        this.version = in.readInt();
        this.currentIssueId = in.readString();
        // A byte of 0 means false; any other byte means true.
        this.printSubscriptionEnabled = in.readByte() != 0;
        this.freeConsumable = in.readByte() != 0;
        this.freeConsumptionDays = in.readInt();
        // Replaces the empty list created above with the one read from the Parcel.
        this.issues = in.createTypedArrayList(Issue.CREATOR);

        // fix object references
        for (int i = 0; i < this.issues.size(); i++) {
            // Each restored issue is given this publication as its owner.
            this.issues.get(i).setPublication(this);
        }

        this.subscriptions = in.createTypedArrayList(Subscription.CREATOR);

        // fix object references
        for (int i = 0; i < this.subscriptions.size(); i++) {
            // Each restored subscription is given this publication as its owner.
            this.subscriptions.get(i).setPublication(this);
        }

        this.properties = in.createTypedArrayList(Property.CREATOR);

        // fix object references
        for (int i = 0; this.properties != null && i < this.properties.size(); i++) {
            // The loop condition also checks for a null list, which createTypedArrayList returns
            // when a null list was written.
            this.properties.get(i).setPublication(this);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.id);
        dest.writeInt(this.sortIndex);
        dest.writeInt(this.version);
        dest.writeString(this.currentIssueId);
        // Each boolean travels as a single byte, 1 or 0.
        dest.writeByte((byte) (this.printSubscriptionEnabled ? 1 : 0));
        dest.writeByte((byte) (this.freeConsumable ? 1 : 0));
        dest.writeInt(this.freeConsumptionDays);
        // The three lists go last, in the same order the Parcel constructor reads them.
        dest.writeTypedList(this.issues);
        dest.writeTypedList(this.subscriptions);
        dest.writeTypedList(this.properties);
    }

}
