/*
 * Holds the preview of an issue as a row model. It adds its own id and the owning issue's id to
 * what BaseIssue stores, and can be built from or written to ContentValues and a Parcel. The
 * linked Issue object is never read from ContentValues or the Parcel, so setIssue has to be called
 * before getStorageKey or getDisplayName2, since both read it. After a Parcel is read, each asset
 * and content bundle restored by the superclass is pointed back at this preview.
 */
package com.raltalor.purple.android.kiosk.purple.model.database;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

import com.raltalor.purple.android.kiosk.purple.model.SlashPathUtils;

import javax.annotation.Nonnull;

/**
 * Database model for the preview of an issue
 */
public class PreviewIssue extends BaseIssue {
    /**
     * Factory Android uses to rebuild instances that writeToParcel wrote.
     */
    public static final Parcelable.Creator<PreviewIssue> CREATOR = new PreviewIssueCreator();

    private String id;
    private String issueId;
    /**
     * Object link to the parent issue. It is not stored, parcelled, compared or hashed, so it is
     * only ever set through setIssue.
     */
    private Issue issue;

    public PreviewIssue() {
        // empty constructor
    }

    /**
     * The superclass reads its own columns first; the issue link stays null here.
     */
    public PreviewIssue(@Nonnull ContentValues values) {
        super(values);

        this.id = values.getAsString("id");
        this.issueId = values.getAsString("issue_id");
    }

    @Override
    public void fillContentValues(@Nonnull ContentValues values) {
        // These keys must match the ones read by the ContentValues constructor, or a stored
        // preview loads with null ids.
        super.fillContentValues(values);
        values.put("id", this.id);
        values.put("issue_id", this.issueId);
    }

    @Override
    public String getId() {
        return id;
    }

    public void setId(final String id) {
        this.id = id;
    }

    public String getIssueId() {
        return this.issueId;
    }

    public void setIssueId(final String issueId) {
        this.issueId = issueId;
    }

    @Nonnull
    @Override
    public String getStorageKey() {
        // Joins the parent issue's publication id with this preview's id through SlashPathUtils,
        // so it needs the issue link to be set.
        return SlashPathUtils.join(this.issue.getPublicationId(), this.id);
    }

    @Override
    public String getDisplayName2() {
        // Shows the parent issue's second display name rather than one of its own.
        return getIssue().getDisplayName2();
    }

    public Issue getIssue() {
        return this.issue;
    }

    public void setIssue(final Issue issue) {
        this.issue = issue;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        // The issue link is not compared, so previews with equal ids and superclass data are equal
        // even when linked to different Issue objects.
        if (!super.equals(o)) {
            return false;
        }

        final PreviewIssue that = (PreviewIssue) o;

        if (this.id != null ? !this.id.equals(that.id) : that.id != null) {
            return false;
        }
        if (this.issueId != null ? !this.issueId.equals(that.issueId) : that.issueId != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Mixes the same fields equals compares, so equal previews hash alike.
        int result = super.hashCode();
        result = 31 * result + (this.id != null ? this.id.hashCode() : 0);
        result = 31 * result + (this.issueId != null ? this.issueId.hashCode() : 0);
        return result;
    }

    /**
     * Reads in exactly the order writeToParcel writes: superclass part, then id, then issueId.
     * Changing one side without the other corrupts the fields.
     */
    PreviewIssue(Parcel in) {
        super(in);
        this.id = in.readString();
        this.issueId = in.readString();

        // fix object references
        for (int i = 0; i < this.assets.size(); i++) {
            // The assets and contentBundles lists are filled by super(in); each restored element
            // is given this preview as its owner.
            this.assets.get(i).setPreviewIssue(this);
        }
        for (int i = 0; i < this.contentBundles.size(); i++) {
            this.contentBundles.get(i).setPreviewIssue(this);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.id);
        dest.writeString(this.issueId);
    }

}
