package com.raltalor.purple.android.content;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * One file of a {@link ContentPackage}: where it is downloaded from, how large it is expected to
 * be, and the name it is stored under in the version directory of the package.
 */
public class PackageContent implements Parcelable {

    /**
     * An expected size of this value means the size is unknown.
     */
    static final long UNKNOWN_SIZE = -1L;

    public static final Parcelable.Creator<PackageContent> CREATOR = new Parcelable.Creator<PackageContent>() {

        @Override
        public PackageContent createFromParcel(final Parcel in) {
            // The read order must match writeToParcel: identifier, URI string, version, expected
            // size.
            final String identifier = in.readString();
            final String uri = in.readString();
            final int version = in.readInt();
            final long expectedSize = in.readLong();
            // A null URI travels as a null string and comes back as null. Otherwise the string is
            // parsed again.
            return new PackageContent(identifier, uri == null ? null : Uri.parse(uri), version, expectedSize);
        }

        @Override
        public PackageContent[] newArray(final int size) {
            return new PackageContent[size];
        }
    };

    @SerializedName("identifier")
    private final String identifier;

    @SerializedName("uri")
    private final Uri uri;

    @SerializedName("version")
    private final int version;

    @SerializedName("expectedSize")
    private final long expectedSize;

    /**
     * Package-private: instances come from the Builder or from the parcel creator.
     */
    PackageContent(final String identifier, final Uri uri, final int version, final long expectedSize) {
        this.identifier = identifier;
        this.uri = uri;
        this.version = version;
        this.expectedSize = expectedSize;
    }

    /**
     * @return A new {@link Builder}.
     */
    public static Builder builder() {
        return new Builder();
    }

    public String getIdentifier() {
        return this.identifier;
    }

    /**
     * @return The URI the file is downloaded from.
     */
    public Uri getUri() {
        return this.uri;
    }

    /**
     * @return The expected size in bytes, or -1 if unknown.
     */
    public long getExpectedSize() {
        return this.expectedSize;
    }

    /**
     * The name the file is stored under: the last path segment of its URI (e.g. "b1.pkar" for
     * http://host/content/pub1/iss1/1/b1.pkar), or the identifier if the URI has no path.
     *
     * @return The file name.
     */
    public String getFileName() {
        final String lastPathSegment = this.uri == null ? null : this.uri.getLastPathSegment();
        return TextUtils.isEmpty(lastPathSegment) ? this.identifier : lastPathSegment;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(this.identifier);
        dest.writeString(this.uri == null ? null : this.uri.toString());
        dest.writeInt(this.version);
        dest.writeLong(this.expectedSize);
    }

    @Override
    public String toString() {
        return "PackageContent[identifier=" + this.identifier + ", uri=" + this.uri + ", version=" + this.version
                + ", expectedSize=" + this.expectedSize + "]";
    }

    /**
     * Builds a {@link PackageContent}; the expected size stays unknown (-1) unless set.
     */
    public static class Builder {

        private String identifier;

        private Uri uri;

        private int version;

        /**
         * The default is -1, so a content built without a size is unknown and adds 0 to its
         * package's expected size.
         */
        private long expectedSize = UNKNOWN_SIZE;

        Builder() {
        }

        public Builder setIdentifier(final String identifier) {
            this.identifier = identifier;
            return this;
        }

        /**
         * @param uri The absolute URI to download the file from.
         */
        public Builder setUri(final String uri) {
            // build() rejects a missing URI, so setUri must be called before it.
            this.uri = Uri.parse(uri);
            return this;
        }

        public Builder setVersion(final int version) {
            this.version = version;
            return this;
        }

        /**
         * @param expectedSize The size in bytes, or -1 if unknown.
         */
        public Builder setExpectedSize(final long expectedSize) {
            this.expectedSize = expectedSize;
            return this;
        }

        /**
         * @return The {@link PackageContent}.
         * @throws IllegalStateException If no identifier or URI was set.
         */
        public PackageContent build() {
            // The version defaults to 0 and the expected size to -1 when not set.
            if (this.identifier == null || this.uri == null) {
                throw new IllegalStateException("A package content needs an identifier and a uri");
            }
            return new PackageContent(this.identifier, this.uri, this.version, this.expectedSize);
        }
    }
}
