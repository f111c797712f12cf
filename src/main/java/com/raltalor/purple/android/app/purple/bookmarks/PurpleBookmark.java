/*
 * Persists a bookmark as a row in the ORMLite "bookmarks" table and carries it between Android
 * components as a Parcelable. The Bookmark accessors map onto columns with different names: the
 * URL is stored in content_id, the title in content_name, the subtitle in section, the description
 * in title and the position in page. The thumbnail bitmap is kept only in memory and is neither
 * stored nor parceled. The state bytes are copied on every get and set.
 */
package com.raltalor.purple.android.app.purple.bookmarks;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.raltalor.purple.android.app.bookmarks.Bookmark;

import org.apache.commons.lang3.ArrayUtils;

@DatabaseTable(tableName = "bookmarks")
public class PurpleBookmark implements Bookmark {

    /**
     * Filled in by ORMLite on insert and null for a bookmark not yet saved, which is why it is a
     * Long and parceled with writeValue.
     */
    @DatabaseField(columnName = "id", generatedId = true)
    private Long mId;

    @DatabaseField(columnName = "content_id")
    private String mContentId;

    @DatabaseField(columnName = "content_name")
    private String mContentName;

    @DatabaseField(columnName = "section")
    private String mSection;

    @DatabaseField(columnName = "title")
    private String mTitle;

    @DatabaseField(columnName = "page")
    private int mPageIndex;

    @DatabaseField(columnName = "page_label")
    private String mPageLabel;

    @DatabaseField(columnName = "note")
    private String mNote;

    @DatabaseField(columnName = "thumbnail_path")
    private String mThumbnailPath;

    /**
     * Starts as an empty array, so a new bookmark parcels as length 0 with no bytes.
     */
    @DatabaseField(columnName = "state", dataType = DataType.BYTE_ARRAY)
    private byte[] mState = ArrayUtils.EMPTY_BYTE_ARRAY;

    @DatabaseField(columnName = "presenter")
    private String mPresenter;

    /**
     * Has no DatabaseField and is not written to the parcel, so it is null after loading from the
     * table or unparceling.
     */
    private Bitmap thumbnail;

    /**
     * ORMLite builds rows through this no-argument constructor.
     */
    public PurpleBookmark() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; any change to one side must be
     * mirrored in the other.
     */
    PurpleBookmark(final Parcel in) {
        mId = (Long) in.readValue(Long.class.getClassLoader());
        mContentId = in.readString();
        mContentName = in.readString();
        mSection = in.readString();
        mTitle = in.readString();
        mPageIndex = in.readInt();
        mPageLabel = in.readString();
        mNote = in.readString();
        mThumbnailPath = in.readString();
        // The length written before the bytes sizes the array, since readByteArray fills an
        // existing array whose length must match the stored one.
        mState = new byte[in.readInt()];
        in.readByteArray(mState);
        mPresenter = in.readString();
    }

    @Override
    public void setUrl(final String contentId) {
        mContentId = contentId;
    }

    @Override
    public String getUrl() {
        return mContentId;
    }

    /**
     * Returns the content_name column; the title column backs getDescription instead.
     */
    @Override
    public String getTitle() {
        return mContentName;
    }

    @Override
    public void setTitle(final String contentName) {
        mContentName = contentName;
    }

    @Override
    public String getSubtitle() {
        return mSection;
    }

    @Override
    public void setSubtitle(final String section) {
        mSection = section;
    }

    @Override
    public String getDescription() {
        return mTitle;
    }

    @Override
    public void setDescription(final String title) {
        mTitle = title;
    }

    @Override
    public int getPosition() {
        return mPageIndex;
    }

    @Override
    public void setPosition(final int pageIndex) {
        mPageIndex = pageIndex;
    }

    @Override
    public String getPageLabel() {
        return mPageLabel;
    }

    @Override
    public void setPageLabel(final String pageLabel) {
        mPageLabel = pageLabel;
    }


    @Override
    public String getNote() {
        return mNote;
    }

    @Override
    public String getThumbnailPath() {
        return mThumbnailPath;
    }

    @Override
    public void setThumbnailPath(final String thumbnailPath) {
        mThumbnailPath = thumbnailPath;
    }

    @Override
    public Bitmap getThumbnail() {
        return thumbnail;
    }

    @Override
    public void setThumbnail(final Bitmap bitmap) {
        thumbnail = bitmap;
    }

    @Override
    public String getPresenter() {
        return mPresenter;
    }

    @Override
    public void setPresenter(final String presenterUrl) {
        mPresenter = presenterUrl;
    }

    @Override
    public void setState(final byte[] data) {
        // Stores a copy, so later changes to the caller's array do not alter the bookmark.
        mState = ArrayUtils.clone(data);
    }

    @Override
    public byte[] getState() {
        // Returns a copy, so callers cannot change the stored state through the returned array.
        return ArrayUtils.clone(mState);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeValue(mId);
        dest.writeString(mContentId);
        dest.writeString(mContentName);
        dest.writeString(mSection);
        dest.writeString(mTitle);
        dest.writeInt(mPageIndex);
        dest.writeString(mPageLabel);
        dest.writeString(mNote);
        dest.writeString(mThumbnailPath);
        dest.writeInt(mState.length);
        dest.writeByteArray(mState);
        dest.writeString(mPresenter);
    }

    /**
     * Parcelable requires this public static CREATOR field for unparceling.
     */
    public static final Parcelable.Creator<Bookmark> CREATOR = new BookmarkCreator();
}
