/*
 * Base for the content attached to an issue. It holds the version, url and length, plus the ids of
 * the issue, preview issue or promo content that owns it. These scalar fields go through content
 * values, the parcel, equals and hashCode in matching order. The object links to Issue,
 * PreviewIssue and PromoContent exist only in memory and are not stored, parcelled or compared, so
 * a parent such as Issue sets them again after unparcelling.
 */
package com.raltalor.purple.android.kiosk.purple.model.database;

import android.content.ContentValues;
import android.os.Parcel;

import com.raltalor.purple.android.kiosk.purple.model.ContentValuesReader;

public abstract class IssueContent extends DatabaseModel {

    protected int version;
    protected String url;
    protected long contentLength;

    /**
     * The owner ids are saved with the row and used in equality; a null id is put into content
     * values as a null column.
     */
    protected String issueId;
    protected String previewIssueId;
    protected String promoContentId;

    /**
     * In-memory owner links set only through the setters; no other path in this class reads them.
     */
    protected Issue issue;
    protected PreviewIssue previewIssue;
    protected PromoContent promoContent;

    protected IssueContent() {
    }

    /**
     * Reads version and content_length through ContentValuesReader with a default of 0; a missing
     * string key leaves its field null.
     */
    protected IssueContent(final ContentValues contentValues) {
        super(contentValues);
        version = ContentValuesReader.getInt(contentValues, "version", 0);
        url = contentValues.getAsString("url");
        contentLength = ContentValuesReader.getLong(contentValues, "content_length", 0);
        issueId = contentValues.getAsString("issue_id");
        previewIssueId = contentValues.getAsString("preview_issue_id");
        promoContentId = contentValues.getAsString("promo_content_id");
    }

    public abstract String getId();

    @Override
    public void fillContentValues(ContentValues contentValues) {
        // Runs first, because DatabaseModel clears the map; Asset and ContentBundle add their own
        // "id" column after these.
        super.fillContentValues(contentValues);
        contentValues.put("version", version);
        contentValues.put("url", url);
        contentValues.put("content_length", contentLength);
        contentValues.put("issue_id", issueId);
        contentValues.put("preview_issue_id", previewIssueId);
        contentValues.put("promo_content_id", promoContentId);
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getContentLength() {
        return contentLength;
    }

    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }

    public void setIssueId(String issueId) {
        this.issueId = issueId;
    }

    public void setPreviewIssueId(String previewIssueId) {
        this.previewIssueId = previewIssueId;
    }

    public void setPromoContentId(String promoContentId) {
        this.promoContentId = promoContentId;
    }

    public void setIssue(Issue issue) {
        this.issue = issue;
    }

    public void setPreviewIssue(PreviewIssue previewIssue) {
        this.previewIssue = previewIssue;
    }

    public void setPromoContent(PromoContent promoContent) {
        this.promoContent = promoContent;
    }

    /**
     * Requires the same runtime class, so an Asset never equals a ContentBundle even when their
     * fields match.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && getClass() == o.getClass()) {
            IssueContent issueContent = (IssueContent)o;
            return version == issueContent.version &&
                contentLength == issueContent.contentLength &&
                (url != null ? url.equals(issueContent.url) : issueContent.url == null) &&
                (issueId != null ? issueId.equals(issueContent.issueId) : issueContent.issueId == null) &&
                (previewIssueId != null ? previewIssueId.equals(issueContent.previewIssueId) : issueContent.previewIssueId == null) &&
                (promoContentId != null ? promoContentId.equals(issueContent.promoContentId) : issueContent.promoContentId == null);
        }
        return false;
    }

    public int hashCode() {
        int result = version;
        result = 31 * result + (url != null ? url.hashCode() : 0);
        // Folds the upper and lower 32 bits of contentLength with XOR, the same way BaseIssue
        // does.
        result = 31 * result + (int)(contentLength ^ contentLength >>> 32);
        result = 31 * result + (issueId != null ? issueId.hashCode() : 0);
        result = 31 * result + (previewIssueId != null ? previewIssueId.hashCode() : 0);
        result = 31 * result + (promoContentId != null ? promoContentId.hashCode() : 0);
        return result;
    }

    /**
     * The field order here must match writeToParcel; subclasses read their own fields after this
     * returns.
     */
    protected IssueContent(Parcel parcel) {
        super(parcel);
        version = parcel.readInt();
        url = parcel.readString();
        contentLength = parcel.readLong();
        issueId = parcel.readString();
        previewIssueId = parcel.readString();
        promoContentId = parcel.readString();
    }

    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeInt(version);
        parcel.writeString(url);
        parcel.writeLong(contentLength);
        parcel.writeString(issueId);
        parcel.writeString(previewIssueId);
        parcel.writeString(promoContentId);
    }

}
