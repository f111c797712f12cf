/*
 * Models a thumbnail record made of an id, a kind, a url and an owning issue id, and moves it
 * between a ContentValues map, Android Parcels and memory. The ContentValues constructor reads the
 * same four keys that fillContentValues writes, so a stored row round-trips. The Parcel
 * constructor and writeToParcel share one field order, which follows the superclass's own data.
 * The linked Issue object is held only in memory and is not stored, parcelled or compared.
 */
package com.raltalor.purple.android.kiosk.purple.model.database;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.UUID;

public class Thumbnail extends DatabaseModel {

    /**
     * Set only through setIssue. It is left out of equals, hashCode, fillContentValues and the
     * parcel, so it is null on any copy rebuilt from a ContentValues map or a Parcel.
     */
    protected Issue issue;

    private String thumbnailId;

    private String kind;

    private String url;

    private String issueId;

    public Thumbnail() {
        super();
        // A new thumbnail gets a random UUID string as its id before it is first stored.
        this.thumbnailId = UUID.randomUUID().toString();
    }

    public Thumbnail(final ContentValues values) {
        // Keeps the stored id instead of minting a UUID, so an object loaded from a row keeps that
        // row's identity.
        this.thumbnailId = values.getAsString("id");
        this.kind = values.getAsString("kind");
        this.url = values.getAsString("url");
        this.issueId = values.getAsString("issue_id");
    }

    @Override
    public void fillContentValues(final ContentValues values) {
        // Superclass values go in first, and the four keys below must match the keys read by the
        // ContentValues constructor.
        super.fillContentValues(values);
        values.put("id", this.thumbnailId);
        values.put("kind", this.kind);
        values.put("url", this.url);
        values.put("issue_id", this.issueId);
    }

    public String getKind() {
        return this.kind;
    }

    public void setKind(final String kind) {
        this.kind = kind;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(final String url) {
        this.url = url;
    }

    public void setIssueId(final String issueId) {
        this.issueId = issueId;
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

        final Thumbnail thumbnail = (Thumbnail) o;

        if (this.thumbnailId != null ? !this.thumbnailId.equals(thumbnail.thumbnailId) : thumbnail.thumbnailId != null) {
            return false;
        }
        if (this.kind != null ? !this.kind.equals(thumbnail.kind) : thumbnail.kind != null) {
            return false;
        }
        if (this.url != null ? !this.url.equals(thumbnail.url) : thumbnail.url != null) {
            return false;
        }
        return this.issueId != null ? this.issueId.equals(thumbnail.issueId) : thumbnail.issueId == null;

    }

    @Override
    public int hashCode() {
        int result = this.thumbnailId != null ? this.thumbnailId.hashCode() : 0;
        result = 31 * result + (this.kind != null ? this.kind.hashCode() : 0);
        result = 31 * result + (this.url != null ? this.url.hashCode() : 0);
        result = 31 * result + (this.issueId != null ? this.issueId.hashCode() : 0);
        return result;
    }

    public static final Parcelable.Creator<Thumbnail> CREATOR = new ThumbnailCreator();

    /**
     * Reads in exactly the order writeToParcel writes: superclass data, then id, kind, url and
     * issueId.
     */
    protected Thumbnail(final Parcel in) {
        super(in);
        this.thumbnailId = in.readString();
        this.kind = in.readString();
        this.url = in.readString();
        this.issueId = in.readString();
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.thumbnailId);
        dest.writeString(this.kind);
        dest.writeString(this.url);
        dest.writeString(this.issueId);
    }
}
