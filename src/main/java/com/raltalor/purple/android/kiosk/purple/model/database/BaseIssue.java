/*
 * Holds the fields shared by issues: ordering data, size, publication date, page count, and the
 * issue's content bundles and assets. Each scalar field moves through three paths that must stay
 * in step: the ContentValues constructor with fillContentValues for the database, the Parcel
 * constructor with writeToParcel, and equals with hashCode. Subclasses supply the id, the storage
 * key and the second display name, and may extend compareIssues, which sorts the newest issue
 * first. The getters and setters of the two content lists copy them, so callers never share the
 * stored lists.
 */
package com.raltalor.purple.android.kiosk.purple.model.database;

import android.content.ContentValues;
import android.os.Parcel;

import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.raltalor.purple.android.kiosk.purple.model.ContentValuesReader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public abstract class BaseIssue extends PurchasableItem implements Comparable {

    protected int sortIndex;
    protected int version;
    protected boolean comingSoon;
    protected long contentLength;
    protected Date publicationDate;
    protected int numberOfPages;
    protected boolean filteredByTags;

    /**
     * Both lists start empty, so getIssueContents and the copying getters work before any setter
     * is called; the Parcel constructor replaces them.
     */
    protected List<ContentBundle> contentBundles = new ArrayList<ContentBundle>();
    protected List<Asset> assets = new ArrayList<Asset>();

    public BaseIssue() {
    }

    public BaseIssue(ContentValues contentValues) {
        super(contentValues);
        sortIndex = ContentValuesReader.getInt(contentValues, "sort_index", 0);
        version = ContentValuesReader.getInt(contentValues, "version", 0);
        comingSoon = ContentValuesReader.getBoolean(contentValues, "coming_soon", false);
        contentLength = ContentValuesReader.getLong(contentValues, "content_length", 0);
        // A missing publication_date key or a null value leaves publicationDate null; otherwise
        // the long is used as epoch milliseconds.
        final Long publicationDateTimestamp = contentValues.getAsLong("publication_date");
        publicationDate = publicationDateTimestamp != null ? new Date(publicationDateTimestamp) : null;
        numberOfPages = ContentValuesReader.getInt(contentValues, "number_of_pages", 0);
        filteredByTags = ContentValuesReader.getBoolean(contentValues, "filtered_by_tags", false);
    }

    public abstract String getId();

    public abstract String getStorageKey();
    public abstract String getDisplayName2();

    @Override
    public void fillContentValues(ContentValues contentValues) {
        super.fillContentValues(contentValues);
        contentValues.put("sort_index", sortIndex);
        contentValues.put("version", version);
        contentValues.put("coming_soon", comingSoon);
        contentValues.put("content_length", contentLength);
        // A null date is written as an explicit null, so the column is cleared rather than left
        // out of the map.
        if (publicationDate != null) {
            contentValues.put("publication_date", publicationDate.getTime());
        } else {
            contentValues.putNull("publication_date");
        }
        contentValues.put("number_of_pages", numberOfPages);
        contentValues.put("filtered_by_tags", filteredByTags);
    }

    public int compareTo(Object o) {
        return compareIssues((BaseIssue)o);
    }

    /**
     * Orders by newest publication date first, then by higher sortIndex first, then by display
     * name ascending. For example, dates with times 2000 and 1000 give dateCompared 1, which is
     * returned as -1, so the later issue sorts ahead. Both issues need a non-null publicationDate,
     * and the name step needs this issue's displayName to be non-null.
     */
    public int compareIssues(BaseIssue otherBaseIssue) {
        int dateCompared = publicationDate.compareTo(otherBaseIssue.publicationDate);
        if (dateCompared != 0) {
            return -dateCompared;
        }
        int sortIndexCompared = Integer.valueOf(sortIndex).compareTo(otherBaseIssue.sortIndex);
        if (sortIndexCompared != 0) {
            return -sortIndexCompared;
        }
        return displayName.compareTo(otherBaseIssue.displayName);
    }

    public int getSortIndex() {
        return sortIndex;
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public boolean isComingSoon() {
        return comingSoon;
    }

    public void setComingSoon(boolean comingSoon) {
        this.comingSoon = comingSoon;
    }

    public long getContentLength() {
        return contentLength;
    }

    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }

    public Date getPublicationDate() {
        return publicationDate;
    }

    public void setPublicationDate(Date publicationDate) {
        this.publicationDate = publicationDate;
    }

    public int getNumberOfPages() {
        return numberOfPages;
    }

    public void setNumberOfPages(int numberOfPages) {
        this.numberOfPages = numberOfPages;
    }

    public boolean isFilteredByTags() {
        return filteredByTags;
    }

    public void setFilteredByTags(boolean filteredByTags) {
        this.filteredByTags = filteredByTags;
    }

    /**
     * Returns a new mutable list with the content bundles first and the assets after them; changes
     * to this list do not reach the issue.
     */
    public List<IssueContent> getIssueContents() {
        return Lists.newArrayList(Iterables.concat(contentBundles, assets));
    }

    /**
     * Returns all content bundles of this issue.
     *
     * @return the list of content bundles
     */
    public List<ContentBundle> getContentBundles() {
        // Copies the list before wrapping it, so a later setContentBundles call does not change a
        // list already returned.
        return Collections.unmodifiableList(new ArrayList<ContentBundle>(contentBundles));
    }

    /**
     * Sets this issue's content bundles for this issue.
     *
     * @param contentBundles the new list of content bundles of this issue
     */
    public void setContentBundles(List<ContentBundle> contentBundles) {
        this.contentBundles = new ArrayList<ContentBundle>(contentBundles);
    }

    /**
     * Returns all assets belonging to this issue.
     *
     * @return the list of assets
     */
    public List<Asset> getAssets() {
        return Collections.unmodifiableList(new ArrayList<Asset>(assets));
    }

    /**
     * Sets this issue's assets.
     *
     * @param assets the new list of assets
     */
    public void setAssets(List<Asset> assets) {
        this.assets = new ArrayList<Asset>(assets);
    }

    /**
     * These are the defaults for issues without payment state; Issue overrides both to return its
     * stored flags.
     */
    public boolean isPaid() {
        return false;
    }

    public boolean isLocked() {
        return false;
    }

    /**
     * Checks the runtime class and the inherited fields first, then every field of this class,
     * including both content lists element by element.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o == null || getClass() != o.getClass() || !super.equals(o)) {
            return false;
        } else {
            BaseIssue baseIssue = (BaseIssue)o;
            return sortIndex == baseIssue.sortIndex &&
                version == baseIssue.version &&
                comingSoon == baseIssue.comingSoon &&
                contentLength == baseIssue.contentLength &&
                numberOfPages == baseIssue.numberOfPages &&
                filteredByTags == baseIssue.filteredByTags &&
                (publicationDate != null ? publicationDate.equals(baseIssue.publicationDate) : baseIssue.publicationDate == null) &&
                (contentBundles != null ? contentBundles.equals(baseIssue.contentBundles) : baseIssue.contentBundles == null) &&
                (assets != null ? assets.equals(baseIssue.assets) : baseIssue.assets == null);
        }
    }

    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + sortIndex;
        result = 31 * result + version;
        result = 31 * result + (comingSoon ? 1 : 0);
        // Folds the 64-bit length into 32 bits by XOR of its two halves; for example, 2^32 + 5
        // gives 5 ^ 1 = 4.
        result = 31 * result + (int)(contentLength ^ contentLength >>> 32);
        result = 31 * result + (publicationDate != null ? publicationDate.hashCode() : 0);
        result = 31 * result + numberOfPages;
        result = 31 * result + (filteredByTags ? 1 : 0);
        result = 31 * result + (contentBundles != null ? contentBundles.hashCode() : 0);
        result = 31 * result + (assets != null ? assets.hashCode() : 0);
        return result;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, after the inherited fields;
     * changing only one side shifts every later read.
     */
    protected BaseIssue(Parcel parcel) {
        super(parcel);
        sortIndex = parcel.readInt();
        version = parcel.readInt();
        comingSoon = parcel.readByte() != 0;
        contentLength = parcel.readLong();
        long publicationDateValue = parcel.readLong();
        // Because -1 stands for null, a date whose time is exactly -1 ms also comes back as null.
        publicationDate = publicationDateValue == -1 ? null : new Date(publicationDateValue);
        numberOfPages = parcel.readInt();
        filteredByTags = parcel.readByte() != 0;
        contentBundles = parcel.createTypedArrayList(ContentBundle.CREATOR);
        assets = parcel.createTypedArrayList(Asset.CREATOR);
    }

    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeInt(sortIndex);
        parcel.writeInt(version);
        parcel.writeByte((byte)(comingSoon ? 1 : 0));
        parcel.writeLong(contentLength);
        // -1 marks a missing publication date
        long publicationDateValue = publicationDate != null ? publicationDate.getTime() : -1;
        parcel.writeLong(publicationDateValue);
        parcel.writeInt(numberOfPages);
        parcel.writeByte((byte)(filteredByTags ? 1 : 0));
        // The lists are written last, and Issue's Parcel constructor relies on them already being
        // read when it re-links each child to the issue.
        parcel.writeTypedList(contentBundles);
        parcel.writeTypedList(assets);
    }

}
