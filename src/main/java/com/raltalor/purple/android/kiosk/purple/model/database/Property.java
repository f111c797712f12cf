/*
 * Models a name/value pair that belongs to a subscription, an issue or a publication, and is
 * identified by its own id plus the owner ids. It moves to and from ContentValues and a Parcel as
 * the same six strings; toJson exports only name and value. The owner object links are not stored
 * anywhere. After a Parcel is read, the owner sets them, as Publication and Subscription do.
 * equals and hashCode use only the six stored strings.
 */
package com.raltalor.purple.android.kiosk.purple.model.database;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

import com.raltalor.purple.android.kiosk.purple.model.JsonHelper;

import java.util.UUID;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Property database model
 */
public class Property extends DatabaseModel implements Parcelable {
    public static final Parcelable.Creator<Property> CREATOR = new PropertyCreator();

    /**
     * A random UUID for a new property, or the stored id when it is read back.
     */
    private String id;

    @Nullable
    private String subscriptionId;

    /**
     * Owner link set by the owning subscription; it is not persisted, parcelled or compared.
     */
    private Subscription subscription;

    @Nullable
    private String issueId;

    /**
     * Owner link to an issue, set through setIssue only; it is not persisted or compared.
     */
    private Issue issue;

    @Nullable
    private String publicationId;

    /**
     * Owner link set by the owning publication after it is read from a Parcel; it is not persisted
     * or compared.
     */
    private Publication publication;

    private String name;

    private String value;

    /**
     * Each new property gets a fresh UUID string, so two new properties with the same name and
     * value are still not equal.
     */
    public Property() {
        this.id = UUID.randomUUID().toString();
    }

    /**
     * All six columns are read as strings, and a missing key leaves that field null.
     */
    public Property(@Nonnull ContentValues values) {
        super(values);

        this.id = values.getAsString("id");
        this.name = values.getAsString("name");
        this.value = values.getAsString("value");
        this.issueId = values.getAsString("issue_id");
        this.publicationId = values.getAsString("publication_id");
        this.subscriptionId = values.getAsString("subscription_id");
    }

    @Override
    public void fillContentValues(@Nonnull ContentValues values) {
        // Writes the same six keys the ContentValues constructor reads.
        super.fillContentValues(values);
        values.put("id", this.id);
        values.put("name", this.name);
        values.put("value", this.value);
        values.put("issue_id", this.issueId);
        values.put("publication_id", this.publicationId);
        values.put("subscription_id", this.subscriptionId);
    }

    /**
     * Ids and owner links are left out; how a null name or value is written depends on
     * JsonHelper.putString.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        JsonHelper.putString(jsonObject, "name", this.name);
        JsonHelper.putString(jsonObject, "value", this.value);
        return jsonObject;
    }

    public String getName() {
        return this.name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public String getValue() {
        return this.value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setIssueId(@Nullable final String issueId) {
        this.issueId = issueId;
    }

    public void setPublicationId(@Nullable final String publicationId) {
        this.publicationId = publicationId;
    }

    public void setSubscriptionId(@Nullable final String subscriptionId) {
        this.subscriptionId = subscriptionId;
    }

    public void setIssue(final Issue issue) {
        this.issue = issue;
    }

    public void setPublication(final Publication publication) {
        this.publication = publication;
    }

    public void setSubscription(final Subscription subscription) {
        this.subscription = subscription;
    }

    /**
     * Does not call the superclass equals, and ignores the three owner object links.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final Property property = (Property) o;

        if (this.id != null ? !this.id.equals(property.id) : property.id != null) {
            return false;
        }
        if (this.name != null ? !this.name.equals(property.name) : property.name != null) {
            return false;
        }
        if (this.value != null ? !this.value.equals(property.value) : property.value != null) {
            return false;
        }
        if (this.issueId != null ? !this.issueId.equals(property.issueId) : property.issueId != null) {
            return false;
        }
        if (this.publicationId != null ? !this.publicationId
                .equals(property.publicationId) : property.publicationId != null) {
            return false;
        }
        // The last check is folded into the return: it holds only when both subscriptionIds are
        // null or equal.
        return !(this.subscriptionId != null ? !this.subscriptionId
                .equals(property.subscriptionId) : property.subscriptionId != null);

    }

    @Override
    public int hashCode() {
        // Starts from id rather than super.hashCode(), matching equals, which also skips the
        // superclass.
        int result = this.id != null ? this.id.hashCode() : 0;
        result = 31 * result + (this.name != null ? this.name.hashCode() : 0);
        result = 31 * result + (this.value != null ? this.value.hashCode() : 0);
        result = 31 * result + (this.issueId != null ? this.issueId.hashCode() : 0);
        result = 31 * result + (this.publicationId != null ? this.publicationId.hashCode() : 0);
        result = 31 * result + (this.subscriptionId != null ? this.subscriptionId.hashCode() : 0);
        return result;
    }

    /**
     * Reads the six strings in writeToParcel's order; the owner links stay null until the owner
     * sets them.
     */
    Property(Parcel in) {
        super(in);
        this.id = in.readString();
        this.name = in.readString();
        this.value = in.readString();
        this.issueId = in.readString();
        this.publicationId = in.readString();
        this.subscriptionId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.value);
        dest.writeString(this.issueId);
        dest.writeString(this.publicationId);
        dest.writeString(this.subscriptionId);
    }

}
