/*
 * Models a full issue of a publication. It adds the issue ids, the paid and locked flags, and
 * links to a preview issue, properties, thumbnails and the owning Publication. Database rows carry
 * only the id columns and flags; the preview issue, properties and thumbnails also travel in a
 * parcel, and unparcelling points each child back at this issue. Sorting puts publication order
 * ahead of the date, index and name rules inherited from BaseIssue.
 */
package com.raltalor.purple.android.kiosk.purple.model.database;

import android.content.ContentValues;
import android.os.Parcel;

import com.raltalor.purple.android.kiosk.purple.model.ContentValuesReader;
import com.raltalor.purple.android.kiosk.purple.model.SlashPathUtils;

import java.util.ArrayList;
import java.util.List;

public class Issue extends BaseIssue {

    protected String issueId;
    protected String externalId;
    protected boolean paid;
    protected boolean locked;
    protected String previewIssueId;
    protected String publicationId;

    protected PreviewIssue previewIssue;

    /**
     * Every constructor first sets both lists to empty lists; the setters and getters pass the
     * list itself, without copying.
     */
    protected List<Property> properties;
    protected List<Thumbnail> thumbnails;

    /**
     * Not stored in content values or in the parcel, and not used by equals or hashCode; it must
     * be set on both issues before compareIssues compares two Issues.
     */
    protected Publication publication;

    public Issue() {
        super();
        properties = new ArrayList<>();
        thumbnails = new ArrayList<>();
    }

    public Issue(ContentValues contentValues) {
        super(contentValues);
        properties = new ArrayList<>();
        thumbnails = new ArrayList<>();
        issueId = contentValues.getAsString("id");
        externalId = contentValues.getAsString("external_id");
        paid = ContentValuesReader.getBoolean(contentValues, "paid", false);
        locked = ContentValuesReader.getBoolean(contentValues, "locked", false);
        previewIssueId = contentValues.getAsString("preview_issue_id");
        publicationId = contentValues.getAsString("publication_id");
    }

    public int compareTo(Object o) {
        return compareIssues((BaseIssue) o);
    }

    /**
     * A null other issue makes this one sort after it, because the method returns 1. When both are
     * Issues, the lower publication sortIndex comes first, ascending unlike BaseIssue's descending
     * index; for example, indices 1 and 3 give -1. Equal publication indices, or an other issue
     * that is not an Issue, fall through to BaseIssue's date, index and name rules.
     */
    public int compareIssues(BaseIssue otherBaseIssue) {
        if (otherBaseIssue == null) {
            return 1;
        }
        if (otherBaseIssue instanceof Issue) {
            Issue otherIssue = (Issue) otherBaseIssue;
            int sortOrderCompared = Integer.valueOf(publication.getSortIndex()).compareTo(otherIssue.getPublication().getSortIndex());
            if (sortOrderCompared != 0) {
                return sortOrderCompared;
            }
        }
        return super.compareIssues(otherBaseIssue);
    }

    @Override
    public String getId() {
        return getIssueId();
    }

    @Override
    public String getStorageKey() {
        // Builds the key from publicationId followed by issueId through SlashPathUtils.join.
        return SlashPathUtils.join(publicationId, issueId);
    }

    @Override
    public String getDisplayName2() {
        return displayName;
    }

    @Override
    public void fillContentValues(ContentValues contentValues) {
        // Writes the inherited columns first, because the base fillContentValues clears the map.
        super.fillContentValues(contentValues);
        contentValues.put("id", issueId);
        contentValues.put("external_id", externalId);
        contentValues.put("paid", paid);
        contentValues.put("locked", locked);
        contentValues.put("preview_issue_id", previewIssueId);
        contentValues.put("publication_id", publicationId);
    }

    public String getIssueId() {
        return issueId;
    }

    public void setIssueId(String issueId) {
        this.issueId = issueId;
    }

    public String getExternalId() {
        return externalId;
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    public String getPublicationId() {
        return publicationId;
    }

    public void setPublicationId(String publicationId) {
        this.publicationId = publicationId;
    }

    public boolean isPaid() {
        return paid;
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public PreviewIssue getPreviewIssue() {
        return previewIssue;
    }

    public void setPreviewIssue(PreviewIssue previewIssue) {
        this.previewIssue = previewIssue;
    }

    public List<Property> getProperties() {
        return properties;
    }

    public void setProperties(List<Property> properties) {
        this.properties = properties;
    }

    public List<Thumbnail> getThumbnails() {
        return thumbnails;
    }

    public void setThumbnails(List<Thumbnail> thumbnails) {
        this.thumbnails = thumbnails;
    }

    public Publication getPublication() {
        return publication;
    }

    public void setPublication(Publication publication) {
        this.publication = publication;
    }

    /**
     * Beyond the inherited fields, compares the flags, issueId, the preview issue and both lists;
     * externalId, previewIssueId, publicationId and publication are not compared, and hashCode
     * uses the same set of fields.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && getClass() == o.getClass() && super.equals(o)) {
            Issue issue = (Issue) o;
            return paid == issue.paid &&
                    locked == issue.locked &&
                    (issueId != null ? issueId.equals(issue.issueId) : issue.issueId == null) &&
                    (previewIssue != null ? previewIssue.equals(issue.previewIssue) : issue.previewIssue == null) &&
                    (properties != null ? properties.equals(issue.properties) : issue.properties == null) &&
                    (thumbnails != null ? thumbnails.equals(issue.thumbnails) : issue.thumbnails == null);
        }
        return false;
    }

    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (issueId != null ? issueId.hashCode() : 0);
        result = 31 * result + (paid ? 1 : 0);
        result = 31 * result + (locked ? 1 : 0);
        result = 31 * result + (previewIssue != null ? previewIssue.hashCode() : 0);
        result = 31 * result + (properties != null ? properties.hashCode() : 0);
        result = 31 * result + (thumbnails != null ? thumbnails.hashCode() : 0);
        return result;
    }

    /**
     * Parcel creator for Parcelable implementation.
     */
    public static final Creator<Issue> CREATOR = new Creator<Issue>() {
        @Override
        public Issue createFromParcel(Parcel parcel) {
            return new Issue(parcel);
        }

        @Override
        public Issue[] newArray(int i) {
            return new Issue[i];
        }
    };
    /**
     * Reads in the order writeToParcel writes: the BaseIssue fields, then the ids and flags, then
     * the preview issue, the properties and the thumbnails.
     */
    protected Issue(Parcel parcel) {
        super(parcel);
        properties = new ArrayList<>();
        thumbnails = new ArrayList<>();

        issueId = parcel.readString();
        externalId = parcel.readString();
        paid = parcel.readByte() != 0;
        locked = parcel.readByte() != 0;
        previewIssueId = parcel.readString();
        publicationId = parcel.readString();
        previewIssue = parcel.readParcelable(PreviewIssue.class.getClassLoader());
        // re-link the unparcelled children back to this issue
        if (previewIssue != null) {
            previewIssue.setIssue(this);
        }
        properties = parcel.createTypedArrayList(Property.CREATOR);
        for (int i = 0; properties != null && i < properties.size(); ++i) {
            properties.get(i).setIssue(this);
        }
        thumbnails = parcel.createTypedArrayList(Thumbnail.CREATOR);
        for (int i = 0; i < thumbnails.size(); ++i) {
            thumbnails.get(i).setIssue(this);
        }
        // BaseIssue's constructor has already read the assets and content bundles; their issue
        // links are not parcelled, so they are set here.
        for (int i = 0; i < assets.size(); ++i) {
            assets.get(i).setIssue(this);
        }
        for (int i = 0; i < contentBundles.size(); ++i) {
            contentBundles.get(i).setIssue(this);
        }
    }

    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeString(issueId);
        parcel.writeString(externalId);
        parcel.writeByte((byte)(paid ? 1 : 0));
        parcel.writeByte((byte)(locked ? 1 : 0));
        parcel.writeString(previewIssueId);
        parcel.writeString(publicationId);
        // The preview issue may be null; writeParcelable records the null, and readParcelable then
        // returns null, which is why the re-link is guarded.
        parcel.writeParcelable(previewIssue, i);
        parcel.writeTypedList(properties);
        parcel.writeTypedList(thumbnails);
    }

}
